/*
 * Wraps the platform text-to-speech engine. The constructor checks that the engine package is
 * installed, then creates the engine with this object as its init callback. onInit applies the
 * global locale and marks the wrapper ready before notifying the optional listener. speak hands
 * text to the engine, and dispose stops the engine and shuts it down.
 */
package astro.engine.ai.speech;

import android.content.Context;

import astro.engine.core.locale.GlobalLocale;
import astro.engine.core.locale.LocaleFactory;
import astro.engine.files.IDisposable;
import astro.engine.utils.helpers.PackageHelper;

/**
 * Text-To-Speech
 */
public class TextToSpeech implements android.speech.tts.TextToSpeech.OnInitListener, IDisposable {
	
	private android.speech.tts.TextToSpeech mTextToSpeech = null;
    private OnTextToSpeechListener mOnTextToSpeechListener = null;
    private boolean mIsDisposed = false;
    /**
     * Stays false until a successful onInit and goes back to false on dispose, so callers can poll
     * isInitialised before speaking.
     */
    private boolean mIsInitialised = false;

	public TextToSpeech(Context context, OnTextToSpeechListener onTextToSpeechListener) {
        PackageHelper.getInstance().checkIfInstalled(android.speech.tts.TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, true, context,
                LocaleFactory.get("In order to use text-to-speech, you must install Google Text-To-Speech"),
                "com.google.android.tts");
        mOnTextToSpeechListener = onTextToSpeechListener;
		mTextToSpeech = new android.speech.tts.TextToSpeech(context, this);
		
        mIsDisposed = false;
        mIsInitialised = false;
	}

	@Override
	public void onInit(int status) {
        // Only a successful callback sets the flag and notifies the listener. The
        // engine takes the language only once bound.
        if (status != android.speech.tts.TextToSpeech.SUCCESS || mTextToSpeech == null) return;
        mTextToSpeech.setLanguage(GlobalLocale.getInstance().getLocale());
        mIsInitialised = true;
        if (mOnTextToSpeechListener != null) mOnTextToSpeechListener.onInit();
	}

	@Override
	public void dispose() {
        mIsDisposed = true;
        mIsInitialised = false;
		// Stop comes first to cut off any current utterance, then shutdown releases the engine;
		// both flags are already cleared by this point.
		mTextToSpeech.stop();
		mTextToSpeech.shutdown();
	}

    @Override
    public boolean isDisposed() {
        return mIsDisposed;
    }

    /**
     * Make the Text-To-Speech speaks the given text
     *
     * @param text
     */
	public void speak(String text) {
		// QUEUE_FLUSH drops whatever is still queued or playing, so each call replaces the
		// previous utterance instead of following it.
		mTextToSpeech.speak(text, android.speech.tts.TextToSpeech.QUEUE_FLUSH, null);
	}

    /**
     * Whether the Text-To-Speech engine has called back onInit
     *
     * @return
     */
    public boolean isInitialised() {
        return mIsInitialised;
    }
}
