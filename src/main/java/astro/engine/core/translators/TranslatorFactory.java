package astro.engine.core.translators;

/**
 * The implementation class of translatators.
 * 
 */
public abstract class TranslatorFactory
{
	/**
	 * Gets the translator that is associated with it.
	 * 
	 * @param translatorType The public type of the translator.
	 */
	public static ITranslator get(TranslatorType translatorType)
	{
		// The instance holder.
		ITranslator result = null;
		
		// Switch on case to determine the platform to implement.
		switch (translatorType)
		{
			case GOOGLE:
			{
				result = GoogleTranslator.getInstance();
				break;
			}
			case YANDEX:
			{
				result = YandexTranslator.getInstance();
				break;
			}
			default:
			{
				// DEFAULT and any unlisted value fall back to the default translator. A null type
				// throws NullPointerException at the switch.
				result = DefaultTranslator.getInstance();
				break;
			}
		}
		
		return result;
	}
}
