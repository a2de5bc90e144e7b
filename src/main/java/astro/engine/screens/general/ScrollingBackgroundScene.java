/*
 * Scrolls three background tiles endlessly along one axis. load() lays them edge to edge behind
 * the screen, against the direction of travel, and gives each the same velocity. update() moves
 * them, and when one has left the screen entirely it jumps three screen lengths back, so the strip
 * never runs out. The scroll sign is fixed at construction. stop() and start() toggle a flag that
 * freezes or resumes the tiles, while the base update still runs every frame.
 */
package astro.engine.screens.general;

import android.view.KeyEvent;

import astro.engine.components.enums.Layer;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Background;
import astro.engine.handlers.keys.general.KeyHelper;
import astro.engine.screens.Scene;
import astro.engine.screens.ScreenManager;

public class ScrollingBackgroundScene extends Scene
{
    private Background mBackgrounds[] = null;
    private Background mCurrentBackground = null;

    private int mTextureIds[] = null;

    private boolean mVertically = false;
    private float mVelocity = 1;

    /**
     * This is +1 or -1 from the sign of the velocity, and a velocity of 0 counts as +1. It decides
     * which side the tiles are laid out on and which screen edge triggers the wrap.
     */
    private int mDirection = 1;

    private boolean mStopped = false;

    public ScrollingBackgroundScene(int textureId, float velocity,
            boolean vertically)
    {
        super(false, null, false);
        // The same texture fills all three tiles.
        initialise(textureId, textureId, textureId, velocity, vertically);
    }

    public ScrollingBackgroundScene(int textureId1, int textureId2, int textureId3, float velocity,
            boolean vertically)
    {
        super(false, null, false);
        initialise(textureId1, textureId2, textureId3, velocity, vertically);
    }

    private void initialise(int textureId1, int textureId2, int textureId3, float velocity,
            boolean vertically)
    {
        mTextureIds = new int[3];
        mTextureIds[0] = textureId1;
        mTextureIds[1] = textureId2;
        mTextureIds[2] = textureId3;

        mVertically = vertically;
        mVelocity = velocity;

        mDirection = mVelocity < 0 ? -1 : 1;
    }

    public void stop()
    {
        mStopped = true;
    }

    public void start()
    {
        mStopped = false;
    }

    public void load()
    {
        mBackgrounds = new Background[3];
        Vector2d position = Vector2d.zeros();

        // Tile i starts i screen lengths against the direction of travel. With width 480 and a
        // positive velocity the X positions are 0, -480 and -960. With a negative velocity they
        // are 0, 480 and 960.
        for (int i = 0; i < 3; i++)
        {
            if (mVertically)
            {
                position.Y = ScreenManager.getInstance().getHeight()
                        * (float)i * (float)mDirection * -1.0f;
            }
            else
            {
                position.X = ScreenManager.getInstance().getWidth() * (float)i * (float)mDirection * -1.0f;
            }

            Background background = new Background(position, mTextureIds[i]);

            // Only the scrolling axis gets a speed; the other axis stays at zero.
            if (mVertically)
                background.Velocity.set(0.0f, mVelocity);
            else
                background.Velocity.set(mVelocity, 0.0f);

            mBackgrounds[i] = background;

            addDrawable(Layer.BACKGROUND, background);
        }

        // Close this screen if back button pressed
        addKeyListener(KeyHelper.getQuitOnBackHandler(this, true));

        super.load();
    }

    public void unload()
    {
        // This guards an unload that comes before load, when the array is still null.
        if (mBackgrounds != null)
        {
            for (int i = 0; i < mBackgrounds.length; i++)
                mBackgrounds[i].recycle();
        }
        super.unload();
    }

    public int update(GameTime gameTime, boolean otherScreenHasFocus, boolean coveredByOtherScreen)
    {
        // While stopped the tiles are not updated, so they hold their positions.
        if (!mStopped)
        {
            for (int i = 0; i < mBackgrounds.length; i++)
            {
                mCurrentBackground = mBackgrounds[i];

                mCurrentBackground.update(gameTime);

                if (mVertically)
                {
                    if (mDirection == 1)
                    {
                        // A tile that has gone fully past the bottom moves up by three heights,
                        // behind the other two. With height 800 a tile at 805 jumps to -1595,
                        // keeping its 5 of overshoot so the seam stays closed. X is reset to 0.
                        if (mCurrentBackground.getYPosition() >= ScreenManager.getInstance()
                                .getHeight())
                            mCurrentBackground.setPosition(0, mCurrentBackground.getYPosition()
                                    - (ScreenManager.getInstance().getHeight() * 3.0f));
                    }
                    else
                    {
                        if (mCurrentBackground.getYPosition() <= -ScreenManager.getInstance().getHeight())
                            mCurrentBackground.setPosition(0, mCurrentBackground.getYPosition()
                                    + (ScreenManager.getInstance().getHeight() * 3.0f));
                    }
                }
                else
                {
                    if (mDirection == 1)
                    {
                        if (mCurrentBackground.getXPosition() >= ScreenManager.getInstance()
                                .getWidth())
                            mCurrentBackground.setPosition(mCurrentBackground.getXPosition()
                                    - (ScreenManager.getInstance().getWidth() * 3.0f), 0);
                    }
                    else
                    {
                        // This is the mirror case for leftward travel. At -480 or below, a tile
                        // with width 480 moves right by three widths, so -483 becomes 957 and Y is
                        // reset to 0.
                        if (mCurrentBackground.getXPosition() <= -ScreenManager.getInstance().getWidth())
                            mCurrentBackground.setPosition(mCurrentBackground.getXPosition()
                                    + (ScreenManager.getInstance().getWidth() * 3.0f), 0);
                    }
                }
            }

            // Call base implementation to ensure keys are handled
            return super.update(gameTime, otherScreenHasFocus, false);
        }

        // Both paths call the base the same way, passing false for coveredByOtherScreen whatever
        // value was received.
        return super.update(gameTime, otherScreenHasFocus, false);
    }

    /**
     * Only delegates to the base, adding nothing of its own.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        return super.onKeyDown(keyCode, keyEvent);
    }
}
