/*
 * Enumerates gem colour subtypes with codes 0 to 12, NONE first, matching declaration order.
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum GemType {
    NONE(0),
    BLUE(1),
    GREEN(2),
    ORANGE(3),
    META(4),
    PRISMATIC(5),
    PURPLE(6),
    RED(7),
    SIMPLE(8),
    YELLOW(9),
    PINK(10),
    BLACK(11),
    WHITE(12);

    private final int mValue;

    private GemType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    /**
     * Converts a stored int back to a GemType by handing the class and the code to CSEnum.
     */
    public static GemType map(int value) {
        return CSEnum.get(GemType.class, value);
    }
}
