/*
 * Three text case options, UPPER, LOWER and NORMAL, with no attached values.
 */
package astro.engine.components.enums;

public enum StringCase {
	UPPER,
	LOWER,
	NORMAL;
}
