package astro.engine.utils.tools.html;

/**
 * Element names as they appear in markup. The parser compares value() with the tag name exactly,
 * so the names are lower case.
 */
public enum HtmlElementName {
	HTML("html"),
	HEAD("head"),
	TITLE("title"),
	META("meta"),
	LINK("link"),
	SCRIPT("script"),
	BODY("body"),
	DIV("div"),
	SPAN("span"),
	P("p"),
	A("a"),
	IMG("img"),
	H1("h1"),
	H2("h2"),
	H3("h3"),
	UL("ul"),
	OL("ol"),
	LI("li"),
	TABLE("table"),
	TR("tr"),
	TH("th"),
	TD("td"),
	FORM("form"),
	INPUT("input");

	private final String value;
	private HtmlElementName(String value) {
		this.value = value;
	}

	public final String value() {
		return value;
	}
}
