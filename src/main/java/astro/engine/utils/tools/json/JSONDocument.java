/*
 * Wraps a JSON object parsed from text and reads values from it by key, turning every failure into
 * an unchecked RuntimeException. setSource parses straight away through
 * JSONObjectInstrumentation.init, so bad text fails there rather than on the first read.
 * getDocument and getTagList descend into nested objects and arrays.
 */
package astro.engine.utils.tools.json;

import astro.engine.utils.extensions.CSArrayList;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONDocument {

	protected String source = "";
	/**
	 * Stays null until setSource runs, so the getters of an instance built with no arguments fail
	 * with a wrapped exception.
	 */
	private JSONObject json = null;

	public JSONDocument() {
	}

	public JSONDocument(String source) {
		setSource(source);
	}

	public void setSource(String source) {
		this.source = source;
		try {
			this.json = JSONObjectInstrumentation.init(source);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public JSONDocument getDocument(String tag) {
		// Reads the nested value as a string and parses that string again. For example, for
		// {"a":{"b":"c"}}, getDocument("a") yields a document over {"b":"c"}.
		return new JSONDocument(getTagString(tag));
	}

	public JSONArray getJSONArray(String tag) {
		try {
			return json.getJSONArray(tag);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public String getTagString(String tag) {
		try {
			return json.getString(tag);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public int getTagInt(String tag) {
		try {
			return json.getInt(tag);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public boolean getTagBoolean(String tag) {
		try {
			return json.getBoolean(tag);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Every array element must be an object holding every requested tag, and one missing tag
	 * aborts the whole call. Example: root "items" and tags ("id", "name") over
	 * [{"id":"1","name":"x"}] give [{id=1, name=x}].
	 */
	public CSArrayList<Map<String,String>> getTagList(String root, String... tags) {
		try {
			CSArrayList<Map<String,String>> tagList = new CSArrayList<Map<String,String>>();
			JSONArray tagArray = json.getJSONArray(root);
			for (int i = 0; i < tagArray.length(); i ++) {
				JSONObject temp = tagArray.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String,String>();
				for (int j = 0; j < tags.length; j ++) {
					String tag = tags[j];
					map.put(tag, temp.getString(tag));
				}
				tagList.add(map);
			}
			
			return tagList;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}
