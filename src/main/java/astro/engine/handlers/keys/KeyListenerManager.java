/*
 * Holds an ordered list of key listeners and offers each incoming key event to them in the order
 * they were added, tagged DOWN, HELD or UP by the entry point that received it. Dispatch stops at
 * the first listener whose handleKeyEvent returns true, so listeners added earlier take priority.
 * A listener can be removed by reference or by index, and the index-based remove returns the
 * listener it took out.
 */
package astro.engine.handlers.keys;

import android.view.KeyEvent;

import astro.engine.utils.extensions.CSArrayList;

public class KeyListenerManager
{
    private CSArrayList<IKeyListener> mKeyListeners = null;

    public KeyListenerManager()
    {
        mKeyListeners = new CSArrayList<IKeyListener>();
    }

    public void add(IKeyListener keyListener)
    {
        mKeyListeners.add(keyListener);
    }

    public void remove(IKeyListener keyListener)
    {
        mKeyListeners.removeItem(keyListener);
    }

    public IKeyListener remove(int index)
    {
        return mKeyListeners.removeAt(index);
    }

    public void clear()
    {
        mKeyListeners.clear();
    }

    public IKeyListener get(int index)
    {
        return mKeyListeners.get(index);
    }

	public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
	{
        // The emptiness check only skips the loop; an empty list returns false either way.
        if (!mKeyListeners.isEmpty())
        {
			for (int i = 0; i < mKeyListeners.size(); i++)
            {
				if (mKeyListeners.get(i).handleKeyEvent(keyCode, keyEvent, KeyActionType.DOWN))
				{
					// Stops at the first consumer, so listeners after it never see this press.
					return true;
                }
            }
        }

		return false;
	}

	public boolean onKeyLongPress(int keyCode, KeyEvent keyEvent)
	{
        if (!mKeyListeners.isEmpty())
        {
			for (int i = 0; i < mKeyListeners.size(); i++)
            {
				// Same first-consumer rule as onKeyDown, with the action tagged HELD.
				if (mKeyListeners.get(i).handleKeyEvent(keyCode, keyEvent, KeyActionType.HELD))
				{
					return true;
                }
            }
        }

		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent keyEvent)
	{
        if (!mKeyListeners.isEmpty())
        {
			for (int i = 0; i < mKeyListeners.size(); i++)
            {
				if (mKeyListeners.get(i).handleKeyEvent(keyCode, keyEvent, KeyActionType.UP))
				{
					return true;
                }
            }
        }

		// False means no listener consumed the release, so it is left to the caller's default
		// handling.
		return false;
    }

}
