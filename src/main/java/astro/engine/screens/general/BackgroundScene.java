package astro.engine.screens.general;

import android.view.KeyEvent;

import astro.engine.components.enums.Layer;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Background;
import astro.engine.handlers.keys.general.KeyHelper;
import astro.engine.screens.Scene;

public class BackgroundScene extends Scene
{
    private Background mBackground = null;
    private int mTextureColourId = -1;
    private boolean mIsColour = false;

    public BackgroundScene(int textureId, boolean isColour)
    {
        super(false, null, false);
        mTextureColourId = textureId;
        mIsColour = isColour;
    }

    public void load()
    {
        // The same id is a colour when mIsColour is set, and otherwise a texture drawn from the
        // origin.
        if (mIsColour)
            mBackground = new Background(mTextureColourId);
        else
            mBackground = new Background(Vector2d.zeros(), mTextureColourId);

        addDrawable(Layer.BACKGROUND, mBackground);
        
        // Close this screen if back button pressed
        addKeyListener(KeyHelper.getQuitOnBackHandler(this, true));

        super.load();
    }

    public void unload()
    {
        // Assumes load() has already run, since mBackground stays null until then.
        mBackground.recycle();
        super.unload();
    }

    /**
     * Passes coveredByOtherScreen as false so the base never treats this backdrop as covered.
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
