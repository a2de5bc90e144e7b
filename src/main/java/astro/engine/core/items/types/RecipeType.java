/*
 * Enumerates recipe subtypes, coded 0 for NONE through 13 for GUNSMITH in declaration order.
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum RecipeType {
    NONE(0),
    ALCHEMY(1),
    BLACKSMITHING(2),
    BOOK(3),
    COOKING(4),
    ENCHANTING(5),
    ENGINEERING(6),
    FIRST_AID(7),
    LEATHERWORKING(8),
    TAILORING(9),
    SPELLCRAFT(10),
    JEWELCRAFTING(11),
    INSCRIPTION(12),
    GUNSMITH(13);

    private final int mValue;

    /**
     * Each constant keeps its explicit code, so getValue stays stable even if the list is
     * reordered.
     */
    private RecipeType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    public static RecipeType map(int value) {
        return CSEnum.get(RecipeType.class, value);
    }
}
