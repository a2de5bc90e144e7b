/*
 * Enumerates consumable subtypes, coded 0 for NONE up to 8 for OTHER, so each code equals the
 * constant's position and getValue matches ordinal().
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum ConsumableType {
    NONE(0),
    FOOD_AND_DRINK(1),
    POTION(2),
    ELIXIR(3),
    FLASK(4),
    BANDAGE(5),
    ITEM_ENHANCEMENT(6),
    SCROLL(7),
    OTHER(8);

    private final int mValue;

    private ConsumableType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    /**
     * Code-to-constant lookup delegated to CSEnum.
     */
    public static ConsumableType map(int value) {
        return CSEnum.get(ConsumableType.class, value);
    }
}
