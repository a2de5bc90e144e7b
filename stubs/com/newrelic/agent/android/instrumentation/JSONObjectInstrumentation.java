// Stand-in for New Relic's JSONObjectInstrumentation: init is new JSONObject(String).
package com.newrelic.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectInstrumentation
{
	public static JSONObject init(String json) throws JSONException
	{
		return new JSONObject(json);
	}
}
