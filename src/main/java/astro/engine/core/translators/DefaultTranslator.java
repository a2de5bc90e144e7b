package astro.engine.core.translators;

import android.content.Context;

import astro.engine.core.locale.GlobalLocale;
import astro.engine.core.locale.Language;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;

/**
 * Represents an internal translator when no translation device is set.
 * 
 */
public class DefaultTranslator implements ITranslator
{
	/*** Members */
	/***/
	// The single instance.
	private static DefaultTranslator	mInstance	= null;
	

	/*** Constructors and Finalisers */
	/***/
	/**
	 * Constructs a new default translator.
	 */
	private DefaultTranslator()
	{
	}
	
	/**
	 * Gets the single instance class.
	 */
	public static DefaultTranslator getInstance()
	{
		// Created on first call and then reused.
		if (mInstance == null)
		{
			mInstance = new DefaultTranslator();
		}

		return mInstance;
	}
	

	/**
	 * (non-Javadoc)
	 * 
	 * @see ITranslator#translate(Context, String, Language, Language, String,
	 *      OnTranslatorListener, Object...)
	 */
	@Override
	public void translate(Context context, String key, Language fromCulture, Language toCulture, String text, OnTranslatorListener listener, Object... extras)
	{
		// Verify arguments.
		if (listener == null || context == null || CSString.isNullOrEmpty(text) || CSString.isNullOrEmpty(key))
		{
			// Bad arguments end the call silently and the listener is never called. The key is
			// required even though this translator never uses it. Valid text is returned
			// unchanged, whatever the cultures.
			return;
		}
		
		// Pass the current text to the listener.
		listener.onTranslated(context, text, extras);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see ITranslator#detect(Context, String, String, OnTranslatorListener,
	 *      Object...)
	 */
	@Override
	public void detect(Context context, String key, String text, OnTranslatorListener listener, Object... extras)
	{
		// Verify arguments.
		if (listener == null || context == null || CSString.isNullOrEmpty(text) || CSString.isNullOrEmpty(key))
		{
			// The detected language is always the current global locale, whatever the text.
			return;
		}
		
		// Retrieve the default global locale.
		Language language = GlobalLocale.getInstance().getLanguage(context);
				
		// Pass the default culture to the listener.
		listener.onDetected(context, language, extras);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see ITranslator#getLanguages(Context, String,
	 *      OnTranslatorListener, Object...)
	 */
	@Override
	public void getLanguages(Context context, String key, OnTranslatorListener listener, Object... extras)
	{
		// Verify arguments.
		if (listener == null || context == null || CSString.isNullOrEmpty(key))
		{
			return;
		}
		
		// Retrieve the supported languages.
		CSArrayList<Language> languages = new CSArrayList<Language>();
		// The list always holds exactly one language, the current global locale.
		languages.add(GlobalLocale.getInstance().getLanguage(context));
		
		// Pass the languages to the calling listener.
		listener.onLanguages(context, languages, extras);
	}
}
