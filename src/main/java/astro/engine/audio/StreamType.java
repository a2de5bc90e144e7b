package astro.engine.audio;

import android.media.AudioManager;

/**
 * Holds the stream type constants.
 */
public enum StreamType
{
	/** The System. */
	SYSTEM(AudioManager.STREAM_SYSTEM),
	/** The Ring. */
	RING(AudioManager.STREAM_RING),
	/** The Music. */
	MUSIC(AudioManager.STREAM_MUSIC),
	/** The Alarm. */
	ALARM(AudioManager.STREAM_ALARM),
	/** The Notification. */
	NOTIFICATIONS(AudioManager.STREAM_NOTIFICATION);
	
	/** The stream type value */
	private final int value;
	
	/**
	 * Instantiates a new enum type object
	 *
	 * @param value the current value
	 */
	StreamType(final int value)
	{
		this.value = value;
	}

	/**
	 * Gets the current value
	 *
	 * @return the value
	 */
	public int value()
	{
		// Passed as the stream type when a SoundPool is built.
		return this.value;
	}
}
