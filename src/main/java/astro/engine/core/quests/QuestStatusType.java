/*
 * Stages a quest can be in, from pending through started to completed or failed, each with a fixed
 * integer 0 to 3; map looks one up through CSEnum.
 */
package astro.engine.core.quests;

import astro.engine.utils.extensions.CSEnum;

public enum QuestStatusType {
	PENDING		(0),
	STARTED		(1),
	COMPLETED	(2),
	FAILED		(3);

	private final int mValue;
	
	private QuestStatusType(int value)
	{
		mValue = value;
	}
	
	public final int getValue()
	{
		return mValue;
	}
	
	public static QuestStatusType map(int i)
	{
		return CSEnum.get(QuestStatusType.class, i);
	}
	
}// QuestStatusType...
