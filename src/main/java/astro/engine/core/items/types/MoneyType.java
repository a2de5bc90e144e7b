/*
 * Enumerates currency subtypes, with NONE at 0 and then four coins coded 1 to 4 in declaration
 * order.
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum MoneyType {
    NONE(0),
    COPPER(1),
    SILVER(2),
    GOLD(3),
    PLATINUM(4);

    private final int mValue;

    private MoneyType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    /**
     * Lookup delegated to CSEnum.
     */
    public static MoneyType map(int value) {
        return CSEnum.get(MoneyType.class, value);
    }
}
