/*
 * Kinds of quest reward (item, money or experience), each with a fixed integer 0 to 2; map
 * resolves an integer back through CSEnum.
 */
package astro.engine.core.quests;

import astro.engine.utils.extensions.CSEnum;

public enum QuestRewardType{
	ITEM		(0),
	MONEY		(1),
	EXPERIENCE	(2);
	
	private final int mValue;
	
	private QuestRewardType(int value)
	{
		mValue = value;
	}
	
	public final int getValue()
	{
		return mValue;
	}
	
	public static QuestRewardType map(int i)
	{
		return CSEnum.get(QuestRewardType.class, i);
	}
	
}
