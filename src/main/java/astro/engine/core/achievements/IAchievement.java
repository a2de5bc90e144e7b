/*
 * The contract for one achievement that can serialise itself to XML. The node-name constants are
 * the element names shared by the reader and writer, and AchievementsManager finds every entry by
 * ACHIEVEMENT_NODE. Incremental achievements carry progress against a condition, with an optional
 * divisor. Separate completed, persisted, updated and hidden flags drive syncing, uploading and
 * listing.
 */
package astro.engine.core.achievements;

import astro.engine.core.time.DateTime;
import astro.engine.graphics.textures.Texture;
import astro.engine.utils.tools.xml.IXmlSerialisable;

public interface IAchievement extends IXmlSerialisable
{	
	/**
	 * AchievementsManager reads every element with this name as one achievement, both from the
	 * saved file and from the assets.
	 */
	public static final String ACHIEVEMENT_NODE = "Achievement";

	public static final String ID_NODE = "Id";
	public static final String NAME_NODE = "Name";
	public static final String DESCRIPTION_NODE = "Description";
	
	public static final String IMAGE_NODE = "Image";
	
	public static final String COMPLETED_NODE = "Completed";
	public static final String PERSISTED_NODE = "Persisted";
	public static final String DATE_COMPLETED_NODE = "DateCompleted";
	
	public static final String GSP_ID_NODE = "GspId";
	public static final String TYPE_NODE = "Type";
	
	public static final String PROGRESS_NODE = "Progress";
	public static final String CONDITION_NODE = "Condition";
	public static final String DIVIDE_PROGRESS_BY = "DivideProgressBy";
	public static final String HIDDEN_NODE = "Hidden";
	
	public String getGspId();
	public void setGspId(String gspId);
	
	public int getId();
	public void setId(int id);
	
	public String getName();
	public void setName(String name);
	
	public String getDescription();
	public void setDescription(String description);
	
	public Texture getImage();	
	public int getImageId();
	public void setImage(int image);
	
	public void setType(AchievementType achievementType);
	public AchievementType getType();
	public boolean isIncremental();
	
	public int getProgress();
	public int setProgress(int progress);
	
	public boolean isProgressDivided();
	public int getDividedProgress();
	
	/**
	 * sync multiplies GSP progress and condition by this value, so that local and GSP progress
	 * compare in the same units.
	 */
	public void setDivideProgressBy(int divideProgressBy);
	public int getDivideProgressBy();
	
	public boolean canComplete();

	public int getCondition();
	public void setCondition(int condition);
	
	public void completed();
	public boolean isCompleted();
	
	public void persisted();
	/**
	 * sync marks an achievement persisted when GSP already reports it completed. The persist task
	 * sends completed achievements that are not persisted.
	 */
	public boolean isPersisted();	
	
	public void setHidden(boolean hidden);
	/**
	 * Hidden achievements are left out of the manager's lists unless withHidden is requested.
	 */
	public boolean isHidden();
	
	/**
	 * <summary>
	 * Is the achievement incremental and not completed
	 * </summary>
	 * @return returns if we are incremental and not completed
	 */
	public boolean isNonCompletedIncremental();
		
	public boolean isInstant();
	public boolean isUpdated();
	/**
	 * The flag marks an achievement that must be sent to GSP. sync sets it, and the persist task
	 * clears it on every achievement after each run.
	 */
	public void setUpdated(boolean update);
	
	public void setPercentageProgress(float progress);	
	public float getPercentageProgress();
	public String getProgressString();
	
	public void setDateCompleted(DateTime dateTime);
	public DateTime getDateCompleted();
		
	public int incrementProgress(int increment);
	
	public String toString();
}
