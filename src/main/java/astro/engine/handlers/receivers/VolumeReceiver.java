/*
 * Lazily created singleton that observes system settings and turns volume changes into UP or DOWN
 * notifications. Each onChange reads the current volume from GlobalSound and subtracts the last
 * stored reading. It fires to listeners when the difference is nonzero, then stores the reading.
 * unregister also disposes, which drops the listeners and the singleton, so the next getInstance
 * builds a fresh instance with a new baseline.
 */
package astro.engine.handlers.receivers;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

import astro.engine.audio.GlobalSound;
import astro.engine.components.enums.VolumeDirection;
import astro.engine.files.IDisposable;
import astro.engine.utils.extensions.CSArrayList;

public class VolumeReceiver extends ContentReceiver implements IDisposable {

	public static interface OnVolumeChangeListener {
		
		public void onVolumeChanged(VolumeDirection direction, float volumePreviousLevel, float volumeCurrentLevel, float volumeDelta);
	}
	
	private static VolumeReceiver mInstance = null;
	
	private boolean mDisposed = false;
	private CSArrayList<OnVolumeChangeListener> mListeners = null;
	private OnVolumeChangeListener mCurrentListener = null;
	private int mListenerIndex = 0;
	private float mPreviousVolume = 0;
	private float mCurrentVolume = 0;
	private float mDeltaVolume = 0;
	
	public static VolumeReceiver getInstance() {
		if(mInstance == null) {
			mInstance = new VolumeReceiver();
		}
		
		return mInstance;
	}
	
	private VolumeReceiver() {
		mListeners = new CSArrayList<OnVolumeChangeListener>();
		// The baseline for the first change is the volume at the moment the instance is made.
		mPreviousVolume = GlobalSound.getInstance().getVolume();
		mDisposed = false;
	}
	
	public void listen(OnVolumeChangeListener onVolumeChangeListener) {
		if(mListeners == null) {
			return;
		}
		
		if(!mListeners.contains(onVolumeChangeListener)) {
			mListeners.add(onVolumeChangeListener);
		}
	}
	
	public void unlisten(OnVolumeChangeListener onVolumeChangeListener) {
		if(mListeners == null) {
			return;
		}
		
		if(mListeners.contains(onVolumeChangeListener)) {
			mListeners.removeItem(onVolumeChangeListener);
		}
	}
	
	@Override
	public void dispose() {
		mDisposed = true;
		
		if(mListeners != null) {
			mListeners.clear();
		}
		
		mListeners = null;
		
		mInstance = null;
	}

	@Override
	public boolean isDisposed() {
		return mDisposed;
	}
	
	@Override
	public void unregister(ContentResolver contentResolver) {
		super.unregister(contentResolver);
		
		dispose();
	}
	
	@Override
	public Uri getUri() {
		return Settings.System.CONTENT_URI;
	}
	
	@Override
	public synchronized void onChange(boolean selfChange) {
		super.onChange(selfChange);
		
		// Returning early here also skips updating mPreviousVolume, so the first change after a
		// listener is added is measured from the older reading.
		if((mListeners == null) || (mListeners.isEmpty()) || (mDisposed)) {
			return;
		}
		
		mCurrentVolume = GlobalSound.getInstance().getVolume();

		// Example: previous 0.5 and current 0.7 give delta 0.2 and UP. Equal readings fire
		// nothing, as when a system setting other than volume changes.
		mDeltaVolume = (mCurrentVolume - mPreviousVolume);
		
		if(mDeltaVolume > 0) {
			fire(VolumeDirection.UP);
		}
		else if(mDeltaVolume < 0) {
			fire(VolumeDirection.DOWN);
		}
		
		// Updated only after firing, so listeners get the old and new readings as they were.
		mPreviousVolume = mCurrentVolume;
	}
	
	private void fire(VolumeDirection volumeDirection) {
		if((mListeners == null) || (mListeners.isEmpty()) || (mDisposed)) {
			return;
		}
		
		for(mListenerIndex = 0; mListenerIndex < mListeners.size(); mListenerIndex++) {
			mCurrentListener = mListeners.get(mListenerIndex);
			
			if(mCurrentListener != null) {
				mCurrentListener.onVolumeChanged(volumeDirection, mPreviousVolume, mCurrentVolume, mDeltaVolume);
			}
		}
	}

}
