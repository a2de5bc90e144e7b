/*
 * A lazily created singleton that owns every achievement, keyed by numeric id, with a reverse
 * index from GSP id to numeric id. Construction reads the saved XML file. When that file exists,
 * it merges definitions from the asset copy over it whenever the version numbers differ. Callers
 * get filtered lists, merge results reported by GlobalGSP through sync, push changes with
 * persistToGSP on a background task, and write the whole set back as XML with save. Calling
 * dispose clears the singleton, so the next getInstance rebuilds it from the file.
 */
package astro.engine.core.achievements;

import android.os.AsyncTask;
import android.os.Build;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.device.GlobalDevice;
import astro.engine.core.services.GSPStatusCode;
import astro.engine.core.services.GlobalGSP;
import astro.engine.files.FileAssetManager;
import astro.engine.files.FileFactory;
import astro.engine.files.FileManager;
import astro.engine.files.FileMode;
import astro.engine.files.IDisposable;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.tools.xml.XmlDocument;
import astro.engine.utils.tools.xml.XmlFormatter;
import astro.engine.utils.tools.xml.XmlNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementsManager implements IDisposable
{
	private static final String TAG = "AchievementManager";
	
	public static final String FILENAME = "Achievements";
	
	public static final String MAIN_NODE = "Achievements";
	public static final String VERSION_NODE = "Version";
	
	private static AchievementsManager mInstance = null;	
	/**
	 * Both maps must be kept in step: load and update always put an entry into each, and update
	 * re-keys the reverse index when a GSP id changes.
	 */
	private HashMap<Integer, Achievement> mAchievements = null;
	private HashMap<String, Integer> mGspToIdMap = null;
	
	private boolean mDisposed = false;
	
	/**
	 * Set by sync even when the list is empty, and reset only by dispose.
	 */
	private boolean mAlreadySynced = false;
	
	/**
	 * The version of the loaded definitions. update only ever raises it.
	 */
	private int mVersion = 0;
		
	private AchievementsManager()
	{			
		this.mAchievements = new HashMap<Integer, Achievement>();
		this.mGspToIdMap = new HashMap<String, Integer>();
		this.mVersion = 0;
		
		XmlDocument document = FileFactory.readXmlDocument(GlobalContext.getInstance().getContext(), FILENAME);
		
		LogCat.ilog(TAG,  "Achievements File Exists: " + (document != null));
		
		// With no saved document the map stays empty, and no asset merge is attempted.
		if(document != null)
		{
			this.load(document);
			
			// Overwrite with assets if there is a newer version
			if(FileManager.exists(GlobalContext.getInstance().getContext(), FILENAME))
			{
				LogCat.ilog(TAG, "Load achievements from assets");
				XmlDocument assetsDocument = FileAssetManager.readXmlDocument(GlobalContext.getInstance().getContext(), FILENAME);			
				this.update(assetsDocument);
			}
		}
												
		this.mDisposed = false;
		
		LogCat.ilog(TAG, "Loaded " + this.mAchievements.size() + " achievements");		
	}
	
	public static AchievementsManager getInstance()
	{
		if(AchievementsManager.mInstance == null)
		{
			AchievementsManager.mInstance = new AchievementsManager();
		}
		
		return AchievementsManager.mInstance;
	}
	
	public void dispose()
	{
		this.mDisposed = true;
		// Only the static reference is dropped; this object's maps keep their contents, and the
		// next getInstance reads the file again.
		AchievementsManager.mInstance = null;
		this.mAlreadySynced = false;
	}
	
	public boolean isDisposed()
	{
		return this.mDisposed;
	}
	
	private void load(XmlDocument document)
	{
		if(document == null)
		{
			LogCat.ilog(TAG,  "No document to load achievements");
			return;
		}
		
		XmlNode versionNode = document.getNode(VERSION_NODE);
		
		if(versionNode != null)
		{
			this.mVersion = versionNode.getInt();
		}
		
		List<XmlNode> achievements = document.getNodes(IAchievement.ACHIEVEMENT_NODE);
		
		// Nodes with a duplicate id overwrite earlier ones in both maps.
		for(XmlNode node : achievements)
		{
			Achievement achievement = new Achievement(node);
			this.mAchievements.put(achievement.getId(), achievement);
			this.mGspToIdMap.put(achievement.getGspId(), achievement.getId());
		}
	}
	
	private void update(XmlDocument document)
	{
		if(document == null)
		{
			return;
		}
		
		XmlNode versionNode = document.getNode(VERSION_NODE);
			
		int version = 0;
		
		if(versionNode != null)
		{
			version = versionNode.getInt();
			
			// Equal versions leave everything unchanged. A document with no version node counts as
			// version 0 and is always merged unless the local version is also 0.
			if(this.mVersion == version)
			{
				LogCat.ilog(TAG,  "Achievement versions are equal. Local: " + this.mVersion + ", Assets: " + version);
				return;
			}
		}
		
		// An older asset version still merges its definitions but keeps the local version number.
		// For example, local 3 with assets 2 merges and stays at 3.
		if(version > this.mVersion)
		{
			this.mVersion = version;
		}
																	
		List<XmlNode> assetAchievements = document.getNodes(IAchievement.ACHIEVEMENT_NODE);
		
		for(XmlNode node : assetAchievements)
		{
			Achievement decodedAchievement = new Achievement(node);
			
			// For known ids, only definition fields are copied over, so local progress and
			// completion state survive the merge.
			if(this.mAchievements.containsKey(decodedAchievement.getId()))
			{				
				Achievement existingAchievement = this.mAchievements.get(decodedAchievement.getId());
				
				if(existingAchievement.getGspId().equals(decodedAchievement.getGspId()) == false)
				{
					// Changed, remove the old one and add in the new one
					this.mGspToIdMap.remove(existingAchievement.getGspId());
					this.mGspToIdMap.put(decodedAchievement.getGspId(), existingAchievement.getId());
				}
				
				existingAchievement.setGspId(decodedAchievement.getGspId());
				existingAchievement.setName(decodedAchievement.getName());
				existingAchievement.setDescription(decodedAchievement.getDescription());
				existingAchievement.setCondition(decodedAchievement.getCondition());
				existingAchievement.setDivideProgressBy(decodedAchievement.getDivideProgressBy());
				existingAchievement.setHidden(decodedAchievement.isHidden());
			}
			else
			{
				// New achievement from assets
				this.mAchievements.put(decodedAchievement.getId(), decodedAchievement);
				this.mGspToIdMap.put(decodedAchievement.getGspId(), decodedAchievement.getId());
			}										
		}
						
		// The merged result is written straight back to the saved file.
		this.save();
	}
	
	public Achievement get(int id)
	{
		return this.mAchievements.get(id);
	}
	
	public Achievement get(String gspId)
	{
		// Looks up the numeric id through the reverse index, then finds the achievement by that
		// id.
		Integer id = this.mGspToIdMap.get(gspId);
		return this.mAchievements.get(id);
	}
	
	public boolean isAlreadySynced()
	{
		return this.mAlreadySynced;
	}
	
	public void complete(int id)
	{
		// The id must exist in the map, because the result of get is used without a check.
		this.mAchievements.get(id).completed();
	}
	
	public Map<Integer, Achievement> getAll()
	{
		// Returns the internal map itself, so changes made by callers change the manager's data.
		return this.mAchievements;
	}
	
	/**
	 * Hidden entries are dropped unless withHidden is true. After that, (false, false, x) returns
	 * everything left, (false, true, x) returns only the unfinished ones, and (true, true, x)
	 * returns all. Order follows HashMap iteration, not the id order.
	 */
	public CSArrayList<IAchievement> getList(boolean completed, boolean nonCompleted, boolean withHidden)
	{
		Collection<Achievement> achievementValues = this.mAchievements.values();
		
		CSArrayList<IAchievement> achievements = new CSArrayList<IAchievement>();
		
		for(Achievement achievement: achievementValues)
		{
			// If the achievement is hidden, skip it if we are not specifying hidden achievements
			if(achievement.isHidden() && withHidden == false)
				continue;
			
			if(completed == true && achievement.isCompleted())
			{
				achievements.add(achievement);
			}
			else if(nonCompleted == true && achievement.isCompleted() == false)
			{
				achievements.add(achievement);
			}
			else if(completed != true && nonCompleted != true)
			{
				achievements.add(achievement);
			}			
		}
		
		return achievements;
	}
	
	public boolean persistToGSP()
	{
		boolean success = false;
		
		try
		{
			if(GlobalGSP.getInstance().isGSPAvailable() == false)
			{
				LogCat.ilog(TAG, "GSP not connected, persisting failed");
				return false;
			}
					
			// The task gets the live values view, so the flags it clears are the ones stored here.
			AchievementPersistTask persistTask = new AchievementPersistTask(this.mAchievements.values());
			
			if(GlobalContext.getInstance().isDisposed() == false && GlobalDevice.getInstance().getApiVersion() >= Build.VERSION_CODES.HONEYCOMB)
			{
				// On API level 11 and above, the task runs on the shared thread pool so it does
				// not queue behind other AsyncTasks. Otherwise it uses plain execute.
				persistTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);			
			}
			else
			{
				persistTask.execute();
			}
			
			// True means the task was started, not that the upload finished.
			success = true;
		}
		catch(Exception e)
		{
			LogCat.ilog(TAG, e.getMessage());
		}
		
		return success;
	}
	
	public void sync(GSPStatusCode statusCode, ArrayList<IAchievement> gspAchievementList)
	{
		this.mAlreadySynced = true;
		
		if(gspAchievementList == null || gspAchievementList.isEmpty())
		{
			LogCat.ilog(TAG, "No achievements to sync");						
			return;
		}
		
		LogCat.ilog(TAG, "Syncing " + gspAchievementList.size() + " achievements");
		
		for(IAchievement gspAchievement: gspAchievementList)
		{			
			Achievement devAchievement = this.get(gspAchievement.getGspId());	
						
			if(devAchievement != null)
			{													
				if(devAchievement.getType() == AchievementType.INCREMENTAL)
				{
					int progress = devAchievement.getProgress();
					
					if(devAchievement.isProgressDivided())
					{
						// Both GSP values are scaled up by the divisor so they use the same units
						// as local progress. For example, with divisor 10, a GSP progress of 4
						// becomes 40, and a local divided progress of 5 becomes 50, which is
						// ahead, so the achievement is flagged for upload.
						gspAchievement.setCondition(gspAchievement.getCondition() * devAchievement.getDivideProgressBy());
							
						gspAchievement.setProgress(gspAchievement.getProgress() * devAchievement.getDivideProgressBy());
						
						progress = devAchievement.getDividedProgress() * devAchievement.getDivideProgressBy();
					}
												
					if(progress > gspAchievement.getProgress())
					{
						// Persisted achievement progress is under, persist the new progress
						devAchievement.setUpdated(true);
					}
					else if(progress < gspAchievement.getProgress())
					{
						// When GSP is ahead, the local achievement takes the GSP value.
						devAchievement.setProgress(gspAchievement.getProgress());
					}
				}
								
				if(devAchievement.isCompleted() == false && gspAchievement.isCompleted())
				{
					// Achievements completed only on GSP are marked completed and persisted, so
					// the persist task does not send them back.
					devAchievement.completed();
					devAchievement.persisted();
				}
				else if(devAchievement.isCompleted() && gspAchievement.isCompleted() == false)
				{
					// Achievements completed locally but not on GSP are flagged, so the persist
					// task sends them.
					devAchievement.setUpdated(true);
				}
			}
		}
				
		LogCat.ilog(TAG, "Syncing achievement process finished, persisting");
		
		// The merged state is saved before the upload starts, so the file matches memory even if
		// the task fails.
		this.save();
		this.persistToGSP();
	}
	
	public boolean save()
	{
		try
		{
			// An empty map returns false and leaves the existing file as it is.
			if(this.mAchievements == null || this.mAchievements.size() == 0)
			{
				return false;
			}
			
			String content = "";
			
			// The content is the version node followed by each achievement's XML, all wrapped in
			// the main node and overwriting the file.
			content += XmlFormatter.format(VERSION_NODE, this.mVersion);
			
			for(Achievement achievement : this.mAchievements.values())
			{
				content += achievement.toXml();
			}
						
			XmlFormatter formatter = new XmlFormatter(MAIN_NODE, content);
			FileManager.write(GlobalContext.getInstance().getContext(), FILENAME, formatter.toString(), FileMode.OVERWRITE);
		}
		catch(Exception e)
		{
			LogCat.ilog(TAG, e.getMessage());
			return false;
		}
		
		return true;
	}
	
	public void clear()
	{
		// Only the saved file is cleared; the achievements in memory stay until dispose and a new
		// getInstance.
		FileManager.clear(GlobalContext.getInstance().getContext(), AchievementsManager.FILENAME);
	}
}
