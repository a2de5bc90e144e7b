package astro.engine.audio;

/**
 * Holds the stream type constants.
 */
public enum StreamType
{
	/** The System. */
	SYSTEM(1),
	/** The Ring. */
	RING(2),
	/** The Music. */
	MUSIC(3),
	/** The Alarm. */
	ALARM(4),
	/** The Notification. */
	NOTIFICATIONS(5);
	
	/** The stream type value */
	private final int value;
	
	/**
	 * Instantiates a new enum type object
	 *
	 * @param value the current value
	 */
	StreamType(final int value)
	{
		// These values match the AudioManager STREAM_SYSTEM, STREAM_RING, STREAM_MUSIC,
		// STREAM_ALARM and STREAM_NOTIFICATION constants.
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
