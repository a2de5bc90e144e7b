/*
 * Maps value types to database column type names, where FLOAT and DOUBLE both give REAL, and
 * DATETIME and BOOLEAN both give INTEGER.
 */
package astro.engine.components.enums;

public enum DBDataType {
	STRING("TEXT"),
	INTEGER("INTEGER"),
	FLOAT("REAL"),
	DOUBLE("REAL"),
	DATETIME("INTEGER"),
	BOOLEAN("INTEGER");

	private final String mValue;
	private DBDataType(String value) {
		mValue = value;
	}

	public final String value(){
		return mValue;
	}
}
