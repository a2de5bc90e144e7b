/*
 * Builds on this package's own ListView so the list scrolls by the fast-scroll thumb instead of
 * the normal vertical scrollbar; each constructor runs the parent's setup and then this one.
 */
package astro.engine.graphics.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class FastScrollListView extends ListView
{
    public FastScrollListView(Context context)
    {
        super(context);
        
        initialise();
    }
    
    public FastScrollListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        initialise();
    }

    public FastScrollListView(Context context, AttributeSet attrs, int defaultStyle)
    {
        super(context, attrs, defaultStyle);
        
        initialise();
    }
    
    /**
     * Runs after the parent's initialise, so turning the scrollbar off here overrides the parent,
     * which turns it on.
     */
    private void initialise()
    {
        setCacheColorHint(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);     // Disabled because we are using FastScroller instead.
        setFastScrollEnabled(true);
    }
}
