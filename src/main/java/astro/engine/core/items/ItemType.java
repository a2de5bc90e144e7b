package astro.engine.core.items;

import astro.engine.utils.extensions.CSEnum;

/**
 * There is no NONE here; codes run 0 to 11 without gaps. Changing a number changes what getValue
 * reports.
 */
public enum ItemType {
    WEAPON(0),
    ARMOUR(1),
    CONSUMABLE(2),
    QUEST(3),
    CONTAINER(4),
    GEM(5),
    KEY(6),
    MISC(7),
    MONEY(8),
    RECIPE(9),
    PROJECTILE(10),
    TRADE_GOODS(11);

    private final int mValue;

    private ItemType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    public static ItemType map(int value) {
        return CSEnum.get(ItemType.class, value);
    }
}
