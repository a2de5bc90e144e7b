package astro.engine.audio;

import android.content.Context;
import android.media.MediaPlayer;

import astro.engine.files.IDisposable;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.maths.MathsHelper;

/**
 * The Class MusicPlayer. Handles a single instance of the sound stream.
 */
public class MusicPlayer
implements IDisposable,
MediaPlayer.OnPreparedListener,
MediaPlayer.OnErrorListener
{
	/** The tag used on log statements */
	private static final String TAG = "MusicPlayer";
	
	/** Current player state. */
	public enum State
	{
		/** The stopped. */
		STOPPED,
		/** The playing once. */
		PLAYING_ONCE,
		/** The playing loop. */
		PLAYING_LOOP,
		/** The paused. */
		PAUSED,
		/** The prepared. */
		PREPARED
	}

	/** The audio player object */
	private MediaPlayer mMediaPlayer = null;
	/** The music identifier. Used to flag the music clip that is currently playing */
	private int mMusicId = 0;
	/** The current state. */
	private State mCurrentState = State.PREPARED;
	/** The loop flag. */
	private boolean mLoopFlag = false;
	/** The play on prepare flag. */
	private boolean mPlayOnPrepare = false;
	/** Indicates whether this music player is muted */
	private boolean mIsMuted = false;
	/** Flag to indicates that this instance has already been disposed of */
	private boolean mReleased = false;
	/** The original, unmodified volume requested to set */
	private float mOriginalVolume = 0f;
	
	/**
	 * Instantiates a new music player.
	 *
	 * @param context The current context
	 * @param assetID The resource identifier
	 * @param musicId The music identifier
	 */
	public MusicPlayer(final Context context, final int assetID, final int musicId)
	{
		//initialise the class values
		this.setPlayOnPrepare(false);
		// Only used to label log lines and returned by getMusicId; it plays no part in playback.
		this.mMusicId = musicId;
		
		//create a new media player object
		this.mMediaPlayer = MediaPlayer.create(context, assetID);

		//reset the release flag
		this.mReleased = false;
		
		//set the prepared and error listeners
		this.mMediaPlayer.setOnPreparedListener(this);
		// MediaPlayer.create has already prepared the player before these listeners are attached,
		// so onPrepared is not called for that first preparation. The state is therefore set to
		// PREPARED by hand below.
		this.mMediaPlayer.setOnErrorListener(this);
		//return to the prepared state once a single play has finished
		this.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			public void onCompletion(final MediaPlayer mp)
			{
				if (MusicPlayer.this.mMediaPlayer != null && !MusicPlayer.this.mReleased)
				{
					MusicPlayer.this.mCurrentState = State.PREPARED;
				}
			}
		});

		//set the current state to prepared
		this.mCurrentState = State.PREPARED;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.media.MediaPlayer.OnPreparedListener#onPrepared(android.media.MediaPlayer)
	 */
	public void onPrepared(final MediaPlayer mp)
	{
		//check validity of object
		if (this.mMediaPlayer != null && !this.mReleased)
		{
			//set the current state to prepared
			this.mCurrentState = State.PREPARED;
			
			//check if the play on prepare flag has been set
			if (this.mPlayOnPrepare)
			{
				//start playing the music
				this.mMediaPlayer.start();
				//set the looping setting to the flag
				this.mMediaPlayer.setLooping(this.mLoopFlag);
				
				//change the state to the appropriate one depending on the flag
				this.mCurrentState = this.mLoopFlag ? State.PLAYING_LOOP : State.PLAYING_ONCE;
			}

			//log the state of the current music player
			LogCat.ilog(MusicPlayer.TAG, "Method: onPrepared   --  Current State: " + 
					this.getState() + "   --  PlayOnPrepare: " + 
					this.mPlayOnPrepare + " - " + 
					this.getMusicId());
		}
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see android.media.MediaPlayer.OnErrorListener#onError(android.media.MediaPlayer, int, int)
	 */
	public boolean onError(final MediaPlayer mp, final int what, final int extra)
	{
		//log the error received from the media player
		LogCat.ilog(MusicPlayer.TAG, "ERROR: What: " + what + 
				"  --  Extra: " + 
				extra + "   --  " + 
				this.getMusicId());

		// Returning false reports the error as unhandled to MediaPlayer. mCurrentState is left
		// unchanged here.
		return false;
	}

	/**
	 * Sets the volume.
	 *
	 * @param volume New volume
	 */
	public void setVolume(final float volume)
	{
		// The same value is sent to both channels.
		this.setVolume(volume, volume);
	}

	/**
	 * Sets the volume.
	 *
	 * @param leftVolume Left volume
	 * @param rightVolume Right volume
	 */
	public void setVolume(final float leftVolume, final float rightVolume)
	{
		//check validity of object
		if (this.mMediaPlayer != null)
		{
			//set the new volume settings to the media player
			this.mMediaPlayer.setVolume(leftVolume, rightVolume);
		}
	}

	/**
	 * Gets the volume.
	 */
	public float getVolume() 
	{
		// Returns the clamped requested volume in the 0..1 range, not the scaled value given to
		// MediaPlayer. It stays 0 until play is called with a volume other than -1.
		return this.mOriginalVolume;
	}
	
	/**
	 * Reset the volume back to its original value
	 */
	public void resetVolume()
	{
		// Recomputes the applied volume from the stored request through the GlobalSound ratio, so
		// a change there takes effect without calling play again.
		this.setVolume(GlobalSound.getInstance().getVolumeRatio(mOriginalVolume));
	}
	
	/**
	 * Sets the music to be muted.
	 * 
	 * @param setMute true if it should be muted, false otherwise
	 */
	public void setMuted(final boolean setMute)
	{
		// Only a real change acts. Muting stops playback, but unmuting does not restart it; the
		// caller has to call play or resume, and both refuse to run while muted.
		if (this.mIsMuted != setMute)
		{
			this.mIsMuted = setMute;
			
			//check if the music should be muted
			if (setMute)
			{
				//call the stop function
				this.stop();
			}
		}
	}
	
	/**
	 * Checks if this music player is currently muted
	 * 
	 * @return true if muted, false otherwise
	 */
	public boolean isMuted()
	{
		return this.mIsMuted;
	}
	
	/**
	 * Sets the looping.
	 *
	 * @param loopFlag the new looping
	 */
	public void setLooping(final boolean loopFlag)
	{
		// Only stored here; onPrepared applies it to the MediaPlayer.
		this.mLoopFlag = loopFlag;
	}

	/**
	 * Sets the play on prepare.
	 *
	 * @param playOnPrepare the new play on prepare
	 */
	public void setPlayOnPrepare(final boolean playOnPrepare)
	{
		// When true, onPrepared starts playback as soon as the player is prepared.
		this.mPlayOnPrepare = playOnPrepare;
	}

	/**
	 * Gets the state.
	 *
	 * @return the state
	 */
	public MusicPlayer.State getState()
	{
		return this.mCurrentState;
	}

	/**
	 * Gets the music id.
	 *
	 * @return the music id
	 */
	public int getMusicId() 
	{
		return this.mMusicId;
	}
	
	public void dispose()
	{
		//check validity of object
		if (this.mMediaPlayer != null)
		{
			//set the released flag
			this.mReleased = true;
			//release the media player
			this.mMediaPlayer.release();
			// Once this is null, every method that checks mMediaPlayer does nothing, and a second
			// dispose is harmless. onPrepared also checks mReleased in case a callback arrives
			// after release.
			this.mMediaPlayer = null;
		}
	}
	
	/**
	 * Checks if the media player has been flagged as released.
	 * 
	 * @return true if it has already been disposed of, false otherwise
	 */
	public boolean isDisposed()
	{
		//send back flag
		return this.mReleased;
	}
	
	/**
	 * Play the music clip.
	 *
	 * @param volume the volume
	 * @param loopFlag the loop flag
	 */
	public void play(float volume, final boolean loopFlag)
	{
		//check validity of media player and that we are not currently muted
		if (this.mMediaPlayer != null && !this.isMuted())
		{
			//log the call
			LogCat.ilog(MusicPlayer.TAG, "Method: Play   --  Current State: " + 
					this.getState() + "  --  Volume: " + 
					volume + " - " + 
					this.getMusicId());

			// -1 means keep the current volume. Any other value is clamped to 0..1 before scaling,
			// so 1.5 is stored as 1.
			if (volume != -1)
			{
				//set the default volume range values
				this.mOriginalVolume = MathsHelper.clamp(volume, 0f, 1f);
				
				//calculate the volume
				volume = GlobalSound.getInstance().getVolumeRatio(this.mOriginalVolume);
			}

			// Exceptions from MediaPlayer calls made in the wrong state are logged and swallowed,
			// and the state stays as it was.
			try
			{
				//set the new volume
				if (volume != -1f)
				{
					LogCat.ilog(MusicPlayer.TAG, "Volume: " + volume + "  - " + this.getMusicId());
					this.setVolume(volume);
				}

				//set the new loop setting
				this.setLooping(loopFlag);

				//set to play on prepare
				this.setPlayOnPrepare(true);

				//based on the current state of the music player
				switch (this.mCurrentState)
				{
					// A stopped MediaPlayer must be prepared again. The asynchronous onPrepared
					// callback then starts playback, because play-on-prepare was just set.
					case STOPPED: 
						//prepare the music asynchronously
						this.mMediaPlayer.prepareAsync();
						break;

					// A paused clip is stopped and re-prepared, so play restarts it from the
					// beginning. Use resume to continue from the pause position.
					case PAUSED: 
						//stop the music
						this.stop();
						//prepare the music asynchronously
						this.mMediaPlayer.prepareAsync();
						break;

					// No prepared callback will come in this state, so onPrepared is called
					// directly. In PLAYING_ONCE and PLAYING_LOOP, play only updates the volume and
					// flags.
					case PREPARED: 
						//make sure the object isnt playing
						if (!this.mMediaPlayer.isPlaying())
						{
							//run the on prepared method
							this.onPrepared(this.mMediaPlayer);
						}
						break;
				}
			}
			catch (final Exception ex)
			{
				//log the exception
				LogCat.ilog(ex.getMessage());
			}

			LogCat.ilog(MusicPlayer.TAG, "Close Method: Play   --  Current State: " + 
					this.getState() + " - " + 
					this.getMusicId());
		}
	}

	/**
	 * Pause the music clip.
	 */
	public void pause()
	{
		//check validity of media player
		if (this.mMediaPlayer != null)
		{
			//log the pausing of the current music
			LogCat.ilog(MusicPlayer.TAG, "Method: Pause  --  Current State: " + 
					this.getState() + " - " + 
					this.getMusicId());

			// Only the two playing states can be paused. Any other state is left as it is.
			try
			{
				//based on the current state
				switch (this.mCurrentState)
				{
					case PLAYING_ONCE: 
					case PLAYING_LOOP: 
						//pause the media player
						this.mMediaPlayer.pause();
						//set the current state to paused
						this.mCurrentState = State.PAUSED;
						break;
				}
			}
			catch (final Exception ex)
			{
				//log the exception
				LogCat.ilog(ex.getMessage());
			}

			LogCat.ilog(MusicPlayer.TAG, "Close Method: Pause  --  Current State: " + 
					this.getState() + " - " + 
					this.getMusicId());
		}
	}

	/**
	 * Stop the music clip.
	 */
	public void stop()
	{
		//check validity of media player
		if (this.mMediaPlayer != null)
		{
			//log the call to stop the current music
			LogCat.ilog(MusicPlayer.TAG, "Method: Stop   --  Current State: " + 
					this.getState() + " - " + 
					this.getMusicId());

			try
			{
				//based on the current state
				switch (this.mCurrentState)
				{
					//either for this one case or the other where the same statements were used
					//this avoids having to duplicate some code
					case PLAYING_ONCE:
					case PLAYING_LOOP: 
					// Paused and prepared players are also moved to STOPPED, so the next play or
					// resume has to re-prepare asynchronously. An already STOPPED player is not
					// touched.
					case PAUSED:
					case PREPARED:
						//stop the media player
						this.mMediaPlayer.stop();
						//set the current state to stopped
						this.mCurrentState = State.STOPPED;
						break;
				}
			}
			catch (final Exception ex)
			{
				//log the exception
				LogCat.ilog(ex.getMessage());
			}

			LogCat.ilog(MusicPlayer.TAG, "Close Method: Stop   --  Current State: " + 
					this.getState() + " - " + 
					this.getMusicId());
		}
	}

	/**
	 * Resume the music clip.
	 *
	 * @param loopFlag the loop flag
	 * @param onlyPaused the only paused check
	 */
	public void resume(final boolean loopFlag, final boolean onlyPaused)
	{
		//check validity of media player and that we are not currently muted
		if (this.mMediaPlayer != null && !this.isMuted())
		{
			//check if only the paused should be used, or indifferent to paused and not paused
			if (!onlyPaused || this.mCurrentState == State.PAUSED)
			{
				//log the resuming of the music object
				LogCat.ilog(MusicPlayer.TAG, "Method: Resume --  Current State: " + 
						this.getState() + " - " + 
						this.getMusicId());

				// When onlyPaused is false, resume also starts a STOPPED or PREPARED clip. Playing
				// states only get their flags updated.
				try
				{
					//set the looping flag with its new value
					this.setLooping(loopFlag);
					//set the play on prepare, as we are resuming and obviously want it to resume playing
					this.setPlayOnPrepare(true);

					//based the on the current state
					switch (this.mCurrentState)
					{
						case STOPPED: 
							//prepare the music for playing
							this.mMediaPlayer.prepareAsync();
							break;

						// Calling onPrepared directly makes start continue from the paused
						// position. The loop flag given here replaces the earlier one.
						case PAUSED:
						case PREPARED: 
							this.onPrepared(this.mMediaPlayer);
							break;
					}
				}
				catch (final Exception ex)
				{
					//log the exception
					LogCat.ilog(ex.getMessage());
				}

				LogCat.ilog(MusicPlayer.TAG, "Close Method: Resume --  Current State: " + 
						this.getState() + " - " + 
						this.getMusicId());
			}
		}
	}
}
