/*
 * Contract for a source of string tables, one per Language.
 */
package astro.engine.core.locale;

import java.util.Map;

public interface ILocale {
	Map<String, String> get(Language language);
	
	void initialise();
}
