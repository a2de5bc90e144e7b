package astro.engine.audio;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;
import astro.engine.maths.MathsHelper;
import astro.engine.utils.helpers.PackageHelper;

/**
 * This class is for keeping the global sound which will be used by the application
 *
 */
public class GlobalSound implements IDisposable {

    /**
     * Lazily created singleton; dispose() clears it so the next getInstance() builds a new one.
     */
    private static GlobalSound mInstance = null;
    private android.media.AudioManager mAudioManager = null;
    private StreamType mStreamType = StreamType.MUSIC;
    private boolean mDisposed = false;

    private GlobalSound() {
        // If the global context is already disposed, the instance starts out disposed with no
        // AudioManager. The volume getters then return 0 and setMute does nothing.
        if (GlobalContext.getInstance().isDisposed()) {
            mDisposed = true;
            return;
        }
        mAudioManager = (AudioManager) GlobalContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        mStreamType = StreamType.MUSIC;
        mDisposed = false;
    }

    public static GlobalSound getInstance() {
        if (mInstance == null)
            mInstance = new GlobalSound();
        return mInstance;
    }

    @Override
    public void dispose() {
        mDisposed = true;
        mInstance = null;
        mAudioManager = null;
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    /**
     * Gets the Android AudioManager (what is stored in this instance)
     *
     * @return
     */
    public AudioManager getAudioManager() {
        return mAudioManager;
    }

    /**
     * Mutes or unmutes the given stream of sounds
     *
     * @param streamType
     * @param mute
     */
    public void setMute(StreamType streamType, boolean mute) {
        // The permission check runs before any stream is touched, even when no AudioManager is
        // held.
        PackageHelper.getInstance().checkPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS, true);
        if (mAudioManager != null) mAudioManager.setStreamMute(streamType.value(), mute);
    }

    /**
     * Gets the StreamType which is used by this instance
     *
     * @return
     */
    public StreamType getStreamType() {
        return mStreamType;
    }

    /**
     * When you use volume-related methods, the StreamType set here will be used
     *
     * @param streamType
     */
    public void setStreamType(StreamType streamType) {
        mStreamType = streamType;
    }

    /**
     * Gets the current volume level of the stored StreamType
     *
     * @return
     */
    public float getVolume() {
        return mAudioManager == null ? 0f : mAudioManager.getStreamVolume(mStreamType.value());
    }

    /**
     * Gets the maximum volume level of the stored StreamType
     *
     * @return
     */
    public float getMaxVolume() {
        return mAudioManager == null ? 0f : mAudioManager.getStreamMaxVolume(mStreamType.value());
    }

    /**
     * Gets the ratio of current volume level (0f to 1f) of the stored StreamType
     *
     * @return
     */
    public float getVolumeRatio() {
        // Example: volume 5 of a maximum of 15 gives 0.333. With no AudioManager this is 0f / 0f,
        // which is NaN.
        return getVolume() / getMaxVolume();
    }

    /**
     * Gets the ratio of the given volume
     *
     * @param volume The volume that you want the ratio
     * @return
     */
    public float getVolumeRatio(float volume) {
        // The requested volume is clamped to 0..1 first. Example: stream ratio 0.5 with volume 1.4
        // gives 0.5 * 1 = 0.5; with volume 0.5 it gives 0.25.
        return getVolumeRatio() * MathsHelper.clamp(volume, 0f, 1f);
    }

    /**
     * Resets the volume of the current music, so the classes that use this
     * can only focus on change volume of the master volume
     */
    public void resetVolume() {
        // Acts only on MusicManager's current music, not on every loaded player.
        MusicManager.getInstance().resetVolume();
    }
}
