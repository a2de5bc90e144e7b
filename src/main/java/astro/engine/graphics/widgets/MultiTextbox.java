/*
 * Specialises Textbox for multi-line entry: text starts at the top, and the keyboard allows line
 * breaks and shows no suggestions.
 */
package astro.engine.graphics.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

public class MultiTextbox extends Textbox
{
    public MultiTextbox(Context context)
    {
        super(context);

        initialise(null);
    }

    public MultiTextbox(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initialise(attrs);
    }

    public MultiTextbox(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initialise(attrs);
    }

    private void initialise(AttributeSet attrs)
    {
        // Runs after Textbox's own setup, so it overrides whatever value the multiline attribute
        // gave mIsMultiline.
        mIsMultiline = true;
        setGravity(Gravity.TOP);	// Not sure that this is actually required.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
}
