/*
 * Enumerates supported languages, each with its native display name, a three-letter ISO 639 code
 * and a two-letter ISO 639-1 code. The static lookups scan values() in declaration order and
 * return the first match. When nothing matches, including on null input, they fall back to
 * ENGLISH. getFromContext passes the device locale's three-letter code through mapOnIso3Code.
 */
package astro.engine.core.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public enum Language
{
	/**
	 * ENGLISH is both the first constant and the result every lookup returns when no constant
	 * matches.
	 */
	ENGLISH("English", "eng", "en"),
	FRENCH("français", "fra", "fr"),
	GERMAN("Deutsch", "deu", "de"),
	SPANISH("español", "spa", "es"),
	JAPANESE("日本語", "jpn", "ja"),
	AFRIKAANS("Afrikaans", "afr", "af"),
	ALBANIAN("Shqip", "sqi", "sq"),
	ARABIC("العربية", "ara", "ar"),
	ARMENIAN("Հայերեն", "hye", "hy"),
	AZERBAIJANI("azərbaycan", "aze", "az"),
	BASQUE("euskara", "eus", "eu"),
	BENGALI("বাংলা", "ben", "bn"),
	BELARUSIAN("беларуская", "bel", "be"),
	BOSNIAN("bosanski", "bos", "bs"),
	BULGARIAN("български", "bul", "bg"),
	CATALAN("català", "cat", "ca"),
	CHINESE("中文", "zho", "zh"),
	CROATIAN("hrvatski jezik", "hrv", "hr"),
	CZECH("čeština", "ces", "cs"),
	DANISH("dansk", "dan", "da"),
	DUTCH("Nederlands", "nld", "nl"),
	ESPERANTO("Esperanto", "epo", "eo"),
	ESTONIAN("eesti", "est", "et"),
	FILIPINO("Wikang Tagalog", "tgl", "tl"),
	FINNISH("suomi", "fin", "fi"),
	GALICIAN("galego", "glg", "gl"),
	GEORGIAN("ქართული", "kat", "ka"),
	GREEK("ελληνικά", "ell", "el"),
	GUJARATI("ગુજરાતી", "guj", "gu"),
	HAITIAN("Kreyòl ayisyen", "hat", "ht"),
	HEBREW("עברית", "heb", "he"),
	HINDI("हिन्दी", "hin", "hi"),
	HUNGARIAN("magyar", "hun", "hu"),
	ICELANDIC("Íslenska", "isl", "is"),
	INDONESIAN("Bahasa Indonesia", "ind", "id"),
	ITALIAN("italiano", "ita", "it"),
	IRISH("Gaeilge", "gle", "ga"),
	KANNADA("ಕನ್ನಡ", "kan", "kn"),
	KOREAN("한국어", "kor", "ko"),
	LATIN("latine", "lat", "la"),
	LATVIAN("latviešu valoda", "lav", "lv"),
	LITHUANIAN("lietuvių kalba", "lit", "lt"),
	MACEDONIAN("македонски јазик", "mkd", "mk"),
	MALAY("bahasa Melayu", "msa", "ms"),
	MALTESE("Malti", "mlt", "mt"),
	NORWEGIAN("Norsk", "nor", "no"),
	POLISH("język polski", "pol", "pl"),
	PERSIAN("فارسی", "fas", "fa"),
	PORTUGUESE("português", "por", "pt"),
	ROMANIAN("limba română", "ron", "ro"),
	RUSSIAN("русский язык", "rus", "ru"),
	SERBIAN("српски језик", "srp", "sr"),
	SLOVAK("slovenčina", "slk", "sk"),
	SLOVENIAN("slovenščina", "slv", "sl"),
	SWAHILI("Kiswahili", "swa", "sw"),
	SWEDISH("Svenska", "swe", "sv"),
	TAMIL("தமிழ்", "tam", "ta"),
	TELUGU("తెలుగు", "tel", "te"),
	THAI("ไทย", "tha", "th"),
	TURKISH("Türkçe", "tur", "tr"),
	UKRAINIAN("українська", "ukr", "uk"),
	URDU("اردو", "urd", "ur"),
	VIETNAMESE("Tiếng Việt", "vie", "vi"),
	WELSH("Cymraeg", "cym", "cy"),
	YIDDIDH("\u05d9\u05d9\u05b4\u05d3\u05d9\u05e9", "yid", "yi"),
	;
	
	//////////////////////////////// Fields ///////////////////////////////
	
	private final String mName;
	/**
	 * Matched case-insensitively by mapOnIso3Code, so "FRA" and "fra" both give FRENCH.
	 */
	private final String mIso3Code;
	/**
	 * Also matched case-insensitively; for example mapOnCode("DE") returns GERMAN.
	 */
	private final String mCode;
	
	///////////////////////////// Construction ////////////////////////////
	
	Language(String name, String iso3Code, String code)
	{
		mName = name;
		mIso3Code = iso3Code;
		mCode = code;
	}
	
	//////////////////////////////// Methods //////////////////////////////
	
	public String getName()
	{
		return mName;
	}
	
	public String getIso3Code()
	{
		return mIso3Code;
	}
	
	public String getCode()
	{
		return mCode;
	}
	
	/**
	 * Exact, case-sensitive match on the native display name, so "Francais" without the cedilla,
	 * or "FRANÇAIS", returns ENGLISH rather than FRENCH.
	 */
	public static Language mapOnName(final String name)
	{
		for(Language language : Language.values())
		{
			if(language.mName.equals(name))
			{
				return language;
			}
		}
		return ENGLISH;
	}
	
	public static Language mapOnIso3Code(final String isocode)
	{
		// Norwegian Bokmål reports "nob" rather than the listed "nor".
		if("nob".equalsIgnoreCase(isocode))
		{
			return NORWEGIAN;
		}
		// A null code matches nothing here, because equalsIgnoreCase(null) is false, so the result
		// is ENGLISH.
		for(Language language : Language.values())
		{
			if(language.mIso3Code.equalsIgnoreCase(isocode))
			{
				return language;
			}
		}
		return ENGLISH;
	}
	
	public static Language mapOnCode(final String code)
	{
		for(Language language : Language.values())
		{
			if(language.mCode.equalsIgnoreCase(code))
			{
				return language;
			}
		}
		return ENGLISH;
	}
	
	public static Language getFromContext(final Context context)
	{
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		// Reads the configuration's primary locale; a French locale reports "fra" from
		// getISO3Language, which maps to FRENCH.
		Locale locale = configuration.locale;
		return Language.mapOnIso3Code(locale.getISO3Language());
	}
}
