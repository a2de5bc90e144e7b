package astro.engine.core.time;

/**
 * The time of the current game loop update. The game threads call update with the milliseconds
 * since their previous update, before passing this to the scenes.
 */
public class GameTime
{
	// Milliseconds since the previous update.
	public float ElapsedGameTime = 0f;
	// Set by the game threads when an update took longer than its frame period.
	public boolean IsRunningSlowly = false;
	
	/**
	 * Until the first update the elapsed time is one frame at the given rate: 50 gives 20 ms.
	 */
	public GameTime(int framesPerSecond)
	{
		ElapsedGameTime = 1000f / framesPerSecond;
	}
	
	public void update(long elapsedMillis)
	{
		ElapsedGameTime = elapsedMillis;
	}
	
	/**
	 * The elapsed time in seconds, the step used to integrate motion.
	 */
	public float deltaTime()
	{
		return ElapsedGameTime * 0.001f;
	}
}
