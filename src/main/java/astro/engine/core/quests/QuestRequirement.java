package astro.engine.core.quests;

import astro.engine.core.time.TimeSpan;

/**
 * One condition of the quest with mQuestId. Which of the target, item, destination and time fields
 * apply depends on mQuestRequirementType.
 */
public class QuestRequirement {

	private int					mQuestRequirementId;			// ID
	private int					mQuestId;
	private	QuestRequirementType mQuestRequirementType;			// Type of requirement
	private int					mTotal;							// Total Required
	private String				mTargetName;
	private String				mItemName;						// Used for RequirementType of delivery, escort and retrieve (item)
	private String				mDestination;					// Used for RequirementType of delivery
	private TimeSpan			mTimeSpan;						// Used for escort and explore
	private boolean				mWithItem;						// Escort (accompanied by mTargetName TO mDestination)
																// Retrieve (with mItemName from mDestination)
																// Delivery (of mItemName TO mTargetName)
	private int					mNpcMaxDeath;					// Max number NPCs of type mTargetName can die before quest is considered FAILED 

	
	//
	//	Constructor
	//
	public QuestRequirement(){
		mQuestRequirementId	 		= 0;						// ID
		mQuestId					= 0;
		mQuestRequirementType		= QuestRequirementType.KILL;
		mTotal						= 0;
		mTargetName					= "";
		mItemName					= "";
		mDestination				= "";
		// A zero span rather than null, so the field can be read before it is set.
		mTimeSpan					= TimeSpan.zero();
		mWithItem					= false;
		mNpcMaxDeath				= 0;
	}
}
