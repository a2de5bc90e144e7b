/*
 * Enumerates miscellaneous subtypes coded 0 to 10. Its QUEST constant is separate from
 * ItemType.QUEST and carries code 10 rather than 3.
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum MiscType {
    NONE(0),
    JUNK(1),
    REAGENT(2),
    PET(3),
    HOLIDAY(4),
    MOUNT(5),
    SHIP(6),
    ID_KIT(7),
    SALVAGE_KIT(8),
    REPAIR_KIT(9),
    QUEST(10);

    private final int mValue;

    private MiscType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    /**
     * Int-to-constant lookup delegated to CSEnum.
     */
    public static MiscType map(int value) {
        return CSEnum.get(MiscType.class, value);
    }
}
