/*
 * Enumerates weapon subtypes, from NONE at 0 through WAND at 14, in declaration order.
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum WeaponType {
    NONE(0),
    BOW(1),
    CROSSBOW(2),
    DAGGER(3),
    GUN(4),
    FISHING_POLE(5),
    FIST(6),
    MISC(7),
    AXE(8),
    MACE(9),
    SWORD(10),
    POLEARM(11),
    STAVE(12),
    THROWN(13),
    WAND(14);

    private final int mValue;

    /**
     * Codes live in this field rather than in ordinal(), so reordering the constants leaves every
     * getValue result unchanged.
     */
    private WeaponType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    public static WeaponType map(int value) {
        return CSEnum.get(WeaponType.class, value);
    }
}
