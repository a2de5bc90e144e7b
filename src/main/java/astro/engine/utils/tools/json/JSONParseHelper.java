package astro.engine.utils.tools.json;

import astro.engine.utils.extensions.CSArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JSONParseHelper {
	/**
	 * Collects the string value of one key from each object in a JSON array.
	 */
	public static CSArrayList<String> getValues(JSONArray array, String tag) {
		CSArrayList<String> values = new CSArrayList<String>();

		// Any failure ends the loop quietly, and the values read before the first bad element are
		// still returned.
		try {
			for (int i = 0; i < array.length(); i ++) {
				JSONObject obj = array.getJSONObject(i);
				values.add(obj.getString(tag));
			}
		} catch (Exception ex) {
		}

		return values;
	}
}
