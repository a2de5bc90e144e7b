/*
 * Holds one recognition hypothesis: its full text, its confidence score and the text split into
 * words for keyword lookups.
 */
package astro.engine.ai.speech;

import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;

public class WordList {

    private CSArrayList<String> mWords = null;
    private String mFullWord = "";
    private float mConfidence = 0f;

    public WordList(String word, float confidence) {
        mFullWord = word;
        mConfidence = confidence;
        // Splits on single whitespace characters, so 'a  b' gives 'a', '' and 'b'. A null word
        // leaves the list null, which contains and isEmpty both handle.
        if (word != null) mWords = new CSArrayList<String>(word.split("\\s"));
    }

    public boolean isEmpty() {
        return mFullWord == null || CSString.isNullOrEmpty(mFullWord.trim());
    }

    public boolean isConfident() {
        return mConfidence > 0f;
    }

    public boolean contains(String word) {
        return mWords == null ? false : mWords.contains(word);
    }

    public float getConfidence() {
        return mConfidence;
    }

    public String getFullWord() {
        return mFullWord;
    }

    public CSArrayList<String> getWords() {
        return mWords;
    }
}
