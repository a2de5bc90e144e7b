package astro.engine.graphics.canvas;

/**
 * Event to restore the canvas
 */
public class RestoreCanvasEvent extends BaseCanvasEvent
{
	/**
	 * Create a new Restore command
	 */
    public RestoreCanvasEvent()
    {
    }

	/**
	 * Handle this event by restoring the canvas
	 */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
		// Pairs with an earlier SaveCanvasEvent; Android throws if nothing is left to restore.
		canvas.restore();
    }
}
