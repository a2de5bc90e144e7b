package astro.engine.graphics.canvas;

/**
 * Definition for an event to draw something
 */
public interface ICanvasEvent
{
	/**
	 * Handle this event using the given canvas
	 */
    void handle(android.graphics.Canvas canvas);
}
