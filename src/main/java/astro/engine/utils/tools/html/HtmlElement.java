/*
 * Holds one parsed element: its tag name, the last text read inside it and its attributes by name.
 */
package astro.engine.utils.tools.html;

import java.util.HashMap;

public class HtmlElement {
	public String name = "";
	public String text = "";
	public HashMap<String, String> attributes = null;
	
	public HtmlElement(String name) {
		this.name = name;
		this.attributes = new HashMap<String, String>();
	}
}
