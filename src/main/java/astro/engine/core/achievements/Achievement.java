/*
 * Holds one achievement's definition and player progress, and round-trips it through XML with
 * fromXml and toXml. setProgress and incrementProgress keep progress between 0 and the condition,
 * and canComplete compares the two. completed marks the achievement done, unhides it, fills
 * incremental progress and stamps the time. The updated flag is raised by each progress change and
 * by completed, and is lowered only through setUpdated, while persisted only ever turns on. toXml
 * writes neither the stored percentage nor the updated flag.
 */
package astro.engine.core.achievements;

import astro.engine.core.time.DateTime;
import astro.engine.graphics.textures.Texture;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.maths.MathsHelper;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.tools.xml.XmlFormatter;
import astro.engine.utils.tools.xml.XmlNode;

public class Achievement implements IAchievement {
	private int mAchievementId = 0;
	private String mGspId = "";
	private String mName = "";
	private AchievementType mAchievementType = null;
	private boolean mIsHidden = false;
	private String mDescription = "";
	private int mImageId = 0;
	private int mCondition = 0;
	private int mProgress = 0;
	private float mPercentageProgress = 0;
	private DateTime mDateCompleted = null;
	private boolean mCompleted = false;
	private boolean mPersisted = false;
	private boolean mIsUpdated = false;
	/**
	 * Divisor for displayed progress; a value of 1 or less leaves progress undivided.
	 */
	private int mDivideProgressBy = 1;
	
	public Achievement() {
		super();
	}
	
	public Achievement(int achievementId, String gspId, String name, AchievementType achievementType, boolean hidden, String description, int imageId, int condition, int progress, DateTime dateComplete, boolean completed, boolean persisted, int divideProgressBy) {
		super();
		this.mAchievementId = achievementId;
		this.mGspId = gspId;
		this.mName = name;
		this.mAchievementType = achievementType;
		this.mIsHidden = hidden;
		this.mDescription = description;
		this.mCondition = condition;
		this.mProgress = progress;
		this.mDateCompleted = dateComplete;
		this.mCompleted = completed;
		this.mPersisted = persisted;
		this.mImageId = imageId;
		this.mDivideProgressBy = divideProgressBy;
	}

	public Achievement(XmlNode achievement) {
		super();
		fromXml(achievement);
	}
	
	@Override
	public int getId() {
		return mAchievementId;
	}

	@Override
	public void setId(int achievementId) {
		this.mAchievementId = achievementId;
	}
	
	@Override
	public String getGspId() {
		return mGspId;
	}

	@Override
	public void setGspId(String gspId) {
		this.mGspId = gspId;
	}

	@Override
	public int getDivideProgressBy() {
		return mDivideProgressBy;
	}

	@Override
	public void setDivideProgressBy(int divideProgressBy) {
		this.mDivideProgressBy = divideProgressBy;
	}

	@Override
	public boolean isProgressDivided() {
		return (mDivideProgressBy > 1);
	}

	@Override 
	public int getDividedProgress() {
		// Truncates toward zero, so progress 7 with divisor 2 gives 3. A divisor of 1, 0 or a
		// negative number returns the raw progress.
		return (isProgressDivided() ? (int)((double)mProgress / (double)mDivideProgressBy) : mProgress);
	}
	
	@Override
	public String getName() {
		return mName;
	}

	@Override
	public void setName(String name) {
		this.mName = name;
	}

	@Override
	public AchievementType getType() {
		return mAchievementType;
	}

	@Override
	public void setType(AchievementType achievementType) {
		this.mAchievementType = achievementType;
	}
	
	@Override
	public boolean isHidden() {
		return mIsHidden;
	}

	@Override
	public void setHidden(boolean hidden) {
		this.mIsHidden = hidden;
	}
	
	@Override
	public boolean isNonCompletedIncremental() {
		return (isIncremental() && !isCompleted());
	}
	
	@Override
	public boolean isInstant() {
		return mAchievementType == AchievementType.INSTANT;
	}
	
	@Override
	public boolean isIncremental() {
		return mAchievementType == AchievementType.INCREMENTAL;
	}
	
	@Override
	public boolean isUpdated() {
		return mIsUpdated;
	}
	
	@Override
	public void setUpdated(boolean updated) {
		this.mIsUpdated = updated;
	}
	
	@Override
	public String getDescription() {
		return mDescription;
	}
	
	@Override
	public void setDescription(String description) {
		this.mDescription = description;
	}
	
	@Override
	public int getImageId() {
		return mImageId;
	}

	@Override
	public Texture getImage() {
		// Looks the texture up in TextureManager by id on each call; setImage changes only the id.
		return TextureManager.getInstance().get(mImageId);
	}

	@Override
	public void setImage(int imageId) {
		this.mImageId = imageId;
	}
	
	@Override
	public int getCondition() {
		return mCondition;
	}

