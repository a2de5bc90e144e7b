package astro.engine.audio;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;
import astro.engine.handlers.loggers.LogCat;

import java.util.HashMap;
import java.util.Set;

/**
 * Provides methods for controlling the manipulation of music
 *
 */
public class MusicManager implements IDisposable {

    private static final String TAG = "MusicManager";
    private static MusicManager mInstance = null;
    private boolean mDisposed = false;
    /**
     * Owns every player: remove() and dispose() dispose the players they drop.
     */
    private HashMap<Integer, MusicPlayer> mMusicPlayers = null;
    private boolean mEverythingMuted = false;
    /**
     * 0 means no current music; resetVolume skips it.
     */
    private int mCurrentMusicId = 0;

    private MusicManager() {
        mMusicPlayers = new HashMap<Integer, MusicPlayer>();
        mDisposed = false;
    }

    public static MusicManager getInstance() {
        if (mInstance == null)
            mInstance = new MusicManager();
        return mInstance;
    }

    /**
     * Load the music from the local device into the memory using the given mapping ID
     *
     * @param resourceId
     * @param mappingId
     */
    public void load(int resourceId, int mappingId) {
        MusicPlayer mediaPlayer = new MusicPlayer(GlobalContext.getInstance().getContext(), resourceId, mappingId);
        // A new player picks up the last global mute state set through setMuted(boolean).
        mediaPlayer.setMuted(mEverythingMuted);
        // A player already stored under the same mappingId is disposed and replaced in the map.
        // remove() and dispose() only reach players still in the map.
        MusicPlayer previousPlayer = mMusicPlayers.put(mappingId, mediaPlayer);
        if (previousPlayer != null) previousPlayer.dispose();
    }

    /**
     * Gets all the loaded music IDs
     *
     * @return
     */
    public Set<Integer> getMusicIDs() {
        // This is the HashMap's live key view. Removing through it drops players without disposing
        // them.
        return mMusicPlayers.keySet();
    }

    /**
     * Gets the ID of the current music that is under control
     *
     * @return
     */
    public int getCurrentMusicId() {
        return mCurrentMusicId;
    }

    /**
     * Plays the current setup music
     *
     * @param volume
     * @param loopFlag
     */
    public synchronized void play(float volume, boolean loopFlag) {
        play(mCurrentMusicId, volume, loopFlag);
    }

    /**
     * Plays the music using the given volume and makes it the current music
     *
     * @param musicId
     * @param volume
     * @param loopFlag
     */
    public synchronized void play(int musicId, float volume, boolean loopFlag) {
        // The id becomes current even if nothing is loaded under it, so later calls without an id
        // target it.
        mCurrentMusicId = musicId;
        // Any exception from the player is logged and swallowed, so callers never see a failed
        // play.
        try {
            //finds media player based on given media ID
            if (mMusicPlayers.containsKey(musicId)) {
                mMusicPlayers.get(musicId).play(volume, loopFlag);
            }
        } catch (Exception e) {
            //logs exception message if there's any
            LogCat.ilog(TAG, e.getMessage());
        }
    }

    /**
     * Pauses the current setup music
     */
    public void pause() {
        pause(mCurrentMusicId);
    }

    /**
     * Pauses the music
     *
     * @param musicId
     */
    public void pause(int musicId) {
        if (mMusicPlayers.containsKey(musicId)) {
            MusicPlayer mediaPlayer = mMusicPlayers.get(musicId);
            mediaPlayer.pause();
        }
    }

    /**
     * Pauses all the music
     */
    public void pauseAll() {
        for (int id : mMusicPlayers.keySet()) {
            pause(id);
        }
    }

    /**
     * Resumes the current setup music
     *
     * @param loopFlag
     * @param onlyPaused
     */
    public void resume(boolean loopFlag, boolean onlyPaused) {
        resume(mCurrentMusicId, loopFlag, onlyPaused);
    }

    /**
     * Resumes the music.
     * If loopFlag is true then it will loop.
     *
     * @param musicId
     * @param loopFlag
     * @param onlyPaused
     */
    public void resume(int musicId, boolean loopFlag, boolean onlyPaused) {
        if (mMusicPlayers.containsKey(musicId)) {
            MusicPlayer mediaPlayer = mMusicPlayers.get(musicId);
            mediaPlayer.resume(loopFlag, onlyPaused);
        }
    }

    /**
     * Resumes all the music, looping each of them
     *
     * @param onlyPaused
     */
    public void resumeAll(boolean onlyPaused) {
        for (int id : mMusicPlayers.keySet()) {
            resume(id, true, onlyPaused);
        }
    }

