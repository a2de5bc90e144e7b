package astro.engine.core.locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.manipulation.IManipulationListener;
import astro.engine.core.manipulation.ManipulationFactory;
import astro.engine.core.time.DateTime;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LocaleFactoryTest
{
	@Before
	public void setUp()
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		GlobalLocale.getInstance().dispose();
	}

	@After
	public void tearDown()
	{
		LocaleFactory.setLocale(DefaultLocaleStrings.getInstance());
		ManipulationFactory.getInstance().setManipulationListener(null);
		GlobalLocale.getInstance().dispose();
	}

	@Test
	@Config(qualifiers = "fr-rCA")
	public void deviceLanguageThenTheChosenOneSelectsTheGamesStrings()
	{
		GlobalLocale locale = GlobalLocale.getInstance();
		assertEquals(Language.FRENCH, locale.getLanguage());
		assertEquals("Canada", locale.getCountry());
		assertEquals("CA", locale.getCountryCode());

		LocaleFactory.setLocale(new ILocale()
		{
			private Map<String, String> mGerman;

			@Override
			public Map<String, String> get(Language language)
			{
				return language == Language.GERMAN ? mGerman : null;
			}

			@Override
			public void initialise()
			{
				mGerman = new HashMap<String, String>();
				mGerman.put(DefaultLocaleStrings.SING_IN, "Anmelden");
			}
		});
		// French has no table here: the engine's English strings are used.
		assertEquals("Sign In", LocaleFactory.get(DefaultLocaleStrings.SING_IN));

		locale.setLanguage("Deutsch");
		ManipulationFactory.getInstance().setManipulationListener(new IManipulationListener()
		{
			@Override
			public String getString(String string)
			{
				return string + "?";
			}

			@Override
			public DateTime getDateTime(DateTime dateTime)
			{
				return DateTime.min();
			}
		});
		assertEquals("Anmelden?", ManipulationFactory.getInstance().getString(LocaleFactory.get(DefaultLocaleStrings.SING_IN)));
		assertEquals(DateTime.min().toString(), ManipulationFactory.getInstance().getDateTime(new DateTime(2020, 1, 1)).toString());
		assertEquals("Quit", LocaleFactory.get(DefaultLocaleStrings.QUIT));
		assertEquals("", LocaleFactory.get("no such string"));

		// The choice is kept in the locale file and wins over the device's language.
		locale.dispose();
		assertEquals(Language.GERMAN, GlobalLocale.getInstance().getLanguage());
	}

	@Test
	public void defaultStringsCoverEveryConstant() throws Exception
	{
		LocaleFactory.build(Language.ENGLISH);
		for (java.lang.reflect.Field field : DefaultLocaleStrings.class.getFields())
		{
			String text = (String) field.get(null);
			assertEquals(field.getName(), text, LocaleFactory.get(text));
		}
		assertEquals("Cancel", LocaleFactory.get(DefaultLocaleStrings.CANCEL));
		assertEquals("Multiplayer", LocaleFactory.get(DefaultLocaleStrings.MULTIPLAYER));
	}

	@Test
	public void languagesMapByNameAndCodes()
	{
		assertEquals(Language.GERMAN, Language.mapOnName("Deutsch"));
		assertEquals(Language.ENGLISH, Language.mapOnName("deutsch"));
		assertEquals(Language.GERMAN, Language.mapOnIso3Code("DEU"));
		assertEquals(Language.HEBREW, Language.mapOnIso3Code(new java.util.Locale("he").getISO3Language()));
		assertEquals(Language.JAPANESE, Language.mapOnCode("JA"));
		assertEquals(Language.ENGLISH, Language.mapOnCode(null));
	}
}