	@Override
	public void setCondition(int condition) {
		this.mCondition = condition;
	}

	@Override
	public int getProgress() {
		return mProgress;
	}

	@Override
	public int setProgress(int value) {
		// Clamped to the condition range: with condition 10, a value of 15 stores 10 and -3 stores
		// 0. The updated flag is raised even when the value does not change.
		mProgress = MathsHelper.clamp(value, 0, mCondition);
		mIsUpdated = true;
		return mProgress; 
	}
	
	@Override
	public int incrementProgress(int value) {
		// Adds, then clamps. Progress 8 plus 5 with condition 10 gives 10, and a negative value
		// lowers progress but not below 0.
		mProgress = MathsHelper.clamp((mProgress + value), 0, mCondition);
		mIsUpdated = true;
		return mProgress; 
	}
	
	@Override
	public float getPercentageProgress() {
		float percentage = 0f;
		
		// Returns a fraction, not a percent, so incremental progress 3 of 12 gives 0.25. Other
		// achievements, and incremental ones with zero progress or condition, fall back to the
		// stored percentage when it is positive, and otherwise give 0.
		if (isIncremental() && mProgress > 0 && mCondition > 0 ) {
			percentage = ((float)mProgress / (float)mCondition);
		} else if (mPercentageProgress > 0) {
			percentage = mPercentageProgress;
		}
		
		return percentage;
	}

	@Override
	public void setPercentageProgress(float percentage) {
		mPercentageProgress = percentage;
	}
	
	@Override
	public DateTime getDateCompleted() {
		return mDateCompleted;
	}
	
	@Override
	public void setDateCompleted(DateTime dateComplete) {
		mDateCompleted = dateComplete;
	}

	@Override
	public boolean isCompleted() {
		return mCompleted;
	}
	
	@Override
	public void completed() {
		mCompleted = true;
		mIsHidden = false;
		
		// Only incremental achievements have progress filled to the condition; instant ones keep
		// their progress.
		if (mAchievementType == AchievementType.INCREMENTAL)
			mProgress = mCondition;

		mIsUpdated = true;
		mDateCompleted = DateTime.now();
	}
	
	@Override
	public boolean canComplete() {
		// With a condition of 0 and non-negative progress, this is already true.
		return mProgress >= mCondition;
	}

	@Override
	public boolean isPersisted() {
		return mPersisted;
	}
	
	@Override
	public void persisted() {
		mPersisted = true;
	}
	
	@Override
	public String getProgressString() {
		return new StringBuilder(CSString.toThousandsString(getProgress())).append("/").append(CSString.toThousandsString(getCondition())).toString();
	}
	
	@Override
	public String toString() {
		return CSString.format("Name: {0}    Progress: {1}/{2}",
				mName,
				mProgress,
				mCondition);
	}

	@Override
	public void fromXml(XmlNode xmlNode) {
		// Every node read here except Hidden must exist, because each getNode result is used
		// directly; a missing Hidden node reads as false. Fields absent from the XML, such as the
		// stored percentage and the updated flag, keep their current values.
		mAchievementId = xmlNode.getNode("Id").getInt();
		mGspId = xmlNode.getNode("GspId").getText();
		mName = xmlNode.getNode("Name").getText();
		mAchievementType = AchievementType.map(xmlNode.getNode("Type").getText());
		mDescription = xmlNode.getNode("Description").getText();
		mCondition = xmlNode.getNode("Condition").getInt();
		mProgress = xmlNode.getNode("Progress").getInt();
		mDivideProgressBy = xmlNode.getNode("DivideProgressBy").getInt();
		mDateCompleted = xmlNode.getNode("DateCompleted").getDateTime();
		mCompleted = xmlNode.getNode("Completed").getBoolean();
		mPersisted = xmlNode.getNode("Persisted").getBoolean();
		mImageId = xmlNode.getNode("Image").getInt();
		mIsHidden = (xmlNode.getNode("Hidden") == null ? false : xmlNode.getNode("Hidden").getBoolean());
	}

	@Override
	public String toXml() {
		XmlFormatter ac = new XmlFormatter("Achievement");
		ac.addNode("Id", mAchievementId);
		ac.addNode("GspId", mGspId);
		ac.addNode("Name", mName);
		// The type is written here as an object and read back from its text by AchievementType.map
		// in fromXml, so the two forms must agree.
		ac.addNode("Type", mAchievementType);
		ac.addNode("Hidden", mIsHidden);
		ac.addNode("Description", mDescription);
		ac.addNode("Image", mImageId);
		ac.addNode("Condition", mCondition);
		ac.addNode("Progress", mProgress);
		ac.addNode("DivideProgressBy", mDivideProgressBy);
		ac.addNode("DateCompleted", mDateCompleted);
		ac.addNode("Completed", mCompleted);
		ac.addNode("Persisted", mPersisted);

		return ac.toString();
	}
}
