/*
 * Lists equipment slots an armour item can occupy, with NONE as code 0 and the rest numbered 1 to
 * 12 in declaration order.
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum ArmourSlotType {
    NONE(0),
    HEAD(1),
    SHOLDERS(2),
    BACK(3),
    CHEST(4),
    TABARD(5),
    SHIRT(6),
    BRACERS(7),
    HANDS(8),
    LEGS(9),
    FEET(10),
    RING(11),
    TINKET(12);

    private final int mValue;

    private ArmourSlotType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    /**
     * Reverse of getValue, delegated to CSEnum with this enum's class.
     */
    public static ArmourSlotType map(int value) {
        return CSEnum.get(ArmourSlotType.class, value);
    }
}
