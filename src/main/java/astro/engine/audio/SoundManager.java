package astro.engine.audio;

import astro.engine.files.IDisposable;

import java.util.HashMap;
import java.util.Set;

/**
 * This is a singleton class which manages all the sounds played by the game engine.
 * Simply put a reference to each sound is held in one big HashMap structure, so that
 * all in the same place, and can be played from anywhere.
 */
public class SoundManager implements IDisposable {

	/** The single static instance of this class */
	private static SoundManager mInstance = null;
	/** Holds if this has been disposed of in memory */
	private boolean mDisposed = false;
	/** The key collection of SoundPlayers to sounds. */
	private HashMap<Integer, SoundPlayer> mSoundPlayers = null;
	/** Flag indicates whether all sound is muted */
	private boolean mIsMuted = false;

	/**
	 * The default constructor. Due to the fact it is private, it can not be called
	 * from outside the class.
	 * The constructor instantiates the HashMap of sounds for the game. But due to the
	 * fact it is private, this can only be done by the existing logic.
	 */
	private SoundManager() {
		// Created only through getInstance, and it starts unmuted with an empty map.
		this.mIsMuted = false;
		this.mSoundPlayers = new HashMap<Integer, SoundPlayer>();
		this.mDisposed = false;
	}

	/**
	 * Based on the method name implemented by this singleton.
	 * Returns the current instance of this object.
	 *
	 * @return the instance
	 */
	public static SoundManager getInstance() {
		//check if the existing static instance is null
		if (mInstance == null) {
			//if it is, create a new version
			mInstance = new SoundManager();
		}

		//either way return the instance
		return mInstance;
	}
	
	/**
	 * Load.
	 *
	 * @param musicUID the resource id of the sound
	 * @param musicID the sound id
	 * @param streams the streams
	 */
	public void load(final int musicUID, final int musicID, final int streams)
	{
		// The map is keyed by musicID, so loading an id that is already present replaces and
		// disposes the earlier player. A new player starts unmuted even if the manager is muted.
		final SoundPlayer oldPlayer = this.mSoundPlayers.put(musicID, new SoundPlayer(musicUID, musicID, streams));
		if (oldPlayer != null)
		{
			oldPlayer.dispose();
		}
	}
	
	/**
	 * Gets the sound ids.
	 *
	 * @return the sound ids
	 */
	public Set<Integer> getSoundIDs()
	{
		// This is the map's live key view, so later load and remove calls show up in it.
		return this.mSoundPlayers.keySet();
	}
	
	/**
	 * Play sound listed by ID
	 * 
	 * @param soundID The ID of the sound to play
	 * @param volume The volume, between 0 and 1
	 */
	public void play(final int soundID, final float volume)
	{
		//check that we are not muted and that the sound has been loaded
		if (!this.mIsMuted && this.mSoundPlayers.containsKey(soundID))
		{
			// The raw volume is passed on, and SoundPlayer scales it by the GlobalSound ratio. The
			// manager mute is checked before the per-sound mute.
			this.mSoundPlayers.get(soundID).play(volume);
		}
	}

	/**
	 * Removes the sound specified.
	 * 
	 * @param soundID The ID of the sound to remove
	 */
	public void remove(final int soundID)
	{
		//check that the sound has been loaded
		if (this.mSoundPlayers.containsKey(soundID))
		{
			//dispose of the sound object (to free memory)
			this.mSoundPlayers.get(soundID).dispose();
			//remove from the list
			this.mSoundPlayers.remove(soundID);
		}
	}

	/**
	 * Sets all the sounds to muted.
	 * 
	 * @param setMute true if it should be muted, false otherwise
	 */
	public void setMuted(final boolean setMute)
	{
		//set the internal flag to match this value
		this.mIsMuted = setMute;
		
		//loop through all the sound objects in the list
		for (final SoundPlayer sPlayer : this.mSoundPlayers.values())
		{
			// This overwrites any per-sound mute set earlier. Sounds loaded later do not get the
			// flag, but the manager flag still blocks them in play.
			sPlayer.setMuted(setMute);
		}
	}
	
	/**
	 * Set the muted status of an individual sound.
	 * 
	 * @param soundID The sound to mute
	 * @param setMute The mute value to set (true for mute, false for unmute)
	 */
	public void setMuted(final int soundID, final boolean setMute)
	{
		//check that the sound has been loaded
		if (this.mSoundPlayers.containsKey(soundID))
		{
			//update the mute status
			this.mSoundPlayers.get(soundID).setMuted(setMute);
		}
	}
	
	/**
	 * Indicates whether the sound manager is muted
	 *
	 * @return true if the sound manager is muted, false otherwise
	 */
	public boolean isMuted()
	{
		return this.mIsMuted;
	}

	/**
	 * Indicates whether the user given sound is muted. A sound that has not been loaded
	 * is reported as muted.
	 * 
	 * @param soundID The user given sound to check mute status on
	 * @return true if the user given sound is muted or not loaded, false otherwise
	 */
	public boolean isMuted(final int soundID)
	{
		//check that the sound exists
		return this.mSoundPlayers.containsKey(soundID) ? 
				this.mSoundPlayers.get(soundID).isMuted() : true;
	}
	
	/**
	 * Clears all the sounds from memory, disposing each sound before clearing the hash map
	 */
	public void clear() {
		//dispose of each sound object (to free memory)
		for (final SoundPlayer sPlayer : this.mSoundPlayers.values())
		{
			sPlayer.dispose();
		}
		//clear the map of all entries
		this.mSoundPlayers.clear();
	}

	/**
	 * Gets this object's disposed flag value
	 * 
	 * @return true if this is disposed, false otherwise
	 */
	public boolean isDisposed()
	{
		return this.mDisposed;
	}

	/**
	 * Gets the size of the hashmap of sounds.
	 *
	 * @return the size
	 */
	public int size() 
	{
		return this.mSoundPlayers.size();
	}
	
	/**
	 * Implements an unload function for the sound manager, to unload all sound information
	 * from memory.
	 */
	public void dispose() {
		//set the flag to allow objects to see it has been disposed of
		this.mDisposed = true;
		
		//dispose of the current instance
		mInstance = null;
		//clear the map from memory
		this.clear();
		// Like remove, each player is disposed before it is dropped. The next
		// getInstance call builds a fresh manager, and this instance must not be used again
		// because its map is gone.
		this.mSoundPlayers = null;
	}

}
