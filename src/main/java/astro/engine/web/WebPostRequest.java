package astro.engine.web;

import astro.engine.components.enums.HttpMethod;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class WebPostRequest extends WebRequest {

	/**
	 * These pairs become the url-encoded form body, not HTTP headers. Order is kept and
	 * duplicate names are all sent.
	 */
	private ArrayList<NameValuePair> formFields = null;
	
	/**
	 * Creates an Post Request for web content.
	 * @param url						The url to fetch the data from.
	 */
	public WebPostRequest(String url) {
		super(HttpMethod.POST, url);
		formFields = new ArrayList<NameValuePair>();
	}
	
	/**
	 * Method responsible for adding a form field to the POST body.
	 * @param name					The name of the entry.
	 * @param value					The value of the entry.
	 */
	public void addHeader(String name, String value) {
		formFields.add(new BasicNameValuePair(name, value));
	}
	
	/**
	 * Private method called by send() to set the url-encoded form entity for the POST request.
	 */
	private void setFormEntity() {
		// The entity is rebuilt from the whole list on every send; an empty list gives an empty
		// body. Values are encoded as UTF-8, as WebGetRequest encodes its parameters.
		try {
			((HttpPost) getRequest()).setEntity(new UrlEncodedFormEntity(formFields, "UTF-8"));
		}
		catch (Exception ex) {
			// UrlEncodedFormEntity declares a checked encoding exception, which is rethrown
			// unchecked.
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Sends the POST request to the url specified set by the constructor.
	 * @return						A WebResponse object.
	 */
	public WebResponse send() {
		setFormEntity();
		return super.send();
	}
	
}
