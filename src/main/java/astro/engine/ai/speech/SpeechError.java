/*
 * Maps the platform SpeechRecognizer integer error codes onto named values, which SpeechDetector
 * passes to OnSpeechListener.onError.
 */
package astro.engine.ai.speech;

import android.speech.SpeechRecognizer;

public enum SpeechError {
    NO_MATCH,
    CLIENT,
    SPEECH_TIMEOUT,
    AUDIO_RECORDING,
    INSUFFICIENT_PERMISSIONS,
    NETWORK,
    NETWORK_TIMEOUT,
    RECOGNISER_BUSY,
    SERVER,
    UNKNOWN;

    /**
     * Each known code maps to one constant, for example ERROR_AUDIO to AUDIO_RECORDING. A code
     * outside the nine cases keeps the UNKNOWN default, so the result is never null.
     */
    public static SpeechError map(int error) {
        SpeechError er = UNKNOWN;
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                er = AUDIO_RECORDING;
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                er = CLIENT;
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                er = INSUFFICIENT_PERMISSIONS;
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                er = NETWORK;
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                er = NETWORK_TIMEOUT;
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                er = NO_MATCH;
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                er = RECOGNISER_BUSY;
                break;
            case SpeechRecognizer.ERROR_SERVER:
                er = SERVER;
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                er = SPEECH_TIMEOUT;
                break;
        }
        return er;
    }
}
