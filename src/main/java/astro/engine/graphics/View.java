package astro.engine.graphics;

import astro.engine.components.Size;
import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.IControl;
import astro.engine.maths.MathsHelper;
import astro.engine.physics.bodies.RigidBody;
import astro.engine.physics.bounds.BoundingAABB;
import astro.engine.physics.bounds.IBoundingVolume;
import astro.engine.screens.ScreenManager;
import astro.engine.utils.extensions.CSArrayList;

/**
 * Class can be used as a base for any object drawn using a canvas. It represents a simple rectangle on the
 * screen that can be moved using Newtonian physics. A View can also be controlled using a Control.
 * @namespace	astro.engine.graphics
 */
public class View extends RigidBody implements IView
{
	/** The parent control of this view. */
	private IControl mParent = null;
	/** The alpha value representing the opacity of this view. */
	private int mAlpha = 255;
	/** A wrapper object providing width and height information and associated functions. */
	private Size mSize = null;
	/** The visibility of this view. */
	private boolean mVisible = true;
	/** Represents whether this View object can be treated as a Drawable object. */
	private boolean mDrawable = false;
	/** Bounding volumes used for collision detection purposes. */
	private CSArrayList<IBoundingVolume> mBoundingVolumes = null;
	/** Internal boolean flag indicating whether this View has been disposed. */
	private boolean mDisposed = false;
	
	/**
	 * Every constructor ends in initialise(), which sets size and decides drawability;
	 * constructors without width and height start at 0 by 0.
	 */
	protected View(DrawableType drawableType)
	{
		super();
		initialise(0, 0, drawableType);
	}
	
	protected View(Vector2d position, DrawableType drawableType)
	{
		super(position);
		initialise(0, 0, drawableType);
	}
	
	protected View(Vector2d position, float width, float height, DrawableType drawableType)
	{
		super(position);
		initialise(width, height, drawableType);
	}
	
	protected View(Vector2d position, Vector2d velocity, float mass, DrawableType drawableType)
	{
		super(position, velocity, mass);
		initialise(0, 0, drawableType);
	}
	
	protected View(Vector2d position, float width, float height, Vector2d velocity, float mass, DrawableType drawableType)
	{
		super(position, velocity, mass);
		initialise(width, height, drawableType);
	}
	
	/**
	 * Non-drawable views keep mBoundingVolumes null, which every bounding-volume method treats as
	 * having no volumes.
	 */
	private void initialise(float width, float height, DrawableType drawableType)
	{
		mSize = new Size(width, height);
		
		// Does the passed drawableType indicate this is a Drawable object. UNSET tells the class to infer the
		// drawable nature from whether or not it sub-classes Drawable. Otherwise the enum indicates if it is a Drawable object.
		mDrawable = (drawableType == DrawableType.UNSET) ? 
				this instanceof IDrawable : (drawableType == DrawableType.DRAWABLE);
		// If it is a drawable then add the bounding BB.
		if (mDrawable)
		{
			mBoundingVolumes = new CSArrayList<IBoundingVolume>(1);
			// getDefaultBoundingVolume() returns null while the list is null, so the list must be
			// created before this call.
			mBoundingVolumes.add(getDefaultBoundingVolume());
		}
	}
	
	@Override
	public void setVisible(boolean visible)
	{
		mVisible = visible;
	}
	
	@Override
	public void show()
	{
		mVisible = true;
	}
	
	@Override
	public void hide()
	{
		mVisible = false;
	}
	
	@Override
	public boolean isVisible()
	{
		return mVisible;
	}
	
	@Override
	public boolean isDrawable()
	{
		return mDrawable;
	}
	
	@Override
	public DrawableType getDrawableType()
	{
		// UNSET is never reported, because it is resolved to drawable or not at construction.
		return mDrawable ? DrawableType.DRAWABLE : DrawableType.NON_DRAWABLE;
	}
	
	@Override
	public void dispose()
	{
		// Only sets the flag; nothing is released here.
		mDisposed = true;
	}
	
	@Override
	public boolean isDisposed()
	{
		return mDisposed;
	}
	
	/**
	 * Gets the width of this view.
	 * @return	Float containing the width of this control.
	 */
	@Override
	public float getWidth() { return mSize.Width; }
	
	@Override
	public float getHeight() { return mSize.Height; }
	
	@Override
	public Size getSize() { return mSize; }
	
	@Override
	public void setWidth(float width)
	{
		// Only the first volume follows the size; any added volumes keep their own.
		mSize.set(width, mSize.Height);
		// Update the width of the bounding AABB volume as well.
		if (mBoundingVolumes != null && !mBoundingVolumes.isEmpty())
		{
			mBoundingVolumes.getFirst().setWidth(width);
		}
	}

	@Override
	public void setHeight(float height)
	{
		mSize.set(mSize.Width, height);
		// Update the height of the bounding AABB volume as well.
		if (mBoundingVolumes != null && !mBoundingVolumes.isEmpty())
		{
			mBoundingVolumes.getFirst().setHeight(height);
		}
	}
	
	@Override
	public void setSize(float width, float height)
	{
		mSize.set(width, height);
		if (mBoundingVolumes != null && !mBoundingVolumes.isEmpty())
		{
			mBoundingVolumes.getFirst().setSize(width, height);
		}
	}
	
	@Override
	public void setAlpha(int alpha)
	{
		// Clamped to 0..255, so 300 is stored as 255.
		mAlpha = MathsHelper.clamp(alpha, 0, 255);
	}
	
	@Override
	public int getAlpha()
	{
		return mAlpha;
	}
	
