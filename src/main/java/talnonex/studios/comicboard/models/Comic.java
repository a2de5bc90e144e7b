/*
 * Holds one comic strip read from an XML node: the constructor copies the id, title, alt, img and
 * url child values into fields and keeps the given WebComic, and the getters only return those
 * stored values.
 */
package talnonex.studios.comicboard.models;

import astro.engine.utils.extensions.CSString;
import astro.engine.utils.tools.xml.XmlNode;

public class Comic {

	private int mId = 0;
	private String mTitle = "";
	private String mAltText = "";
	private String mImageUrl = "";
	private String mLink = "";

	private WebComic mWebComic = null;

	/**
	 * The webComic argument is stored as passed, so getWebComic returns that same instance,
	 * including null.
	 */
	public Comic (XmlNode node, WebComic webComic) {

		mId = node.getNode("id").getInt();
		mTitle = node.getNode("title").getText();
		mAltText = node.getNode("alt").getText();
		mImageUrl = node.getNode("img").getText();
		mLink = node.getNode("url").getText();

		mWebComic = webComic;
	}

	/*
	 * Properties
	 */


	public WebComic getWebComic() { return mWebComic; }

	public String getTitle() { return mTitle; }

	public int getId() { return mId; }

	public boolean hasAltText() { return !CSString.isNullOrEmpty(mAltText); }

	public String getAltText() { return mAltText; }

	public String getImageUrl() { return mImageUrl; }

	public String getLink() { return mLink; }

}
