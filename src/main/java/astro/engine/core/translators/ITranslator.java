package astro.engine.core.translators;

import android.content.Context;

import astro.engine.core.locale.Language;
import astro.engine.utils.extensions.CSArrayList;

/**
 * Represents a general purpose translator interface.
 * 
 */
public interface ITranslator
{
	/**
	 * An listener for the translate method event.
	 */
	interface OnTranslatorListener
	{
		/**
		 * The translate event.
		 * 
		 * @param context The context that translatation was invoked from.
		 * @param result Resulted translation.
		 * @param extras Optional agrument coming from the translator
		 *            {@link ITranslator#translate(Context, String, Language, Language, String, OnTranslatorListener, Object...)}.
		 */
		void onTranslated(Context context, String result, Object[] extras);

		/**
		 * The detect event.
		 * 
		 * @param context The context that translatation was invoked from.
		 * @param result Detected language. It might be NULL if not understood.
		 * @param extras Optional agrument coming from the translator
		 *            {@link ITranslator#detect(Context, String, String, OnTranslatorListener, Object...)}.
		 */
		void onDetected(Context context, Language result, Object[] extras);

		/**
		 * The get languages event.
		 * 
		 * @param context The context that translatation was invoked from.
		 * @param languages Resulted supported languages.
		 * @param extras Optional agrument coming from the translator
		 *            {@link ITranslator#getLanguages(Context, String, OnTranslatorListener, Object...)}.
		 */
		void onLanguages(Context context, CSArrayList<Language> languages, Object[] extras);
	}


	/**
	 * Translates the specified text to the desired culture.
	 * 
	 * @param context The context that the execution is invoked from.
	 * @param key The key of the translation service.
	 * @param fromCulture Determines the culture to translate from, e.g. en-US (optional: null will work if
	 *            unspecified).
	 * @param toCulture Determines the culture to translate to, e.g. en-GB.
	 * @param text Text to translate.
	 * @param listener An invokable listener when the translation finishes.
	 * @param extras Optional arguments to forward to the callback after detection is done.
	 */
	void translate(Context context, String key, Language fromCulture, Language toCulture, String text, OnTranslatorListener listener, Object... extras);

	/**
	 * Detects the culture of the specified text.
	 * <p>
	 * Might return NULL if the text could not be understood or the server return nothing.
	 * 
	 * @param context The context that the execution is invoked from.
	 * @param key The key of the translation service.
	 * @param text Text to detect the culture of.
	 * @param listener An invokable listener when the detection finishes.
	 * @param extras Optional arguments to forward to the callback after detection is done.
	 */
	void detect(Context context, String key, String text, OnTranslatorListener listener, Object... extras);

	/**
	 * Gets the supported languages for translation.
	 * 
	 * @param context The context that the execution is invoked from.
	 * @param key The key of the translation service.
	 * @param listener An invokable listener when the call finishes with any list of supported languages or might return
	 *            null if the server gets nothing.
	 * @param extras Optional arguments to forward to the callback after getting languages is done.
	 */
	void getLanguages(Context context, String key, OnTranslatorListener listener, Object... extras);
}
