package astro.engine.core.translators;

import android.content.Context;

import astro.engine.core.locale.Language;
import astro.engine.handlers.events.EventPostArgs;
import astro.engine.threads.tasks.IAsyncTask;
import astro.engine.threads.tasks.WebRequestTask;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.tools.xml.XmlDocument;
import astro.engine.utils.tools.xml.XmlNode;
import astro.engine.web.WebPostRequest;
import astro.engine.web.WebRequest;

/**
 * Represents a translator based on the Yandex translator interface.
 * 
 */
public class YandexTranslator implements ITranslator
{
	/*** Members */
	/***/
	// The single instance.
	private static YandexTranslator	mInstance	= null;
	

	/*** Constructors and Finalisers */
	/***/
	/**
	 * Constructs a new Yandex translator.
	 */
	private YandexTranslator()
	{
	}
	
	/**
	 * Gets the single instance class.
	 */
	public static YandexTranslator getInstance()
	{
		// Created on first call and then reused.
		if (mInstance == null)
		{
			mInstance = new YandexTranslator();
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
	public void translate(final Context context, final String key, Language fromCulture, Language toCulture, final String text, final OnTranslatorListener listener, final Object... extras)
	{
		// Verify arguments.
		if (listener == null || context == null || CSString.isNullOrEmpty(text) || CSString.isNullOrEmpty(key))
		{
			// Bad arguments end the call silently and the listener is never called.
			return;
		}
		
		// Construct the to and from languages.
		String lang = toCulture.getCode();
		
		// toCulture is required. With a source the pair becomes "source-target", e.g. codes en and
		// de give "en-de". Otherwise only the target code is sent.
		if (fromCulture != null)
		{
			lang = fromCulture.getCode() + "-" + lang;
		}
		
		// Construct the web request for Yandex.
		WebPostRequest request = new WebPostRequest("https://translate.yandex.net/api/v1.5/tr/translate");
		
		// Add the server paramaters.
		request.addHeader("key", key);
		// key, lang and text are all passed with addHeader.
		request.addHeader("lang", lang);
		request.addHeader("text", text);
		
		// Instantiate worker for the request.
		WebRequestTask worker = new WebRequestTask(false);
		// The result reaches the listener only through this callback, after the request task
		// finishes.
		worker.setOnPostExecuteListener(new IAsyncTask.OnPostExecuteListener()
		{
			@Override
			public <T> void onPostExecute(IAsyncTask src, EventPostArgs<T> e)
			{
				// Retrieve the response and translate it for further use.
				XmlDocument doc = new XmlDocument(e.getStringValue());
				// The translation is the content of the response's text element.
				XmlNode data = doc.getNode("text");
				String result = data != null ? data.getText() : null;
				
				// Pass the result to the listener.
				listener.onTranslated(context, result, extras);
			}
		});
		
		// Execute the request.
		worker.executor(new WebRequest[] { request });
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see ITranslator#detect(Context, String, String, OnTranslatorListener,
	 *      Object...)
	 */
	@Override
	public void detect(final Context context, final String key, final String text, final OnTranslatorListener listener, final Object... extras)
	{
		// Verify arguments.
		if (listener == null || context == null || CSString.isNullOrEmpty(text) || CSString.isNullOrEmpty(key))
		{
			return;
		}
		
		// Construct the web request for Yandex.
		WebPostRequest request = new WebPostRequest("https://translate.yandex.net/api/v1.5/tr/detect");
		
		// Add the server paramaters.
		request.addHeader("key", key);
		request.addHeader("text", text);
		
		// Instantiate worker for the request.
		WebRequestTask worker = new WebRequestTask(false);
		worker.setOnPostExecuteListener(new IAsyncTask.OnPostExecuteListener()
		{
			@Override
			public <T> void onPostExecute(IAsyncTask src, EventPostArgs<T> e)
			{
				// Retrieve the response and translate it for further use.
				XmlDocument doc = new XmlDocument(e.getStringValue());
				// The detected code is read from the lang attribute of DetectedLang.
				XmlNode data = doc.getNode("DetectedLang");
				Language result = null;
				if (data != null)
				{
					String code = data.getAttributes().get("lang");
					
					// Per the interface, onDetected may be given null when the code is not understood.
					result = Language.mapOnCode(code);
				}
				
				// Pass the result to the listener.
				listener.onDetected(context, result, extras);
			}
		});
		
		// Execute the request.
		worker.executor(new WebRequest[] { request });
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see ITranslator#getLanguages(Context, String,
	 *      OnTranslatorListener, Object...)
	 */
	@Override
	public void getLanguages(final Context context, final String key, final OnTranslatorListener listener, final Object... extras)
	{
		// Verify arguments.
		if (listener == null || context == null || CSString.isNullOrEmpty(key))
		{
			return;
		}
		
		// Construct the web request for Yandex.
		WebPostRequest request = new WebPostRequest("https://translate.yandex.net/api/v1.5/tr/getLangs");
		
		// Add the server paramaters.
		request.addHeader("key", key);
		
		// Instantiate worker for the request.
		WebRequestTask worker = new WebRequestTask(false);
		worker.setOnPostExecuteListener(new IAsyncTask.OnPostExecuteListener()
		{
			@Override
			public <T> void onPostExecute(IAsyncTask src, EventPostArgs<T> e)
			{
				// Retrieve the response and translate it for further use.
				XmlDocument doc = new XmlDocument(e.getStringValue());
				// Each Item node carries one language code in its key attribute.
				CSArrayList<XmlNode> data = doc.getNodes("Item");
				
				// Instantiate the languages.
				CSArrayList<Language> result = new CSArrayList<Language>();
				for (XmlNode node : data)
				{
					String code = node.getAttributes().get("key");
					// One entry is added per Item, in document order, exactly as mapOnCode gives
					// it.
					result.add(Language.mapOnCode(code));
				}
				
				// Pass the result to the listener.
				listener.onLanguages(context, result, extras);
			}
		});
		
		// Execute the request.
		worker.executor(new WebRequest[] { request });
	}
}
