package astro.engine.core.quests;

/**
 * A reward belonging to the quest with mQuestId. By default it is a mandatory experience reward
 * with a total of zero.
 */
public class QuestReward {

	private int					mQuestRewardId;		// ID
	private int					mQuestId;
	private QuestRewardType 	mQuestRewardType;	// Item, Money, Experience
	private int					mQuestRewardItemId;	// RewardItem Id
	private boolean				mIsOptional;		// Optional vs Mandatory
	private int					mTotal;				// Total amount
	
	
	//	
	//	Constructor
	//
	public QuestReward(){
		mQuestRewardId				= 0;						// ID
		mQuestId					= 0;
		mQuestRewardType			= QuestRewardType.EXPERIENCE;
		mQuestRewardItemId			= 0;
		mIsOptional					= false;					// Optional vs Mandatory
		mTotal						= 0;						// Total amount
	}
}
