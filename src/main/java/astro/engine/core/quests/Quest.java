package astro.engine.core.quests;

/**
 * Plain data holder for one quest. The constructor gives every field a zero, empty-string or
 * NORMAL default, so no field starts null.
 */
public class Quest {

	private int 		mQuestId;					// ID
	private String 		mQuestName;					// Name of Quest
	private QuestType 	mQuestType;					// Type of Quest
    private String 		mRequirementsDescription;	// Any additional description for requirements
    private String 		mQuestGiver;				// Name of the character giving the quest
    private String 		mQuestDescription;			// Quest description
    private	int			mTextureId;					// Texture ID for this Quest
    private	int			mAchievementId;				// Achievement ID for this Quest
	
    
    //
    //	Constructor
    //
    public Quest(){ 	
    	mQuestId					= 0;						// ID
    	mQuestName					= "";						// Name of Quest
    	mQuestType					= QuestType.NORMAL;			// Type
    	mRequirementsDescription	= "";
    	mQuestGiver					= "";						// Name of the character giving the quest
    	mQuestDescription			= "";
    	mTextureId					= 0;						// Texture ID for this Quest
    	mAchievementId				= 0;						// Achievement ID for this Quest
  
    }
}
