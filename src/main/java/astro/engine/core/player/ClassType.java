package astro.engine.core.player;

import astro.engine.utils.extensions.CSEnum;

/**
 * Each constant carries a fixed int code, separate from its ordinal. getValue returns the code and
 * map resolves it back through CSEnum.
 */
public enum ClassType {
    NONE(0),
    WARRIOR(1),
    MAGE(2),
    PRIEST(3),
    WARLOCK(4),
    SHAMA(5),
    DRUID(6),
    NECROMANCER(7),
    PALADIN(8),
    HUNTER(9),
    THEIF(10);

    private final int mValue;

    ClassType(final int mValue) {
        this.mValue = mValue;
    }

    /**
     * Retrieves the value associated with {@link ClassType}
     *
     * @return An int.
     */
    public final int getValue() {
        return mValue;
    }

    /**
     * Maps the given int to the given {@link ClassType}
     *
     * @param value The value to map.
     *
     * @return A value.
     */
    public static ClassType map(int value) {
        return CSEnum.get(ClassType.class, value);
    }

}
