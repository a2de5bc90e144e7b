/*
 * Describes one pointer event: its position, an event code, the pointer count and the id of the
 * pointer involved.
 */
package astro.engine.handlers.events;

import astro.engine.geometry.vectors.Vector2d;

public class EventPointerArgs extends EventArgs
{
	private Vector2d mPosition = null;
	private int mCode = 0;
	private int mPointerId = -1;
	private int mPointerCount = 0;
	
	public EventPointerArgs()
	{
		// Placeholder values: origin position, code -1, no pointers and pointer id -1.
		initialise(0, 0, -1, 0, -1);
	}
	
	public EventPointerArgs(float x, float y, int code, int pointerCount, int pointerId)
	{
		initialise(x, y, code, pointerCount, pointerId);
	}
	
	/**
	 * The argument order differs from the field order: code comes before pointerCount, then
	 * pointerId.
	 */
	private void initialise(float x, float y, int code, int pointerCount, int pointerId)
	{
		mPosition = new Vector2d(x, y);
		mCode = code;
		mPointerCount = pointerCount;
		mPointerId = pointerId;
	}
	
	public Vector2d getPosition()
	{
		return mPosition;
	}
	
	public float getXPosition()
	{
		return mPosition.X;
	}
	
	public float getYPosition()
	{
		return mPosition.Y;
	}
	
	public int getCode()
	{
		return mCode;
	}
	
	public int getPointerId()
	{ 
		return mPointerId; 
	}
	
	public int getPointerCount()
	{ 
		return mPointerCount; 
	}
}
