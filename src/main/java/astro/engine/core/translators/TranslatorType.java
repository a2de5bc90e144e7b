package astro.engine.core.translators;

/**
 * The supported translators for the translations providers public type.
 * 
 */
public enum TranslatorType
{
	/**
	 * A default translator.
	 */
	DEFAULT,
	
	/**
	 * A Google based translator.
	 */
	GOOGLE,
	
	/**
	 * A Yandex based translator.
	 */
	YANDEX
}
