package astro.engine.graphics.canvas;

/**
 * Event to rotate the canvas
 */
public class RotateCanvasEvent extends BaseCanvasEvent
{
	// The point around which the canvas should be rotated
	private float mX = 0;
	private float mY = 0;

	// The rotation angle in degrees
	private float mDegrees = 0F;
	
	/**
	 * Create a new draw Rotate command
	 * @param	degrees		the number of degrees to rotate
	 * @param	x			the x coord of the centre of rotation
	 * @param	y			the y coord of the centre of rotation
	 */
    public RotateCanvasEvent(float degrees, float x, float y)
    {
    	// No paint is needed, so mPaint stays null.
    	mDegrees = degrees;
    	
    	mX = x;
    	mY = y;
    }

	/**
	 * Handle this event by rotating the canvas
	 */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
		// Rotates about (mX, mY) and affects every later event until a restore.
		canvas.rotate(mDegrees, mX, mY);
    }
}
