/*
 * Two request methods, each carrying an int code from value(): GET gives 0 and POST gives 1.
 */
package astro.engine.components.enums;

public enum HttpMethod {
	GET(0),
	POST(1);

	private int value = 0;
	private HttpMethod(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
