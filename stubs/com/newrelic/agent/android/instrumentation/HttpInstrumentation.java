// Stand-in for New Relic's HttpInstrumentation: execute is the client's execute, openConnection returns the connection.
package com.newrelic.agent.android.instrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;
import java.net.URLConnection;

public class HttpInstrumentation
{
	public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException
	{
		return client.execute(request);
	}

	public static URLConnection openConnection(URLConnection connection)
	{
		return connection;
	}
}
