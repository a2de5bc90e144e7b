package astro.engine.components.enums;

/**
 * value() is the MIME type sent with the content.
 */
public enum ContentType {
	TEXT("text/plain"),
	HTML("text/html"),
	FORM("application/x-www-form-urlencoded");

	private String value = "";
	private ContentType(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
