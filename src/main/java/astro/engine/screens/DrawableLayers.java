package astro.engine.screens;

import android.graphics.Canvas;

import astro.engine.components.enums.Layer;
import astro.engine.graphics.IDrawable;
import astro.engine.utils.extensions.CSArrayList;

/**
 * Class containing multiple layers of items to draw in a set z-order.
 */
public class DrawableLayers {

    private CSArrayList<DrawableLayer> mLayers = null;	//Drawable layers in the class.
    /**
     * Public and left untouched by unload, so reload can rebuild the same number of layers.
     */
    public int mLayerCount = 0;							//Drawable layer count, set in the constructor.
    /**
     * Reused on every draw call rather than declared per loop.
     */
    private DrawableLayer mLayerToDraw = null;			//Drawable layer to draw.

    /**
     * Creates an instance of DrawableLayers.
     * @param layerCount The number of drawable layers to store.
     */
    public DrawableLayers(int layerCount)
    {
        initialise(layerCount);
    }

    /**
     * Initialises the DrawableLayers object.
     * @param layerCount The number of drawable layers to store.
     */
    private void initialise(int layerCount)
    {
        //Initialise each of the layers.
        mLayers = new CSArrayList<DrawableLayer>(layerCount);
        // Layers are inserted in index order, so position i in the list always holds layer i.
        for (int i = 0; i < layerCount; i++)
        {
            // add, addRange and remove look layers up by layer.value(), so this relies on
            // Layer.map(i) returning a layer whose value() is i.
            mLayers.add(i, new DrawableLayer(Layer.map(i)));
        }
        mLayerCount = layerCount;
    }

    /**
     * Clears each of the drawable layers.
     */
    public void unload()
    {
        for (DrawableLayer layer : mLayers)
        {
            layer.clear();
        }
        // After this the list is empty while mLayerCount is unchanged. draw then skips every index
        // through its catch, until initialise runs again.
        mLayers.clear();
    }

    /**
     * Clears the contents of the DrawableLayers and re-creates empty layers.
     */
    public void reload()
    {
        //Get rid of the current view of each of the layers.
        unload();
        // Rebuilds with the count chosen at construction; any drawables added before the reload
        // are gone.
        initialise(mLayerCount);
    }

    /**
     * Adds a drawable to the specified layer.
     * @param layer Z order layer to add drawable to.
     * @param drawable Drawable to add to the z order layer.
     */
    public void add(Layer layer, IDrawable drawable)
    {
        mLayers.get(layer.value()).add(drawable);
    }

    /**
     * Adds a range of drawables to the DrawableLayer.
     * @param layer Z order layer to add drawables to.
     * @param drawables The drawables to add to the layer.
     */
    public void addRange(Layer layer, IDrawable... drawables)
    {
        mLayers.get(layer.value()).addRange(drawables);
    }

    /**
     * Removes a drawable from the requested z-order layer on the scene.
     * @param layer Z order layer to remove drawable from.
     * @param drawable Drawable to remove from the z order layer.
     * @return Returns true if the drawable is successfully removed. False if the drawable wasn't found in the group.
     */
    public boolean remove(Layer layer, IDrawable drawable)
    {
        return mLayers.get(layer.value()).remove(drawable);
    }

    /**
     * Draws everything in the DrawableLayers object.
     * @param canvas The canvas to draw to.
     */
    public void draw(Canvas canvas)
    {
        //Draw each of the layers.
        for (int l = 0; l < mLayerCount; l++)
        {
            // Layers draw from index 0 upward, so higher indexes are painted over lower ones. An
            // index missing after unload is skipped instead of aborting the frame.
            try
            {
                mLayerToDraw = mLayers.get(l);
                if (mLayerToDraw != null)	mLayerToDraw.draw(canvas);
            }
            catch (IndexOutOfBoundsException e) { }
        }
    }
}
