/*
 * Kinds of goal a quest requirement can set, each carrying a fixed integer 0 to 7 returned by
 * getValue; map resolves an integer back through CSEnum.
 */
package astro.engine.core.quests;

import astro.engine.utils.extensions.CSEnum;

public enum QuestRequirementType {
	COLLECT	(0),
	DESTROY	(1),
	INTERACT(2),
	KILL	(3),
	EXPLORE	(4),
	DELIVERY(5),
	ESCORT	(6),
	DEFEND	(7);

	private final int mValue;
	
	private QuestRequirementType(int value)
	{
		mValue = value;
	}
	
	public final int getValue()
	{
		return mValue;
	}
	
	public static QuestRequirementType map(int i)
	{
		return CSEnum.get(QuestRequirementType.class, i);
	}
	
}// QuestRequirementType...
