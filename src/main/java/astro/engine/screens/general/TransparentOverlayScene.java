/*
 * Dims whatever lies beneath with a single full-screen box filled with one colour at a set alpha.
 * The colour is black at alpha 100 unless the two-argument constructor supplies others. The box is
 * built in load() from the screen size and centre at that moment and placed on the background
 * layer. A back-key quit listener closes the scene.
 */
package astro.engine.screens.general;

import android.graphics.Color;
import android.view.KeyEvent;

import astro.engine.components.enums.Layer;
import astro.engine.core.time.GameTime;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.shapes.DrawableBox;
import astro.engine.handlers.keys.general.KeyHelper;
import astro.engine.screens.Scene;
import astro.engine.screens.ScreenManager;

public class TransparentOverlayScene extends Scene
{
    /**
     * Stays null until load() creates it.
     */
    private DrawableBox mTransparentOverlay = null;
    private int mColour = Color.BLACK;
    private int mAlpha = 100;

    public TransparentOverlayScene()
    {
        super(false, null, false);
        mColour = Color.BLACK;
        mAlpha = 100;
    }

    /**
     * The colour and alpha are only stored here and take effect when load() builds the box.
     */
    public TransparentOverlayScene(int colour, int alpha)
    {
        super(false, null, false);
        mColour = colour;
        mAlpha = alpha;
    }

    public void load()
    {
        mTransparentOverlay = new DrawableBox(
                ScreenManager.getInstance().getScreenCentre(),
                ScreenManager.getInstance().getWidth(),
                ScreenManager.getInstance().getHeight(), Fill.create(
                        mColour), null, null);
        
        // Alpha is applied to the box after it is built, separately from the fill colour.
        mTransparentOverlay.setAlpha(mAlpha);
        addDrawable(Layer.BACKGROUND, mTransparentOverlay);
        
        // Close this screen if back button pressed
        addKeyListener(KeyHelper.getQuitOnBackHandler(this, true));
        super.load();
    }

    /**
     * The received coveredByOtherScreen is replaced with false before it reaches the base.
     */
    public int update(GameTime gameTime, boolean otherScreenHasFocus, boolean coveredByOtherScreen)
    {
        // Call base implementation to ensure keys are handled
        return super.update(gameTime, otherScreenHasFocus, false);
    }

    /**
     * The base passes keys to the listeners, among them the back handler added in load().
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        return super.onKeyDown(keyCode, keyEvent);
    }
}
