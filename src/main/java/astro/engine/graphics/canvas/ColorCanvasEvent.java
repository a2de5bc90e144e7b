package astro.engine.graphics.canvas;

/**
 * Event to draw a colour
 */
public class ColorCanvasEvent extends BaseCanvasEvent
{
	// The colour to draw
	private int mColour = 0;

	/**
	 * Create a new draw colour command
	 * @param	colour		the colour to fill the canvas with
	 */
    public ColorCanvasEvent(int colour)
    {
    	// No paint is passed to the base class, so mPaint stays null.
    	mColour = colour;
    }

	/**
	 * Draw the colour 
	 */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
		canvas.drawColor(mColour);
    }
}
