/*
 * Text that drifts by a fixed offset on each update while the fading behaviour it inherits runs as
 * before. Both constructors pass their arguments up, then store the drift speeds, which the
 * setters can change at any time.
 */
package astro.engine.graphics.text;

import android.graphics.Paint;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;

public class FloatingFadingText
extends FadingText
{
	/**
	 * Added to the X position once per update call and not scaled by elapsed time, so 0.5 over 60
	 * calls moves the text 30 units.
	 */
	private float mFloatSpeedX = 0.0f;
	private float mFloatSpeedY = 0.0f;
	
	public FloatingFadingText(String text, Vector2d position, int colour, float size, float floatSpeedX, float floatSpeedY, long fullVisibilityTime, long startInvisibleTime, long fadeValue, long maxVisibilityDuration)
	{
		super(text, position, colour, size, fullVisibilityTime, startInvisibleTime, fadeValue, maxVisibilityDuration);
		initialise(floatSpeedX, floatSpeedY);
	}
	
	public FloatingFadingText(String text, Vector2d position, Paint paint, float floatSpeedX, float floatSpeedY, long fullVisibilityTime, long startInvisibleTime, long fadeValue, long maxVisibilityDuration)
	{
		super(text, position, paint, fullVisibilityTime, startInvisibleTime, fadeValue, maxVisibilityDuration);
		initialise(floatSpeedX, floatSpeedY);
	}
	
	private void initialise(float floatSpeedX, float floatSpeedY)
	{
		mFloatSpeedX = floatSpeedX;
		mFloatSpeedY = floatSpeedY;
	}

	public float getFloatSpeedX()
	{
		return mFloatSpeedX;
	}
	public void setFloatSpeedX(float floatSpeedX)
	{
		this.mFloatSpeedX = floatSpeedX;
	}
	
	public float getFloatSpeedY()
	{
		return mFloatSpeedY;
	}
	public void setFloatSpeedY(float floatSpeedY)
	{
		this.mFloatSpeedY = floatSpeedY;
	}
	
	@Override
	public int update(GameTime gameTime)
	{
		// The move happens before the superclass update runs, so that update sees the shifted
		// position, and its result is returned unchanged.
		this.setXPosition(this.getXPosition() + mFloatSpeedX);
		this.setYPosition(this.getYPosition() + mFloatSpeedY);
		
		return super.update(gameTime);
	}
}