    /**
     * Sets looping of the current setup music
     *
     * @param looping
     */
    public synchronized void loop(boolean looping) {
        loop(mCurrentMusicId, looping);
    }

    /**
     * Sets looping of the music
     *
     * @param musicId
     * @param looping
     */
    public synchronized void loop(int musicId, boolean looping) {
        if (mMusicPlayers.containsKey(musicId)) {
            MusicPlayer mediaPlayer = mMusicPlayers.get(musicId);
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * Stops the current setup music
     */
    public synchronized void stop() {
        stop(mCurrentMusicId);
    }

    /**
     * Stops the music
     *
     * @param musicId
     */
    public synchronized void stop(int musicId) {
        if (mMusicPlayers.containsKey(musicId)) {
            MusicPlayer mediaPlayer = mMusicPlayers.get(musicId);
            mediaPlayer.stop();
        }
    }

    /**
     * Stops all the music
     */
    public void stopAll() {
        for (int id : mMusicPlayers.keySet()) {
            stop(id);
        }
    }

    /**
     * mutes or unmutes the music
     *
     * @param musicID
     * @param isMuted
     */
    public void setMuted(int musicID, boolean isMuted) {
        if (mMusicPlayers.containsKey(musicID)) {
            MusicPlayer mediaPlayer = mMusicPlayers.get(musicID);
            mediaPlayer.setMuted(isMuted);
        }
    }

    /**
     * mutes or unmutes all the music
     *
     * @param isMuted
     */
    public void setMuted(boolean isMuted) {
        for (int musicID : mMusicPlayers.keySet()) {
            setMuted(musicID, isMuted);
        }
        // Unmuting also plays the current music, looping, with volume -1f. Muting stops nothing
        // beyond what setMuted does per player.
        if (!isMuted) play(-1f, true);
        mEverythingMuted = isMuted;
    }

    /**
     * Returns true if the music is muted.
     *
     * @param musicID
     */
    public boolean isMuted(int musicID) {
        return mMusicPlayers.containsKey(musicID) ? mMusicPlayers.get(musicID).isMuted() : false;
    }

    /**
     * Return true if ALL music is muted.
     */
    public boolean isMuted() {
        // With no music loaded this returns true.
        for (int musicID : mMusicPlayers.keySet()) {
            if (!isMuted(musicID))
                return false;
        }

        return true;
    }

    /**
     * Resets the volume of the current setup music, so the classes that use this
     * can only focus on change volume of the master volume
     */
    public void resetVolume() {
        resetVolume(mCurrentMusicId);
    }

    /**
     * Resets the volume of the given music, so the classes that use this
     * can only focus on change volume of the master volume
     *
     * @param musicId The music ID to set
     */
    public void resetVolume(int musicId) {
        // A music mapped to id 0 is never reset, because 0 stands for no current music.
        if (musicId != 0 && mMusicPlayers.containsKey(musicId))
            mMusicPlayers.get(musicId).resetVolume();
    }

    /**
     * Sets the volume of the current setup music
     *
     * @param newVolume
     */
    public void setVolume(float newVolume) {
        setVolume(mCurrentMusicId, newVolume);
    }

    /**
     * Sets a certain volume of a music
     *
     * @param musicId
     * @param newVolume
     */
    public void setVolume(int musicId, float newVolume) {
        if (mMusicPlayers.containsKey(musicId))
            mMusicPlayers.get(musicId).setVolume(newVolume, newVolume);
    }

    /**
     * Removes a music
     *
     * @param mappingId
     */
    public void remove(int mappingId) {
        if (mMusicPlayers.containsKey(mappingId)) {
            mMusicPlayers.get(mappingId).dispose();
            mMusicPlayers.remove(mappingId);
        }
    }

    /**
     * Destroys every sound handled by the music manager
     */
    @Override
    public void dispose() {
        mDisposed = true;
        // The static is cleared first so getInstance() builds a fresh manager. This instance's map
        // ends up null, so any later call on it, size() included, throws NullPointerException.
        mInstance = null;

        //stops all sounds from playing
        stopAll();

        //disposes every player
        for (int soundKey : mMusicPlayers.keySet()) {
            mMusicPlayers.get(soundKey).dispose();
        }

        //empties map variable
        mMusicPlayers.clear();

        mMusicPlayers = null;
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    /**
     * Gets how many musics case being handled
     *
     * @return
     */
    public int size() {
        return mMusicPlayers.size();
    }
}
