package astro.engine.graphics.text;

import android.graphics.Paint;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;

public class SlidingText
extends Text
{
    /**
     * Divided by speed at construction: speed 4 gives 0.25, and speed 0 gives infinity, so the
     * window never moves.
     */
    private float timeToWait = 1.0f;
    private int startindex = 0;
    private int lastindex = 0;
    private String actualtext = "";
    private int mWindowLength = 0;
    private boolean mCanUpdate = false;
    
    protected long timer = 0l;
	
    public SlidingText(String text, Vector2d position, int colour, float size, int length, float speed)
    {
    	super(text, position, colour, size);
    	super.setText(text);
    	initialise(length);
    	initialiseSpeed(speed);
    }
    
    public SlidingText(String text, Vector2d position, Paint paint, int length, float speed)
    {
    	super(text, position, paint);
    	super.setText(text);
    	initialise(length);
    	initialiseSpeed(speed);
    }
    
    /**
     * Uses super.setText so the overridden setText is not re-entered. The window is clamped to the
     * text length.
     */
    private void initialise(int length)
    {
    	length = getTextLength() < length ? getTextLength() : length;
    	mWindowLength = length;
    	
    	// The window starts again at the text's beginning: 0 to len-1
        startindex = 0;
        lastindex = mWindowLength - 1;

        //init to original text value
        actualtext = getText();

        //substring from first time...
        super.setText(actualtext.substring(startindex, lastindex + 1));
        mCanUpdate = true;
    }
    
    private void initialiseSpeed(float speed)
    {
        timeToWait /= speed;
        timer = 0l;
    }
    
    /**
     * Sets the text to display.
     * 
     * @param text The text to display.
     */
    @Override
    public void setText(String text)
    {
        mCanUpdate = false;
    	super.setText(text);
        // Reuses the current window length, so the window can shrink to fit a shorter text but
        // does not grow back unless setWindowLength is called first.
        initialise(mWindowLength);
    }
    
    /**
     * Sets the length of the text window.
     * 
     * @param windowLength The length of the text window.
     */
    public void setWindowLength(int windowLength)
    {
        // Takes effect only at the next setText, where it is clamped again.
        mWindowLength = windowLength;
    }
    
    /**
     * Advances the visible window of text once enough time has passed.
     * 
     * @param gameTime Used to have a finer update of the processing and physics elements.
     * @return Always 0.
     */
    @Override
    public int update(GameTime gameTime)
    {
    	if(mCanUpdate && actualtext.length() > 0)
    	{
	        timer += gameTime.ElapsedGameTime;
	
	        if(timer >= timeToWait)
	        {
	            startindex += 1;
	
	            //If it has reached the length of the string, set start to 0
	            if(startindex >= actualtext.length())
	            {
	                startindex = 0;
	            }
	
	            lastindex += 1;
	
	            if(lastindex >= actualtext.length())
	            {
	                lastindex = 0;
	            }
	
	            // text hasn't been wrapped in this scenario
	            if(startindex <= lastindex)
	            {
	                super.setText(actualtext.substring(startindex, lastindex + 1));
	            }
	            else
	            {
	                // text has been wrapped in this scenario instead
	                // append text
	                super.setText(actualtext.substring(startindex, actualtext.length()));
	                // Wrapped window: for "ABCDE" with a window of 3, start 3 and last 0 give "DE"
	                // + "A".
	                super.setText(getText() + actualtext.substring(0, lastindex + 1));
	            }
	            
	            // Any time beyond timeToWait is dropped, so at most one step is taken per update.
	            timer = 0l;
	        }
    	}
        
        return 0;
    }
}
