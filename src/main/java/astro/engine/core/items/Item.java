/*
 * Holds one item's record: identity, category, rarity, texts, texture id, weight, value and combat
 * stats, plus statistics and subtype details.
 */
package astro.engine.core.items;

import astro.engine.core.misc.StatisticsInfo;

public class Item {
    private int mItemId = 0;
    private ItemType mItemType = ItemType.CONSUMABLE;
    private ItemRarity mItemRarity = ItemRarity.COMMON;
    private String mItemName = "";
    private String mItemDescription = "";
    private int mTextureId = 0;
    private double mItemWeight = 0.0;
    private int mItemValue = 0;
    private double mAttack = 0.0;
    private double mDefence = 0.0;
    private double mSpeed = 0.0;
    /**
     * Both info objects start null, unlike the other fields, which all start with concrete
     * defaults.
     */
    private StatisticsInfo mStatisticsInfo = null;
    private ItemTypeInfo mItemTypeInfo = null;
}
