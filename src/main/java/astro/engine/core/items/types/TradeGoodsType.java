/*
 * Enumerates trade-goods subtypes coded 0 to 14. OTHER sits at 13 and PARTS at 14, so OTHER does
 * not hold the last code.
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum TradeGoodsType {
    NONE(0),
    CLOTH(1),
    DEVICES(2),
    ELEMENTAL(3),
    ENCHANTING(4),
    EXPLOSIVES(5),
    HERB(6),
    JEWELCRAFTING(7),
    LEATHER(8),
    MATERIALS(9),
    MEAT(10),
    METAL(11),
    STONE(12),
    OTHER(13),
    PARTS(14);

    private final int mValue;

    private TradeGoodsType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    /**
     * Maps a stored code back through CSEnum, the inverse of getValue.
     */
    public static TradeGoodsType map(int value) {
        return CSEnum.get(TradeGoodsType.class, value);
    }
}