	//region Bounding Volume methods 
	@Override
	public IBoundingVolume removeBoundingVolume(int index)
	{
		// Refuses when exactly one volume remains, so the view keeps at least one.
		if (mBoundingVolumes != null && mBoundingVolumes.size() != 1)
		{
			return mBoundingVolumes.removeAt(index);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public boolean removeBoundingVolume(IBoundingVolume boundingVolume)
	{
		if (mBoundingVolumes != null && mBoundingVolumes.size() != 1)
		{
			return mBoundingVolumes.removeItem(boundingVolume);
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public boolean addBoundingVolume(IBoundingVolume boundingVolume)
	{
		return  (mBoundingVolumes == null) ? false : mBoundingVolumes.add(boundingVolume);
	}
	
	@Override
	public void clearBoundingVolumes()
	{
		if (mBoundingVolumes != null)
		{
			mBoundingVolumes.clear();
			// A default box from the current position and size is re-added, so the list is not
			// left empty.
			mBoundingVolumes.add(getDefaultBoundingVolume());
		}
	}
	
	@Override
	public IBoundingVolume getDefaultBoundingVolume()
	{
		// Returns a new box each call, not the stored first volume.
		return (mBoundingVolumes == null) ? null :
			new BoundingAABB(getPosition(), getWidth(), getHeight());
	}
	
	@Override
	public IBoundingVolume setBoundingVolume(IBoundingVolume boundingvolume)
	{
		// Index 0 is the volume that setWidth, setHeight and setSize keep resized.
		return (mBoundingVolumes == null  || boundingvolume == null) ? null :
				mBoundingVolumes.set(0, boundingvolume);
	}
	
	@Override
	public IBoundingVolume setBoundingVolume(int index, IBoundingVolume boundingvolume)
	{
		return (mBoundingVolumes == null  || boundingvolume == null) ? null :
				mBoundingVolumes.set(index, boundingvolume);
	}
	
	private void setBoundingVolumePosition(float newX, float newY)
	{
		if (mBoundingVolumes != null)
		{
			for (int i = 0; i < mBoundingVolumes.size(); i++)
			{
				// Callers pass offsets (new position minus current), applied with dt 1. For
				// example, moving x from 10 to 25 shifts each volume by 15.
				mBoundingVolumes.get(i).integrate(newX, newY, 1);
			}
		}
	}
	
	@Override
	public IBoundingVolume getBoundingVolume()
	{
		return mBoundingVolumes != null && !mBoundingVolumes.isEmpty() ? 
				mBoundingVolumes.getFirst() : null;
	}
	
	@Override
	public IBoundingVolume getBoundingVolume(int index)
	{
		return (mBoundingVolumes == null) ? null : mBoundingVolumes.get(index);
	}
	//endregion
	
	//region Bounding Volume Integration Override Methods
	@Override
	public void setPosition(Vector2d position)
	{
		// Modify the bounding Volume position.
		setBoundingVolumePosition((position.X - getXPosition()), (position.Y - getYPosition()));
		// Must run after the volumes move. The offset is read from the current position, which
		// would already equal the new one if the order were reversed.
		super.setPosition(position);
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		// Modify the bounding Volume position.
		setBoundingVolumePosition(x - getXPosition(), y - getYPosition());
		super.setPosition(x, y);
	}
	
	@Override
	public void setXPosition(float x)
	{
		// Modify the bounding Volume position.
		setBoundingVolumePosition(x - getXPosition(), 0);
		super.setXPosition(x);
	}
	
	@Override
	public void setYPosition(float y)
	{
		// Modify the bounding Volume position.
		setBoundingVolumePosition(0, y - getYPosition());
		super.setYPosition(y);
	}
	
	@Override
	public void integrate(float dt)
	{
		// Volumes shift by velocity times dt. For example, velocity (4, -2) with dt 0.5 moves them
		// by (2, -1).
		setBoundingVolumePosition(Velocity.X * dt, Velocity.Y * dt);
		super.integrate(dt);
	}
	
	@Override
	public void integrate(Vector2d velocity, float dt)
	{
		setBoundingVolumePosition(velocity.X * dt, velocity.Y * dt);
		super.integrate(velocity, dt);
	}
	
	@Override
	public void integrate(float newX, float newY, float dt)
	{
		// Here newX and newY are scaled by dt like a velocity, not used as coordinates.
		setBoundingVolumePosition(newX * dt, newY * dt);
		super.integrate(newX, newY, dt);
	}
	//endregion
	
	/**
	 * Sets the parent control of this view.
	 * @param control	The parent control. Null to disassociated this view with its parent.
	 */
	public void setParent(IControl control) { mParent = control; }
	/**
	 * Gets the parent of this view.
	 * @return	A reference to the parent; null if this object has no parent.
	 */
	public IControl getParent() { return mParent; }
	/**
	 * Whether or not this view is associated with a parent control.
	 * @return	True if this View is attached to a Control.
	 */
	public boolean hasParent() { return mParent != null; }
	
	/**
	 * Accesses whether this View is currently on screen. To prevent unecessary calculations, off screen Views
	 * should not be drawn.
	 * @return	A boolean indicating this view is on screen.
	 */
	public boolean isOnScreen()
	{
		// Position is treated as the centre, so a view is on screen when its box overlaps
		// 0..screen width and 0..screen height. For example, with HalfWidth 10, x -9 is on screen
		// (right edge 1 > 0) but x -10 is not.
		return (getXPosition() - mSize.HalfWidth < ScreenManager.getInstance().getWidth())
				&& (getXPosition() + mSize.HalfWidth > 0)
				&& (getYPosition() - mSize.HalfHeight < ScreenManager.getInstance().getHeight())
				&& (getYPosition() + mSize.HalfHeight > 0);
	}
}
