/*
 * Describes a web comic read from an XML node and registers each instance under its code in a
 * static map, so a lookup by code returns the last one constructed with that code.
 */
package talnonex.studios.comicboard.models;

import astro.engine.utils.tools.xml.XmlNode;

import java.util.HashMap;

public class WebComic {

	private static HashMap<String, WebComic> mCache = new HashMap<String, WebComic>();

	private String mCode = "";
	private String mName = "";
	private String mAuthor = "";
	private String mUrl = "";

	public WebComic(XmlNode comic) {
		mCode = comic.getNode("code").getText();
		mName = comic.getNode("name").getText();
		mAuthor = comic.getNode("author").getText();
		mUrl = comic.getNode("site").getText();

		mCache.put(mCode, this);
	}

	/**
	 * Returns null when no WebComic with this code has been constructed yet.
	 */
	public static WebComic getWebComic(String code) {
		return mCache.get(code);
	}


	/*
	 * Properties
	 */
	public String getCode() { return mCode; }

	public String getName() { return mName; }

	public String getUrl() { return mUrl; }

	public String getAuthor() { return mAuthor; }
}
