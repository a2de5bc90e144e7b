/*
 * Holds the process-wide localised string map for the current language and resolves keys against
 * it. setLocale initialises a provider, installs it and rebuilds the map for GlobalLocale's
 * language, and build can be called again to switch language. get falls back to
 * DefaultLocaleStrings and finally to an empty string.
 */
package astro.engine.core.locale;

import java.util.Map;

public abstract class LocaleFactory
{
	///////////////////////////// Static Fields ///////////////////////////
	
	private static ILocale mLocale = null;
	private static Language mLanguage = Language.ENGLISH;
	private static Map<String, String> mLocaleMap = null;
	
	//////////////////////////////// Methods //////////////////////////////
	
	public static void setLocale(final ILocale locale)
	{
		// Initialised before being stored, so the build call below never queries an uninitialised
		// provider.
		locale.initialise();
		LocaleFactory.mLocale = locale;
		LocaleFactory.build(GlobalLocale.getInstance().getLanguage());
	}
	
	public static void build(final Language language)
	{
		LocaleFactory.mLanguage = language;
		LocaleFactory.mLocaleMap = (LocaleFactory.mLocale == null ? DefaultLocaleStrings.getInstance()
				.get(language) : LocaleFactory.mLocale.get(language));
	}
	
	public static String get(final String value)
	{
		String localisedString = null;
		if(LocaleFactory.mLocaleMap != null)
		{
			localisedString = LocaleFactory.mLocaleMap.get(value);
		}
		if(localisedString == null)
		{
			localisedString = DefaultLocaleStrings.getInstance().get(LocaleFactory.mLanguage)
					.get(value);
		}
		if(localisedString == null)
		{
			localisedString = "";
		}
		return localisedString;
	}
}
