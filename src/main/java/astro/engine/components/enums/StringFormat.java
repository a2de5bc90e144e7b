/*
 * Holds String.format patterns for a thousands separator or zero-padding to two, three or four
 * digits. For example, 7 with TWO_DIGITS gives "07".
 */
package astro.engine.components.enums;

public enum StringFormat {
	THOUSAND_COMMA("%,d"),
	TWO_DIGITS("%02d"),
	THREE_DIGITS("%03d"),
	FOUR_DIGITS("%04d");

	private final String value;
	private StringFormat(String value) {
		this.value = value;
	}

	public final String value() {
		return value;
	}
}
