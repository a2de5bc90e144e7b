/*
 * Enumerates container subtypes, coded 0 for NONE through 11 in declaration order.
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum ContainerType {
    NONE(0),
    BAG(1),
    ENCHANTING_BAG(2),
    ENGINEERING_BAG(3),
    GEM_BAG(4),
    HERB_BAG(5),
    MINING_BAG(6),
    SOUL_BAG(7),
    LEATHERWORKING_BAG(8),
    MINERAL_BAG(9),
    QUIVER(10),
    AMMO_POUCH(11);

    private final int mValue;

    /**
     * The code is stored explicitly rather than taken from ordinal(), so reordering the constants
     * keeps each one's code.
     */
    private ContainerType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    public static ContainerType map(int value) {
        return CSEnum.get(ContainerType.class, value);
    }
}
