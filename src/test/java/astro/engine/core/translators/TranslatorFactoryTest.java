package astro.engine.core.translators;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.locale.GlobalLocale;
import astro.engine.core.locale.Language;
import astro.engine.testing.HttpsRunner;
import astro.engine.testing.LocalServer;
import astro.engine.utils.extensions.CSArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HttpsRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts LocalServer's certificate
public class TranslatorFactoryTest
{
	private final Context mContext = RuntimeEnvironment.getApplication();
	private final List<String> mResults = new ArrayList<String>();
	private final ITranslator.OnTranslatorListener mListener = new ITranslator.OnTranslatorListener()
	{
		@Override
		public void onTranslated(Context context, String result, Object[] extras)
		{
			mResults.add(result + extras[0]);
		}

		@Override
		public void onDetected(Context context, Language result, Object[] extras)
		{
			mResults.add(result + "" + extras[0]);
		}

		@Override
		public void onLanguages(Context context, CSArrayList<Language> languages, Object[] extras)
		{
			mResults.add(languages + "" + extras[0]);
		}
	};

	@Before
	public void setUp()
	{
		GlobalContext.createInstance(mContext);
		GlobalLocale.getInstance().dispose();
	}

	private String next()
	{
		long end = System.currentTimeMillis() + 10000;
		while (mResults.isEmpty() && System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
		assertFalse("no answer", mResults.isEmpty());
		return mResults.remove(0);
	}

	@Test
	@Config(qualifiers = "de")
	public void defaultTranslatorKeepsTheTextAndReportsTheDeviceLanguage()
	{
		ITranslator translator = TranslatorFactory.get(TranslatorType.DEFAULT);
		translator.translate(mContext, "k", Language.ENGLISH, Language.FRENCH, "Hello", mListener, 1);
		translator.detect(mContext, "k", "Bonjour", mListener, 2);
		translator.getLanguages(mContext, "k", mListener, 3);
		// without a key nothing is reported
		translator.translate(mContext, "", Language.ENGLISH, Language.FRENCH, "Hello", mListener, 4);
		assertEquals("[Hello1, GERMAN2, [GERMAN]3]", mResults.toString());
	}

	@Test
	public void googleTranslatesDetectsAndListsThroughItsJsonApi() throws Exception
	{
		try (LocalServer server = new LocalServer(443, true, r -> r.path.endsWith("/detect")
				? "{\"data\":{\"detections\":[[{\"language\":\"de\",\"isReliable\":false,\"confidence\":0.9}]]}}"
				: r.path.endsWith("/languages")
				? "{\"data\":{\"languages\":[{\"language\":\"en\"},{\"language\":\"fr\"}]}}"
				: "{\"data\":{\"translations\":[{\"translatedText\":\"Hallo Welt\"}]}}"))
		{
			ITranslator google = TranslatorFactory.get(TranslatorType.GOOGLE);
			google.translate(mContext, "KEY", Language.ENGLISH, Language.GERMAN, "Hello world", mListener, 1);
			assertEquals("Hallo Welt1", next());
			LocalServer.Request request = server.requests.get(0);
			assertEquals("/language/translate/v2", request.path);
			assertTrue(request.query, request.query.contains("key=KEY"));
			assertTrue(request.query, request.query.contains("q=Hello+world"));
			assertTrue(request.query, request.query.contains("target=de"));
			assertTrue(request.query, request.query.contains("source=en"));

			google.detect(mContext, "KEY", "Hallo", mListener, 2);
			assertEquals("GERMAN2", next());
			google.getLanguages(mContext, "KEY", mListener, 3);
			assertEquals("[ENGLISH, FRENCH]3", next());
		}
	}

	@Test
	public void yandexTranslatesDetectsAndListsThroughItsApi() throws Exception
	{
		try (LocalServer server = new LocalServer(443, true, r -> r.path.endsWith("/detect")
				? "<?xml version=\"1.0\" encoding=\"utf-8\"?><DetectedLang code=\"200\" lang=\"fr\"/>"
				: r.path.endsWith("/getLangs")
				? "<?xml version=\"1.0\" encoding=\"utf-8\"?><Langs><dirs><string>en-de</string></dirs>"
						+ "<langs><Item key=\"en\" value=\"English\"/><Item key=\"de\" value=\"German\"/></langs></Langs>"
				: "<?xml version=\"1.0\" encoding=\"utf-8\"?><Translation code=\"200\" lang=\"en-de\"><text>Hallo Welt</text></Translation>"))
		{
			ITranslator yandex = TranslatorFactory.get(TranslatorType.YANDEX);
			yandex.translate(mContext, "KEY", Language.ENGLISH, Language.GERMAN, "Hello world", mListener, 1);
			assertEquals("Hallo Welt1", next());
			LocalServer.Request request = server.requests.get(0);
			assertEquals("POST /api/v1.5/tr/translate key=KEY&lang=en-de&text=Hello+world",
					request.method + " " + request.path + " " + request.body);

			// Russian text goes out as UTF-8
			yandex.translate(mContext, "KEY", null, Language.GERMAN, "\u041f\u0440\u0438\u0432\u0435\u0442", mListener, 2);
			assertEquals("Hallo Welt2", next());
			assertTrue(server.requests.get(1).body.contains("lang=de&text=%D0%9F%D1%80%D0%B8%D0%B2%D0%B5%D1%82"));

			yandex.detect(mContext, "KEY", "Bonjour", mListener, 3);
			assertEquals("FRENCH3", next());
			yandex.getLanguages(mContext, "KEY", mListener, 4);
			assertEquals("[ENGLISH, GERMAN]4", next());
		}
	}
}
