package astro.engine.audio;

import android.media.SoundPool;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;
import astro.engine.handlers.loggers.LogCat;

/**
 * The Class SoundPlayer.
 */
public class SoundPlayer 
implements IDisposable, 
SoundPool.OnLoadCompleteListener 
{
	/** The tag used on log statements */
	private static final String TAG = "SoundPlayer";
	
	/** The sound id that was passed to the constructor */
	private int mSoundId = 0; 
	/** The sound pool id that was returned on the load complete method */
	private int mSoundPoolId = 0;
	/** Indicates whether the sound should play on an infinite loop */
	private boolean mIsLooping = false;
	/** Indicates whether the sound is muted */
	private boolean mIsMuted = false;
	/** The sound pool object (which is actually the sound player) */
	private SoundPool mSoundPool = null; 
	/** Flag to indicates that this instance has already been disposed of */
	private boolean mReleased = false;
	
	/**
	 * Instantiates a new sound player.
	 * 
	 * @param resID The resource of the sound to load
	 * @param soundID The soundID to identify which sound, useful for later removal
	 * @param streams The number of streams the sound will be based on
	 */
	public SoundPlayer(final int resID, final int soundID, final int streams)
	{
		// Loading is asynchronous. Until onLoadComplete succeeds, mSoundPoolId stays 0 and play
		// does nothing. The last SoundPool argument is the sample-rate-converter quality, for
		// which 0 is the default.
		this.mSoundId = soundID;
		
		//create a new sound pool object and define the type of sound
		this.mSoundPool = new SoundPool(streams, 
				GlobalSound.getInstance().getStreamType().value(), 
				0);
		
		//set the release flag
		this.mReleased = false;
		
		//set this class as the load complete listener
		this.mSoundPool.setOnLoadCompleteListener(this);

		//load the sound, at priority 0
		this.mSoundPool.load(GlobalContext.getInstance().getContext(), resID, 0);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see android.media.SoundPool.OnLoadCompleteListener#onLoadComplete(android.media.SoundPool, int, int)
	 */
	public void onLoadComplete(final SoundPool sPool, final int sampleId, final int status) 
	{
		//check the status of the sound load, if 0 then it was successful
		if (status == 0)
		{
			//set the sound pool id
			this.mSoundPoolId = sampleId;
		}
		else
		{
			//log the failure
			LogCat.ilog(SoundPlayer.TAG, "Error in SoundPlayer. Sound ID: " + 
					this.mSoundId +
					", Status: " + 
					status);
		}
	}

	/**
	 * Gets the sound id.
	 *
	 * @return the sound id
	 */
	public int getSoundId()
	{
		return this.mSoundId;
	}
	
	/**
	 * Gets the sound pool id.
	 *
	 * @return the sound pool id
	 */
	public int getSoundPoolId()
	{
		// 0 until the load completes with status 0.
		return this.mSoundPoolId;
	}
	
	/**
	 * Checks if the sound player has been flagged as released.
	 * @return true if it has already been disposed of, false otherwise
	 */
	public boolean isDisposed() 
	{
		//send back flag
		return this.mReleased;
	}
	
	/**
	 * Plays the sound at the specified volume.
	 * 
	 * @param volume The volume of the sound
	 */
	public void play(final float volume){
		//check validity of sound pool and that we are not currently muted
		if (!this.mIsMuted && !this.mReleased && this.mSoundPoolId > 0 && this.mSoundPool != null)
		{
			//set the volume after it has been determined
			final float modifiedVolume = GlobalSound.getInstance().getVolumeRatio(volume);
			
			//play the sound
			this.mSoundPool.play(this.mSoundPoolId, //the sound ID
					modifiedVolume, //the volume of the left speaker
					modifiedVolume, //the volume of the right speaker
					0, //priority
					(this.mIsLooping ? -1 : 0), //loop indefinitely, or play once
					1.0f); // the playback speed
		}
	}
	
	/**
	 * Sets the sound to be muted.
	 * 
	 * @param setMute true if it should be muted, false otherwise
	 */
	public void setMuted(final boolean setMute)
	{
		// This only blocks later play calls. Streams already started keep playing.
		this.mIsMuted = setMute;
	}
	
	/**
	 * Checks if this sound player is currently muted
	 * 
	 * @return true if muted, false otherwise
	 */
	public boolean isMuted()
	{
		return this.mIsMuted;
	}
	
	/**
	 * Sets whether the sound should keep looping indefinitely
	 * @param loopFlag The looping flag.
	 */
	public void setLooping(final boolean loopFlag)
	{
		// Read at each play, where true becomes a loop count of -1 (endless). Streams that are
		// already playing are not affected.
		this.mIsLooping = loopFlag;
	}
	
	/**
	 * Checks whether the sound is looping.
	 *
	 * @return the loop flag
	 */
	public boolean isLooping() 
	{
		return this.mIsLooping;
	}
	
	/**
	 * Implements the Unload method, completely dispose of the SoundPlayer
	 * from memory.
	 */
	public void dispose()
	{
		//set the released flag
		this.mReleased = true;
		//release the sound pool
		this.mSoundPool.release();
		//set the reference to null, ready to be garbage collected
		this.mSoundPool = null;
	}
}
