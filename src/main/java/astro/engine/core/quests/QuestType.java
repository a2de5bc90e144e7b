/*
 * Quest categories, each with a fixed integer 0 to 5 returned by getValue; map resolves an integer
 * to its constant through CSEnum.
 */
package astro.engine.core.quests;

import astro.engine.utils.extensions.CSEnum;

public enum QuestType {
	NORMAL	(0),
	GROUP	(1),
	SOLO	(2),
	ELITE	(3),
	RAID	(4),
	DUNGEON	(5);

	private final int mValue;
	
	private QuestType(int value)
	{
		mValue = value;
	}
	
	public final int getValue()
	{
		return mValue;
	}
	
	public static QuestType map(int i)
	{
		return CSEnum.get(QuestType.class, i);
	}
	
}// QuestType...
