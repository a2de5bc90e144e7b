package astro.engine.graphics.canvas;

/**
 * Event to save the canvas
 */
public class SaveCanvasEvent implements ICanvasEvent
{
	/**
	 * Create a new draw Save command
	 */
    public SaveCanvasEvent()
    {
    }

	/**
	 * Handle this event by saving the canvas
	 */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
		// The state saved here is undone by the next RestoreCanvasEvent in the queue.
		canvas.save();
    }
}
