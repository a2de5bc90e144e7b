package astro.engine.web;

import astro.engine.components.enums.HttpMethod;
import astro.engine.utils.extensions.CSString;

import java.net.URI;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.client.methods.HttpGet;

public class WebGetRequest extends WebRequest {

	/**
	 * Because this is a HashMap, a repeated name replaces the earlier value, and parameter order
	 * in the url is not fixed.
	 */
	private HashMap<String, String> mParameters = null;
	
	/**
	 * Creates a web request (GET) to the url specified.
	 * @param url							A string that represents the url to contact.
	 */
	public WebGetRequest(String url) {
		super(HttpMethod.GET, url);
		mParameters = new HashMap<String, String>();
	}
	
	/**
	 * Add parameters for the web request.
	 * @param name						The parameter name.
	 * @param value						The parameter value.
	 */
	public void addParameter(String name, String value) {
		mParameters.put(name, value);
	}
	
	/**
	 * Private method called by send() to set the parameters.
	 */
	private void setParameters() {
		int count 				= 0;
		String parameter	= getUrl();
		Set<String> keys 	= mParameters.keySet();
		for (String key : keys) {
			if (count == 0) parameter += "?";
			parameter += key + "=" + CSString.urlEncode(mParameters.get(key)) + "&";
			count++;
		}
		parameter = parameter.substring(0, parameter.length() - 1);
		setUrl(parameter);
		// The request was built with the bare url, so point it at the one with parameters.
		((HttpGet) getRequest()).setURI(URI.create(parameter));
	}
	
	/**
	 * Sends a request to the url specified.
	 * @return								A WebResponse object.
	 */
	public WebResponse send() {
		// The guard is needed because with no parameters the substring would cut the last
		// character off the bare url.
		if (mParameters.isEmpty() == false) setParameters();
		return super.send();
	}	
	
}
