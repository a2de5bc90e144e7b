package astro.engine.components.enums;

public enum Operator {
	EQUALS,
	NOT_EQUAL,
	LESS_THAN,
	LESS_OR_EQUAL,
	GREATER_THAN,
	GREATER_OR_EQUAL
}
