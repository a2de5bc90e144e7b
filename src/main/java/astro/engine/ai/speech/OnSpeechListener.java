package astro.engine.ai.speech;

import android.os.Bundle;

import astro.engine.utils.extensions.CSArrayList;

/**
 * Speech recognition listener
 */
public interface OnSpeechListener {

    /**
     * Invoked when the rec button is pressed
     */
    void onStartListening();

    /**
     * Invoked when the endpointer is ready for the user to start speaking
     */
    void onReadyForSpeech();

    /**
     * Invoked when stop the rec button is pressed
     */
    void onStopListening();

    /**
     * Invoked when the request is cancelled
     */
    void onCancelListening();

    /**
     * Invoked when the beginning of a speech has been detected
     */
    void onBeginningOfSpeech();

    /**
     * Invoked when the endpointer detects the end of a speech
     */
    void onEndOfSpeech();

    /**
     * Invoked when partial recognition results have been received
     * @param correctedResult
     * @param incorrectResults
     */
    void onResults(WordList correctedResult, CSArrayList<WordList> incorrectResults);

    /**
     * Invoked when new sound level has been recorded
     * @param rmsdB
     */
    void onVolumeChanged(float rmsdB);

    /**
     * Invoked when a network or recognition error occurred
     * @param speechError
     */
    void onError(SpeechError speechError);

    /**
     * Invoked when more sound has been received
     * @param bytes
     */
    void onBufferReceieved(byte[] bytes);

    /**
     * Invoked when an event happened
     * @param eventType
     * @param params
     */
    void onEvent(int eventType, Bundle params);
}
