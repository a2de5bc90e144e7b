/*
 * Holds motion listeners in registration order and offers each incoming touch or generic event to
 * them in turn, stopping at the first that returns true. add does not check for duplicates, so a
 * listener added twice is asked twice.
 */
package astro.engine.handlers.motions;

import android.view.MotionEvent;

import astro.engine.utils.extensions.CSArrayList;

public class MotionListenerManager {

	private CSArrayList<IMotionListener> mMotionListeners = null;
	
	public MotionListenerManager() {
		mMotionListeners = new CSArrayList<IMotionListener>();
	}
	
	public void add(IMotionListener motionListener) {
		mMotionListeners.add(motionListener);
	}
	
	public void remove(IMotionListener motionListener) {
		mMotionListeners.removeItem(motionListener);
	}
	
	public IMotionListener remove(int index) {
		return mMotionListeners.removeAt(index);
	}
	
	public void clear() {
		mMotionListeners.clear();
	}
	
	public IMotionListener get(int index) {
		return mMotionListeners.get(index);
	}
	
	public boolean onGenericMotionEvent(MotionEvent motionEvent) {
		if(!mMotionListeners.isEmpty()) {
			// Earlier-added listeners have priority: once one consumes the event, later ones never
			// see it. When none consumes it, or none is registered, false is returned.
			for(int i = 0; i < mMotionListeners.size(); i++) {
				if(mMotionListeners.get(i).handleMotionEvent(motionEvent, MotionActionType.GENERIC))
					return true;
			}
			
			return false;
		}
		
		return false;
	}
	
	public boolean onTouchEvent(MotionEvent motionEvent) {
		if(!mMotionListeners.isEmpty()) {
			for(int i = 0; i < mMotionListeners.size(); i++) {
				if(mMotionListeners.get(i).handleMotionEvent(motionEvent, MotionActionType.TOUCH))
					return true;
			}
			
			return false;
		}
		
		return false;
	}
	
}
