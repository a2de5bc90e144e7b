/*
 * Holds an item's subtype for every category at once, with one field per subtype enum. Each field
 * starts at NONE, whose code is 0 in every one of these enums.
 */
package astro.engine.core.items;

import astro.engine.core.items.types.ArmourSlotType;
import astro.engine.core.items.types.ArmourType;
import astro.engine.core.items.types.ConsumableType;
import astro.engine.core.items.types.ContainerType;
import astro.engine.core.items.types.GemType;
import astro.engine.core.items.types.KeyType;
import astro.engine.core.items.types.MiscType;
import astro.engine.core.items.types.MoneyType;
import astro.engine.core.items.types.ProjectileType;
import astro.engine.core.items.types.RecipeType;
import astro.engine.core.items.types.TradeGoodsType;
import astro.engine.core.items.types.WeaponHandType;
import astro.engine.core.items.types.WeaponType;

public class ItemTypeInfo {
    /**
     * Armour and weapons each take two fields (slot plus type, and type plus hand), while every
     * other category takes one. ItemType.QUEST has no matching subtype field here, even though
     * MiscType has its own QUEST constant.
     */
    private ArmourSlotType mArmourSlotType = ArmourSlotType.NONE;
    private ArmourType mArmourType = ArmourType.NONE;
    private ConsumableType mConsumableType = ConsumableType.NONE;
    private ContainerType mContainerType = ContainerType.NONE;
    private GemType mGemType = GemType.NONE;
    private KeyType mKeyType = KeyType.NONE;
    private MiscType mMiscType = MiscType.NONE;
    private MoneyType mMoneyType = MoneyType.NONE;
    private RecipeType mRecipeType = RecipeType.NONE;
    private ProjectileType mProjectileType = ProjectileType.NONE;
    private TradeGoodsType mTradeGoodsType = TradeGoodsType.NONE;
    private WeaponType mWeaponType = WeaponType.NONE;
    private WeaponHandType mWeaponHandType = WeaponHandType.NONE;
}
