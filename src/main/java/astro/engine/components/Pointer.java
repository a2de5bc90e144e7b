/*
 * Holds one touch pointer's id, position and active flag; both constructors go through one
 * initialiser, and only position and activity can change afterwards.
 */
package astro.engine.components;

public class Pointer
{
	/**
	 * The -1 default is always replaced by the constructor's id, and no setter changes it later.
	 */
	private int		mPointerId	= -1;
	private float 	mX			= 0.0f;
	private float 	mY			= 0.0f;
	private boolean mActive		= false;
	
	/**
	 * Creates a pointer that starts active.
	 */
	public Pointer(int id, float x, float y)
	{
		initialise(id, x, y, true);
	}
	
	
	public Pointer(int id, float x, float y, boolean active)
	{
		initialise(id, x, y, active);
	}
	
	
	private void initialise(int id, float x, float y, boolean active)
	{
		mPointerId = id;
		setPosition(x, y);
		setActive(active);
	}
	
	
	public void setPosition(float x, float y)
	{
		mX = x;
		mY = y;
	}
	
	
	public float getX()
	{
		return mX;
	}
	
	
	public float getY()
	{
		return mY;
	}
	
	
	public void setActive(boolean active)
	{
		mActive = active;
	}
	
	
	public boolean isActive()
	{
		return mActive;
	}
	
	
	public int getPointerId()
	{
		return mPointerId;
	}
}
