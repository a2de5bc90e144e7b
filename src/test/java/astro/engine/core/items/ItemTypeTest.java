package astro.engine.core.items;

import org.junit.Test;

import java.lang.reflect.Method;

import static org.junit.Assert.*;

public class ItemTypeTest
{
	private static final String[] TYPES = {
		"items.ItemType", "items.types.ArmourSlotType", "items.types.ArmourType", "items.types.ConsumableType",
		"items.types.ContainerType", "items.types.GemType", "items.types.KeyType", "items.types.MiscType",
		"items.types.MoneyType", "items.types.ProjectileType", "items.types.RecipeType",
		"items.types.TradeGoodsType", "items.types.WeaponHandType", "items.types.WeaponType",
		"quests.QuestRequirementType", "quests.QuestRewardType", "quests.QuestStatusType", "quests.QuestType",
		"player.ClassType", "player.RaceType" };

	@Test
	public void everyStoredCodeMapsBackToItsType() throws Exception
	{
		for (String name : TYPES)
		{
			Class<?> type = Class.forName("astro.engine.core." + name);
			Method map = type.getMethod("map", int.class);
			Method value = type.getMethod("getValue");
			for (Object constant : type.getEnumConstants())
				assertSame(name, constant, map.invoke(null, value.invoke(constant)));
		}
	}
}
