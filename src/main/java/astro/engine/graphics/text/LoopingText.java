package astro.engine.graphics.text;

import android.graphics.Paint;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.screens.ScreenManager;

public class LoopingText
extends Text
{
	private float mMoveRate = 0.0f;
	
	public LoopingText(Vector2d position, String text, int colour, float size, float moveRate)
	{
		super(text, position, colour, size);
		initialise(moveRate);
	}
	
	public LoopingText(Vector2d position, String text, Paint paint, float size, float moveRate)
	{
		super(text, position, paint);
		initialise(moveRate);
	}
	
	private void initialise(float moveRate)
	{
		// Forced negative so the text always scrolls left: 5 and -5 both become -5.
		mMoveRate = moveRate >= 0.0f ? -1.0f * moveRate : moveRate;
		// Horizontal centring is off so the x position is the left edge, which the wrap test
		// relies on.
		CentreTextHorizontally = false;
	}
	
	@Override
	public int update(GameTime gameTime)
	{
		// Update the position from the direction and speed
		integrate(mMoveRate, 0.0f, gameTime.deltaTime());

		// Wrap back to the right edge once the text is fully off the left of the screen
		if(getXPosition() + getWidth() <= 0.0f)
		{
			// Restarts just past the right edge of the screen.
			setPosition(ScreenManager.getInstance().getWidth(), getYPosition());
		}
		
		return 0;
	}
}
