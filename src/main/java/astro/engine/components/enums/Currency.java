/*
 * Pairs each supported currency with the display symbol that symbol() returns.
 */
package astro.engine.components.enums;

public enum Currency {
	GBP("\u00a3"),
	USD("$");

	private String value = "";
	private Currency(String value) {
		this.value = value;
	}

	public String symbol() {
		return value;
	}
}
