package astro.engine.graphics;

import astro.engine.components.Size;
import astro.engine.components.enums.DrawableType;
import astro.engine.files.IDisposable;
import astro.engine.graphics.controls.IControl;
import astro.engine.physics.bodies.IRigidBody;
import astro.engine.physics.bounds.IBoundingVolume;

/**
 * Defines an interface which is implmented by any View or Drawable object. Views define a rectangular space on the canvas which can be 
 * drawn to. A View also holds position information such as a Vector2d, and a width & height for computational efficiency.
 * @namespace	astro.engine.graphics
 */
public interface IView extends IRigidBody, IDisposable
{
	/**
	 * Sets the visibility of this View.
	 * @param	visible
	 */
	public void setVisible(boolean visible);
	/** Forces the View to be visible. */
	public void show();
	/** Forces the View to be invisible. */
	public void hide();
	/** Gets boolean indicating if the View is visible. */
	public boolean isVisible();
	/** Gets boolean indicating if this View is an IDrawable object. */
	public boolean isDrawable();
	/** Gets the DrawableType of this View. */
	public DrawableType getDrawableType();
	/** Gets the width of this View. */
	public float getWidth();
	/** Sets the width of this View. */
	public void setWidth(float width);
	/** Gets the height of this View. */
	public float getHeight();
	/** Sets the height of this View. */
	public void setHeight(float height);
	/** Gets a Size instance of this View. */
	public Size getSize();
	/** Sets the size of this View. */
	public void setSize(float width, float height);
	/** Sets the parent control of this View. */
	public void setParent(IControl control);
	/** Gets the parent control of this View; null if not set. */
	public IControl getParent();
	/** Gets a boolean indicating whether this View has a valid parent. */
	public boolean hasParent();
	/** Gets a boolean indicating if this View is on screen. A View should only be drawn if it is on screen. */
	public boolean isOnScreen();
	/** Sets the alpha of this View. The valid range is 0 <= alpha <= 255, where 0 is invisible and 255 is opaque. */
	public void setAlpha(int alpha);
	/** Gets the alpha of this View. The valid range is 0 <= alpha <= 255, where 0 is invisible and 255 is opaque. */
	public int getAlpha();
	
	/**
	 * In View this replaces the volume at index 0 and returns null without change when no volumes
	 * are kept or the argument is null.
	 */
	public IBoundingVolume setBoundingVolume(IBoundingVolume boundingVolume);
	public IBoundingVolume setBoundingVolume(int index, IBoundingVolume boundingvolume);
	public IBoundingVolume getBoundingVolume();
	public IBoundingVolume getBoundingVolume(int index);
	
	/**
	 * In View this returns false for non-drawable views, which keep no volume list.
	 */
	public boolean addBoundingVolume(IBoundingVolume boundingVolume);
	/**
	 * View refuses removal when exactly one volume remains, so a drawable keeps its last volume.
	 */
	public boolean removeBoundingVolume(IBoundingVolume boundingVolume);
	public IBoundingVolume removeBoundingVolume(int index);
	
	/**
	 * View builds a new axis-aligned box from the current position and size on every call, and
	 * returns null for non-drawable views.
	 */
	public IBoundingVolume getDefaultBoundingVolume();
	/**
	 * In View, clearing leaves a fresh default box rather than an empty list.
	 */
	public void clearBoundingVolumes();
}
