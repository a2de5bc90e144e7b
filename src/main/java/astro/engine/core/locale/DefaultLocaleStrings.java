/*
 * Supplies the engine's built-in English UI strings through the ILocale contract, as a lazily
 * created single instance. Each constant is both the lookup key and its own English text, so the
 * key set and the English wording are the same strings. get hands back that one English table for
 * every Language, which makes it a complete fallback whatever language is asked for.
 */
package astro.engine.core.locale;

import java.util.HashMap;
import java.util.Map;

public class DefaultLocaleStrings implements ILocale {
	/**
	 * Several loading-step keys contain a newline, so callers must look them up with the exact
	 * same text, newline included.
	 */
	public static final String INITIALISING_LOCALE = "Initialising\nLocale";
	public static final String LOADING_STATE = "Loading\nState";
	public static final String INITIALISING_SETTINGS = "Initialising\nSettings";
	public static final String INITIALISING_LEADERBOARD = "Initialising\nLeaderboard";
	public static final String LOADING_ACHIEVEMENTS = "Loading\nAchievements";
	public static final String LOADING_MUSIC = "Loading\nMusic";
	public static final String LOADING_SOUNDS = "Loading\nSounds";
	public static final String LOADING_TEXTURES = "Loading\nTextures";
	public static final String NO = "No";
	public static final String YES = "Yes";
	public static final String TUTORIAL = "Tutorial";
	public static final String MULTIPLAYER = "Multiplayer";
	public static final String INSTALL_SPEECH_RECOGNITION = "In order to use speech recognition, you must install Google Voice Search";
	public static final String INSTALL_TEXT_TO_SPEECH = "In order to use text-to-speech, you must install Google Text-To-Speech";
	public static final String CLEAR = "Clear";
	public static final String PAUSE = "Pause";
	public static final String CLOSE = "Close";
	public static final String NEW_HIGH_SCORE = "New High Score!";
	public static final String CONTINUE = "Continue";
	public static final String PLAY = "Play";
	public static final String ACHIEVEMENTS = "Achievements";
	public static final String LEADERBOARDS = "Leaderboards";
	public static final String SETTINGS = "Settings";
	public static final String PAUSED = "Paused";
	public static final String RESUME = "Resume";
	public static final String RESTART = "Restart";
	public static final String SAVE_AND_QUIT = "Save and Quit";
	public static final String QUIT = "Quit";
	public static final String BACK = "Back";
	public static final String SOUND = "Sound";
	public static final String NO_ENTRIES = "No Entries";
	public static final String SHARE = "Share";
	public static final String SUBMIT = "Submit";
	public static final String LIVES = "Lives";
	public static final String SCORE = "Score";
	public static final String GAME_OVER = "Game Over";
	public static final String SING_IN = "Sign In";
	public static final String SIGN_OUT = "Sign Out";
	public static final String SAVE = "Save";
	public static final String RANK = "Rank";
	public static final String NAME = "Name";
	public static final String LOADING = "Loading";
	public static final String LIKE_TO_SIGN_IN = "Would you like to sign in?";
	public static final String CANCEL = "Cancel";
	
	/**
	 * Created on the first getInstance call, after which the same object is returned for the rest
	 * of the process.
	 */
	private static DefaultLocaleStrings mInstance = null;
	/**
	 * Built by initialise; get returns this map itself rather than a copy, so any change a caller
	 * makes to it is seen by every later lookup.
	 */
	private HashMap<String, String> mEnglish = null;
	
	/**
	 * Private so that instances come only from getInstance; the English table is ready before the
	 * first get.
	 */
	private DefaultLocaleStrings() {
		initialise();
	}
	
	public static DefaultLocaleStrings getInstance() {
		if (mInstance == null)
			mInstance = new DefaultLocaleStrings();
		return mInstance;
	}
	
	@Override
	public Map<String, String> get(Language language) {
		Map<String, String> map = null;
		
		// A null language is not an error; it resolves to English like any other value.
		if (language == null)
			map = mEnglish;
		else {
			// Only one table exists, so both the English case and the default branch return it;
			// adding a language means adding its own map and case here.
			switch (language) {
			case ENGLISH:
				map = mEnglish;
				break;
			default:
				map = mEnglish;
				break;
			}
		}
		return map;
	}

	@Override
	public void initialise() {
		// Replaces any earlier table, so calling initialise again resets it to the default entries
		// instead of adding to it.
		mEnglish = new HashMap<String, String>();
		// Identity entries mean that looking up a constant returns the constant itself, e.g. the
		// CANCEL key gives "Cancel".
		mEnglish.put(INITIALISING_LOCALE, INITIALISING_LOCALE);
		mEnglish.put(LOADING_STATE, LOADING_STATE);
		mEnglish.put(INITIALISING_SETTINGS, INITIALISING_SETTINGS);
		mEnglish.put(INITIALISING_LEADERBOARD, INITIALISING_LEADERBOARD);
		mEnglish.put(LOADING_ACHIEVEMENTS, LOADING_ACHIEVEMENTS);
		mEnglish.put(LOADING_MUSIC, LOADING_MUSIC);
		mEnglish.put(LOADING_SOUNDS, LOADING_SOUNDS);
		mEnglish.put(LOADING_TEXTURES, LOADING_TEXTURES);
		mEnglish.put(NO, NO);
		mEnglish.put(YES, YES);
		mEnglish.put(TUTORIAL, TUTORIAL);
		mEnglish.put(MULTIPLAYER, MULTIPLAYER);
		mEnglish.put(INSTALL_SPEECH_RECOGNITION, INSTALL_SPEECH_RECOGNITION);
		mEnglish.put(INSTALL_TEXT_TO_SPEECH, INSTALL_TEXT_TO_SPEECH);
		mEnglish.put(CLEAR, CLEAR);
		mEnglish.put(PAUSE, PAUSE);
		mEnglish.put(CLOSE, CLOSE);
		mEnglish.put(NEW_HIGH_SCORE, NEW_HIGH_SCORE);
		mEnglish.put(CONTINUE, CONTINUE);
		mEnglish.put(PLAY, PLAY);
		mEnglish.put(ACHIEVEMENTS, ACHIEVEMENTS);
		mEnglish.put(LEADERBOARDS, LEADERBOARDS);
		mEnglish.put(SETTINGS, SETTINGS);
		mEnglish.put(PAUSED, PAUSED);
		mEnglish.put(RESUME, RESUME);
		mEnglish.put(RESTART, RESTART);
		mEnglish.put(SAVE_AND_QUIT, SAVE_AND_QUIT);
		mEnglish.put(QUIT, QUIT);
		mEnglish.put(BACK, BACK);
		mEnglish.put(SOUND, SOUND);
		mEnglish.put(NO_ENTRIES, NO_ENTRIES);
		mEnglish.put(SHARE, SHARE);
		mEnglish.put(SUBMIT, SUBMIT);
		mEnglish.put(LIVES, LIVES);
		mEnglish.put(SCORE, SCORE);
		mEnglish.put(GAME_OVER, GAME_OVER);
		mEnglish.put(SING_IN, SING_IN);
		mEnglish.put(SIGN_OUT, SIGN_OUT);
		mEnglish.put(SAVE, SAVE);
		mEnglish.put(RANK, RANK);
		mEnglish.put(NAME, NAME);
		mEnglish.put(LOADING, LOADING);
		mEnglish.put(LIKE_TO_SIGN_IN, LIKE_TO_SIGN_IN);
		mEnglish.put(CANCEL, CANCEL);
	}

}
