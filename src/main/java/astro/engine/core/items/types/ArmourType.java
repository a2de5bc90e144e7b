/*
 * Lists armour subtypes with codes 0 to 10 in declaration order, NONE first at 0.
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum ArmourType {
    NONE(0),
    MISC(1),
    CLOTH(2),
    LEATHER(3),
    MAIL(4),
    PLATE(5),
    SHIELD(6),
    LIBRAM(7),
    IDOL(8),
    TOTEM(9),
    SIGIL(10);

    private final int mValue;

    private ArmourType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    /**
     * Maps a stored int code back to a constant through CSEnum.
     */
    public static ArmourType map(int value) {
        return CSEnum.get(ArmourType.class, value);
    }
}
