package astro.engine.screens.ui;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import astro.engine.graphics.panels.Panel;

/**
 * A UserInterface defines a screen that is an extension of a {@code Panel}.
 * This {@code Panel} is used to render screen specific user interface items(i.e.)
 * the <b>H</b>eads <b>U</b>p <b>D</b>isplay (<b>HUD</b>) or other menus graphics
 * @see Panel
 */
public class UserInterface extends Panel implements IUserInterface
{
    /**
     * Gates input. While this is false, the touch, key and generic motion handlers return true
     * without calling Panel, so events are consumed rather than passed on.
     */
    private boolean mContentLoaded = false;

    public UserInterface()
    {

    }

    @Override
    public void load(Object ... objects)
    {
        mContentLoaded = true;
    }
    @Override
    public void unload()
    {
        mContentLoaded = false;
        this.clear();
    }
    @Override
    public void reload()
    {
        mContentLoaded = false;
        this.unload();
        // With no arguments, objects is an empty array, not null.
        this.load();
    }

    @Override
    public void reload(Configuration config)
    {
        // Only sets the flag; unload() and clear() are not called here.
        mContentLoaded = true;
    }

    public boolean isContentLoaded()
    {
        return mContentLoaded;
    }
    @Override
    public void onExit()
    {
    }


    @Override
    public boolean onTouchEvent(MotionEvent event, boolean multitouchable, boolean seeThrough)
    {
        if (mContentLoaded)
            return super.onTouchEvent(event, multitouchable, seeThrough);
        else
            return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (mContentLoaded)
            return super.onKeyDown(keyCode, event);
        else
            return true;
    }
    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        if (mContentLoaded)
            return super.onGenericMotionEvent(event);
        else
            return true;
    }

    @Override
    public void onFocus() {}
    @Override
    public void onLoseFocus() {}
    @Override
    public void onHide(boolean hide) {}
}
