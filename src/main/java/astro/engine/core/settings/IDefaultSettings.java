/*
 * Supplies default setting names and values; loadDefaultSettings ignores null or empty maps.
 */
package astro.engine.core.settings;

import java.util.Map;

public interface IDefaultSettings {
	public Map<String,Object> load();
}
