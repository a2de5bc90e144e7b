/*
 * Enumerates how a weapon is held: NONE at 0, then one-hand, off-hand and two-hand coded 1 to 3.
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum WeaponHandType {
    NONE(0),
    ONE_HAND(1),
    OFF_HAND(2),
    TWO_HAND(3);

    private final int mValue;

    private WeaponHandType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    /**
     * Lookup delegated to CSEnum.
     */
    public static WeaponHandType map(int value) {
        return CSEnum.get(WeaponHandType.class, value);
    }
}
