package astro.engine.graphics.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Improved version of TextView with a few extra features to help save time and improve on some lesser known styling 
 * features of Android.
 * 
 */
public class Label extends TextView
{
    /**
     * Public Constructor.
     * 
     * @param context - Context - Android context.
     */
    public Label(Context context)
    {
        super(context);

        initialise(null);
    }

    /**
     * Public Constructor.
     * 
     * @param context  - Context - Android context.
     * @param attrs    - AttributeSet - Attribute set.
     */
    public Label(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initialise(attrs);
    }

    /**
     * Public Constructor.
     * 
     * @param context   - Context - Android context.
     * @param attrs     - AttributeSet - Attribute set.
     * @param defStyle  - int - Default style of the label.
     */
    public Label(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initialise(attrs);
    }

    /**
     * Public and called from every constructor, so a subclass override runs before that subclass's
     * own fields are initialised. attrs is null for the context-only constructor.
     */
    public void initialise(AttributeSet attrs)
    {
        
    }
}
