/*
 * Wraps the platform SpeechRecognizer, registering itself as its RecognitionListener and
 * forwarding each callback to an optional OnSpeechListener. start builds a free-form recognition
 * intent with partial results enabled. Final and partial result bundles both go through
 * parseResults, which picks the hypothesis with the highest confidence and reports it only if it
 * is non-blank, has positive confidence and, when a keyword is set, contains that keyword. In
 * continuous mode a final result or a recoverable error calls start again, so listening repeats
 * until dispose sets the disposed flag.
 */
package astro.engine.ai.speech;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import astro.engine.core.locale.LocaleFactory;
import astro.engine.files.IDisposable;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.helpers.PackageHelper;

import java.util.List;

/**
 * Speech Detector (Automatic Speech Recognition)
 */
public class SpeechDetector implements RecognitionListener, IDisposable {

	/**
	 * Created once in the constructor and reused by every start; dispose destroys it, so the
	 * detector cannot listen again afterwards.
	 */
	private SpeechRecognizer mSpeechRecognizer = null;
    /**
     * Read by onResults and onError to decide whether to call start again; setContinuous can
     * change it between sessions.
     */
    private boolean mIsContinuous = false;
    private OnSpeechListener mOnSpeechListener = null;
    private boolean mIsDisposed = false;
    /**
     * Null or empty means every confident result is reported; otherwise a result is reported only
     * if its word list contains this keyword.
     */
    private String mKeyword = null;

	public SpeechDetector(
            Context context,
            OnSpeechListener onSpeechListener,
            boolean isContinuous) {
		// Both checks run before the recognizer is created. The listener may be null, which is why
		// every callback below tests it before forwarding.
		PackageHelper.getInstance().checkIfInstalled(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, true, context,
                LocaleFactory.get("In order to use speech recognition, you must install Google Voice Search"),
                "com.google.android.voicesearch");
        PackageHelper.getInstance().checkPermission(Manifest.permission.RECORD_AUDIO, true);
        mOnSpeechListener = onSpeechListener;
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
        mIsContinuous = isContinuous;
        mIsDisposed = false;
	}

    /**
     * Sets a search keyword so that the system will wait until it hears the keyword
     *
     * @param keyword
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

	public void start() {
		// Continuous restarts from onResults and onError also come through here, so they always
		// use these defaults rather than values passed to the other overload.
		start("astro.engine.ai", 10);
	}

	public void start(String callingPackage, int maxResults) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPackage);
		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, maxResults);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
		
		// The listener is attached again on every start; onStartListening is sent right after the
		// request, before the recognizer reports onReadyForSpeech.
		mSpeechRecognizer.setRecognitionListener(this);
		mSpeechRecognizer.startListening(intent);
        if (mOnSpeechListener != null) mOnSpeechListener.onStartListening();
	}

    public boolean isContinuous() {
        return mIsContinuous;
    }

    public void setContinuous(boolean isContinuous) {
        mIsContinuous = isContinuous;
    }

	@Override
	public void dispose() {
        // Set before stop so that an error callback arriving during teardown sees the flag and
        // does not restart continuous listening.
        mIsDisposed = true;
		stop();
		mSpeechRecognizer.destroy();
	}

    @Override
    public boolean isDisposed() {
        return mIsDisposed;
    }

	public void stop() {
		mSpeechRecognizer.stopListening();
        if (mOnSpeechListener != null) mOnSpeechListener.onStopListening();
	}
	
	public void cancel() {
		mSpeechRecognizer.cancel();
        if (mOnSpeechListener != null) mOnSpeechListener.onCancelListening();
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
        if (mOnSpeechListener != null) mOnSpeechListener.onReadyForSpeech();
	}
	
	@Override
	public void onBeginningOfSpeech() {
        if (mOnSpeechListener != null) mOnSpeechListener.onBeginningOfSpeech();
	}

	@Override
	public void onRmsChanged(float rmsdB) {
        if (mOnSpeechListener != null) mOnSpeechListener.onVolumeChanged(rmsdB);
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
        if (mOnSpeechListener != null) mOnSpeechListener.onBufferReceieved(buffer);
	}

	@Override
	public void onEndOfSpeech() {
        if (mOnSpeechListener != null) mOnSpeechListener.onEndOfSpeech();
	}

	@Override
	public void onError(int error) {
        SpeechError speechError = SpeechError.map(error);
        if (mOnSpeechListener != null) mOnSpeechListener.onError(speechError);
		// In continuous mode, errors other than missing permission, busy recognizer or client
		// errors restart listening with the default settings, including NO_MATCH and
		// SPEECH_TIMEOUT, until disposed. The listener is told first.
		if (!mIsDisposed && mIsContinuous
				&& error != SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS
				&& error != SpeechRecognizer.ERROR_RECOGNIZER_BUSY
				&& error != SpeechRecognizer.ERROR_CLIENT) start();
	}

	@Override
	public void onResults(Bundle results) {
        parseResults(results);
        // After a final result, non-continuous mode stops, which also reports onStopListening;
        // continuous mode starts a new session with the default settings straight away.
        if (!mIsContinuous) stop();
        else start();
	}

	@Override
	public void onPartialResults(Bundle partialResults) {
        parseResults(partialResults);
	}

    /**
     * Returns without notifying when the bundle is null, has no recognition texts or no listener
     * is set.
     */
    private void parseResults(Bundle results) {
        if (results == null || !results.containsKey(SpeechRecognizer.RESULTS_RECOGNITION))
            return;
        if (mOnSpeechListener == null) return;

        List<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        float[] confidenceScores = results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
        int i = 0;
        WordList correctedResult = null;
        CSArrayList<WordList> incorrectResults = new CSArrayList<WordList>();
        for (String text : texts) {
            // When the bundle has no scores, every hypothesis gets confidence 0, which fails
            // isConfident below, so such results are never reported.
            float confidence = confidenceScores == null ? 0f : confidenceScores[i++];
            WordList wordList = new WordList(text, confidence);
            // Strict greater-than keeps the earliest of equal scores. Example: 'turn on' at 0.4
            // and 'turn off' at 0.7 select 'turn off'; both, including the chosen one, are also
            // added to incorrectResults.
            if (correctedResult == null || wordList.getConfidence() > correctedResult.getConfidence())
                correctedResult = wordList;
            incorrectResults.add(wordList);
        }
        if (correctedResult != null && !correctedResult.isEmpty() && correctedResult.isConfident()) {
            // Only the chosen result is checked through WordList.contains; other hypotheses that
            // contain the keyword do not count.
            if (!CSString.isNullOrEmpty(mKeyword)) {
                if (correctedResult != null && correctedResult.contains(mKeyword))
                    mOnSpeechListener.onResults(correctedResult, incorrectResults);
            } else {
                mOnSpeechListener.onResults(correctedResult, incorrectResults);
            }
        }
    }

	@Override
	public void onEvent(int eventType, Bundle params) {
        if (mOnSpeechListener != null) mOnSpeechListener.onEvent(eventType, params);
	}
}
