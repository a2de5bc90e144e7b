package astro.engine.core.translators;

import android.content.Context;

import astro.engine.core.locale.Language;
import astro.engine.handlers.events.EventPostArgs;
import astro.engine.threads.tasks.IAsyncTask;
import astro.engine.threads.tasks.WebRequestTask;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.tools.json.JSONDocument;
import astro.engine.utils.tools.json.JSONParseHelper;
import astro.engine.web.WebGetRequest;
import astro.engine.web.WebRequest;

/**
 * Represents a translator based on the Google translator interface.
 * 
 */
public class GoogleTranslator implements ITranslator
{
	/*** Members */
	/***/
	// The single instance.
	private static GoogleTranslator	mInstance	= null;
	

	/*** Constructors and Finalisers */
	/***/
	/**
	 * Constructs a new Google translator.
	 */
	private GoogleTranslator()
	{
	}
	
	/**
	 * Gets the single instance class.
	 */
	public static GoogleTranslator getInstance()
	{
		// Created on first call and then reused.
		if (mInstance == null)
		{
			mInstance = new GoogleTranslator();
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
		
		// Construct the web request for Google.
		WebGetRequest request = new WebGetRequest("https://www.googleapis.com/language/translate/v2");
		
		// Add the server paramaters.
		request.addParameter("key", key);
		request.addParameter("q", text);
		// toCulture is required; only fromCulture may be null.
		request.addParameter("target", toCulture.getCode());
		
		// Append the optional source.
		if (fromCulture != null)
		{
			// Without a source, the service detects the source language itself.
			request.addParameter("source", fromCulture.getCode());
		}
		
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
				String result = null;
				try
				{
					JSONDocument doc = new JSONDocument(e.getStringValue()).getDocument("data");
					JSONDocument data = new JSONDocument(doc.getJSONArray("translations").optString(0));
					result = data.getTagString("translatedText");
				}
				catch (RuntimeException ex)
				{
					// A failed request or an error response yields no translation.
					result = null;
				}
				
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
		
		// Construct the web request for Google.
		WebGetRequest request = new WebGetRequest("https://www.googleapis.com/language/translate/v2/detect");
		
		// Add the server paramaters.
		request.addParameter("key", key);
		request.addParameter("q", text);
		
		// Instantiate worker for the request.
		WebRequestTask worker = new WebRequestTask(false);
		worker.setOnPostExecuteListener(new IAsyncTask.OnPostExecuteListener()
		{
			@Override
			public <T> void onPostExecute(IAsyncTask src, EventPostArgs<T> e)
			{
				// Retrieve the response and translate it for further use.
				Language result = null;
				try
				{
					JSONDocument doc = new JSONDocument(e.getStringValue()).getDocument("data");
					JSONDocument data = new JSONDocument(doc.getJSONArray("detections").optJSONArray(0).optString(0));
					String code = data.getTagString("language");
					
					// Per the interface, onDetected may be given null when the code is not understood.
					result = Language.mapOnCode(code);
				}
				catch (RuntimeException ex)
				{
					// A failed request or an error response yields no language.
					result = null;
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
		
		// Construct the web request for Google.
		WebGetRequest request = new WebGetRequest("https://www.googleapis.com/language/translate/v2/languages");
		
		// Add the server paramaters.
		request.addParameter("key", key);
		
		// Instantiate worker for the request.
		WebRequestTask worker = new WebRequestTask(false);
		worker.setOnPostExecuteListener(new IAsyncTask.OnPostExecuteListener()
		{
			@Override
			public <T> void onPostExecute(IAsyncTask src, EventPostArgs<T> e)
			{
				// Retrieve the response and translate it for further use.
				CSArrayList<Language> result = null;
				try
				{
					JSONDocument doc = new JSONDocument(e.getStringValue()).getDocument("data");
								
					// Collects the language field of each entry in data.languages.
					CSArrayList<String> codes = JSONParseHelper.getValues(doc.getJSONArray("languages"), "language");
					
					// Instantiate the languages.
					result = new CSArrayList<Language>();
					for (String code : codes)
					{
						// One entry is added per returned code, in server order, exactly as mapOnCode
						// gives it.
						result.add(Language.mapOnCode(code));
					}
				}
				catch (RuntimeException ex)
				{
					// A failed request or an error response yields no list.
					result = null;
				}
				
				// Pass the result to the listener.
				listener.onLanguages(context, result, extras);
			}
		});
		
		// Execute the request.
		worker.executor(new WebRequest[] { request });
	}
}
