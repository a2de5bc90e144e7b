package astro.engine.core.player;

import astro.engine.utils.extensions.CSEnum;

/**
 * Class to represent the different types of races
 */
public enum RaceType {
    /**
     * Each race carries a fixed int code returned by getValue and resolved back to its constant by
     * map through CSEnum.
     */
    NONE(0),
    HUMAN(1),
    ORC(2),
    DWARF(3),
    ELF(4),
    GNOME(5),
    TROLL(6),
    GOBLIN(7),
    DARK_ELF(8),
    UNDEAD(9);

    private final int mValue;

    RaceType(final int mValue) {
        this.mValue = mValue;
    }

    public final int getValue() {
        return mValue;
    }

    /**
     * Maps the given int to the given {@link RaceType}
     *
     * @param value The value to map.
     *
     * @return A value.
     */
    public static RaceType map(int value) {
        return CSEnum.get(RaceType.class, value);
    }
}
