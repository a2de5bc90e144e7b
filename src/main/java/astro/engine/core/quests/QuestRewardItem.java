/*
 * Pairs a reward item's own ID with the item ID it grants, both zero by default.
 */
package astro.engine.core.quests;

public class QuestRewardItem {

	private int				mQuestRewardItemId;		// ID
	private int				mItemId;
	
	
	//
	//	Constructor
	//
	public QuestRewardItem(){
		mQuestRewardItemId		= 0;					// ID
		mItemId					= 0;
	}
	
}
