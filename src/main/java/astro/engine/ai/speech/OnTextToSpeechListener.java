package astro.engine.ai.speech;

/**
 * Listener for {@link TextToSpeech}
 *
 */
public interface OnTextToSpeechListener {

    /**
     * Invoked when the Text-To-Speech has been initialised
     */
    void onInit();
}
