/*
 * Extends a pointer event with a movement delta and classifies a drag against a start point.
 */
package astro.engine.handlers.events;

import astro.engine.components.enums.Direction;
import astro.engine.geometry.vectors.Vector2d;

public class EventScrollingPointerArgs extends EventPointerArgs
{
	private Vector2d mDeltaPosition = null;
	
	/**
	 * Also runs the parent's no-argument constructor implicitly, so position and ids get its
	 * placeholder values.
	 */
	public EventScrollingPointerArgs()
	{
		initialise(0, 0);
	}
	
	public EventScrollingPointerArgs(float dx, float dy, float x, float y,  int code, int pointerCount, int pointerId)
	{
		super(x, y, code, pointerCount, pointerId);
		initialise(dx, dy);
	}
	
	private void initialise(float dx, float dy)
	{
		mDeltaPosition = new Vector2d(dx, dy);
	}
	
	public Vector2d getDeltaPosition()
	{
		return mDeltaPosition;
	}
	
	public float getDXPosition()
	{
		return mDeltaPosition.X;
	}
	
	public float getDYPosition()
	{
		return mDeltaPosition.Y;
	}
	
	/**
	 * Picks the axis with the larger distance from startPosition to the current position, not the
	 * delta. Y grows downward, so a negative y distance means UP. Equal distances, including no
	 * movement, return NEUTRAL. Example: start (10,10) and position (4,12) give x -6 and y 2; 6 >
	 * 2, so the result is LEFT.
	 */
	public Direction getDirection(Vector2d startPosition)
	{
		float xStartDistance = getPosition().X - startPosition.X;
		float yStartDistance = getPosition().Y - startPosition.Y;
		Direction direction = Direction.NEUTRAL;
		
		if (xStartDistance < 0 && -xStartDistance > (yStartDistance < 0 ? -yStartDistance : yStartDistance))
		{
			direction = Direction.LEFT;
		}
		else if (xStartDistance > 0 && xStartDistance > (yStartDistance < 0 ? -yStartDistance : yStartDistance))
		{
			direction = Direction.RIGHT;
		}
		else if (yStartDistance < 0 && -yStartDistance > (xStartDistance < 0 ? -xStartDistance : xStartDistance))
		{
			direction = Direction.UP;
		}
		else if (yStartDistance > 0 && yStartDistance > (xStartDistance < 0 ? -xStartDistance : xStartDistance))
		{
			direction = Direction.DOWN;
		}
	
		return direction;
	}
}
