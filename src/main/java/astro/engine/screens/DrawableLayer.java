package astro.engine.screens;

import android.graphics.Canvas;

import astro.engine.components.enums.Layer;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;
import astro.engine.utils.extensions.CSArrayList;

/**
 * Represents a layer of objects to draw to a particular z-order.
 */
public class DrawableLayer
{
    /**
     * One static instance shared by every layer, returned for any index outside the list.
     */
    private final static IDrawable mDefaultDrawable = new Drawable(); //Empty variable to return in situations where an index isn't available.
    private Layer mLayer = Layer.FRONT;	//The type of layer this object stores.
    private CSArrayList<IDrawable>	 mDrawables = null;	//Array of objects to draw.
    /**
     * Must stay equal to the list size: draw loops up to this count. A larger count makes draw use
     * the default drawable for the extra indexes, and a smaller one skips drawables.
     */
    public int mDrawableCount = 0;	//Number of drawables in the layer.

    /**
     * Creates an instance of DrawableLayer.
     * @param layer The type of layer to store in this drawable layer.
     */
    public DrawableLayer(Layer layer) {
        //Determine the type of layer we're working with.
        mLayer = layer;
        mDrawables = new CSArrayList<IDrawable>();
        mDrawableCount = 0;
    }

    /**
     * The type of order layer this DrawableLayer represents.
     * @return Returns the z order layer this DrawableLayer represents.
     */
    public Layer getLayerType()
    {
        return mLayer;
    }

    /**
     * Removes all items from this DrawableLayer.
     */
    public void clear()
    {
        mDrawables.clear();
        mDrawableCount = 0;
    }

    /**
     * Adds a new drawable to the DrawableLayer.
     * @param drawable Drawable to add to the layer.
     */
    public void add(IDrawable drawable)
    {
        mDrawables.add(drawable);
        mDrawableCount++;
    }

    /**
     * Adds multiple drawables to the DrawableLayer.
     * @param drawables The drawables to add to the layer.
     */
    public void addRange(IDrawable... drawables)
    {
        //Add all the scene's drawables to the array.
        mDrawables.addAll(drawables);
        // The count grows by the number of arguments passed, so it matches what was handed to
        // addAll.
        mDrawableCount = mDrawableCount + drawables.length;
    }

    /**
     * Removes a drawable from the DrawableLayer.
     * @param drawable Drawable to remove from this item.
     * @return Returns true if the drawable is successfully removed. False if the drawable wasn't found in the group.
     */
    public boolean remove(IDrawable drawable)
    {
        // The count only drops when an item was actually found and removed.
        if (mDrawables.removeItem(drawable))
        {
            mDrawableCount--;
            return true;
        }

        return false;
    }

    /**
     * Gets the drawable at the specified index.
     * @param index Index to find the drawable at.
     * @return Returns the drawable found at the index. Otherwise, returns an empty default drawable.
     */
    public IDrawable get(int index)
    {
        // An out-of-range index returns the shared default drawable instead of throwing.
        try
        {
            return mDrawables.get(index);
        }
        catch (IndexOutOfBoundsException e)
        {
            return mDefaultDrawable;
        }
    }

    /**
     * Draws the IDrawables in the DrawableLayer to the specified canvas.
     * @param canvas The canvas to draw to.
     */
    public void draw(Canvas canvas)
    {
        //Draw each of the drawables.
        for (int d = 0; d < mDrawableCount; d++) get(d).draw(canvas);
    }
}
