/*
 * Holds an HTML page as text rewritten into a form that an XML pull parser accepts, and extracts
 * the elements that have one chosen tag name. setSource cleans the text through format and stores
 * it. getElements parses the stored text again on every call and collects the name, attributes and
 * text of each matching element. Any parser error is rethrown wrapped in a RuntimeException.
 */
package astro.engine.utils.tools.html;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HtmlDocument {
	protected String source = "";

	public HtmlDocument() {
	}

	public HtmlDocument(String source) {
		setSource(source);
	}

	public void setSource(String source) {
		this.source = format(source);
	}

	/**
	 * Drops everything before the first "<html". If that text is absent, indexOf gives -1 and
	 * substring throws. "&eacute;" must be replaced before ampersands are escaped, because
	 * afterwards it would no longer match. Escaping every ampersand keeps the XML parser from
	 * rejecting HTML entities.
	 */
	private String format(String source) {
        return source
        		.substring(source.indexOf("<html"))
        		.replaceAll("&eacute;", "\u00e9")
        		.replaceAll("&", "&amp;")
        		.trim();
	}

	public List<HtmlElement> getElements(HtmlElementName element) {
		return parse(element);
	}

	@Override
	public String toString() {
		return source;
	}

	private List<HtmlElement> parse(HtmlElementName elementName) {
		List<HtmlElement> elements = new ArrayList<HtmlElement>();
		
		try {
			HtmlElement currentElement = null;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader (source));
			
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT){
	            switch (eventType){
	            case XmlPullParser.START_DOCUMENT:
	                break;
	            case XmlPullParser.START_TAG:
	            	// The tag name must equal elementName.value() exactly, including case.
	            	if (xpp.getName().equals(elementName.value())) {
		                currentElement = parseStartTag(xpp);
	            	}
	                break;
	            // The first end tag after a match closes it, even if that tag belongs to a nested
	            // child. For example, for <p><b>x</b>y</p> the p element is added at </b> with
	            // text "x", and "y" is ignored.
	            case XmlPullParser.END_TAG:
                	if (currentElement != null) {
		            	elements.add(currentElement);
		                currentElement = null;
                	}
	                break;
	            // Each text event overwrites the previous one, so only the last text chunk before
	            // the closing tag is kept.
	            case XmlPullParser.TEXT:
	            	if (currentElement != null) 
		                parseText(xpp, currentElement);
	                break;
	            }
	            eventType = xpp.next();
	        }
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		
		return elements;
	}

    private HtmlElement parseStartTag(XmlPullParser xpp) {
        HtmlElement element = new HtmlElement(xpp.getName());
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
        	element.attributes.put(xpp.getAttributeName(i), replace(xpp.getAttributeValue(i)));
        }
    	
    	return element;
    }

	private void parseText(XmlPullParser xpp, HtmlElement element) {
		element.text = replace(xpp.getText());
	}
	
	/**
	 * Because format escaped every ampersand, the parser hands back "&#39;" as literal text, and
	 * this turns it into an apostrophe. No other entity is restored here.
	 */
	private String replace(String text) {
		return text.replaceAll("&#39;", "'");
	}
}
