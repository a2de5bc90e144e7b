package astro.engine.graphics.paints;

import android.graphics.Color;

//*****************************************************************************
/**
 * The fill, outline, blur and text colour of one style state.
 * 
 */
public class Paints {

    //**************************************************
    // Member attributes.
    //**************************************************

    private Fill mFill = null;
    private Outline mOutline = null;
    private Blur mBlur = null;
    private int mTextColour = 0;

    //**************************************************
    // Constructors.
    //**************************************************

    public Paints(int fillColour, int outlineColour, int blurColour, int textColour,
    		  float outlineWidth, float blurRadius) {
    	mFill = new Fill(fillColour);
    	mOutline = new Outline(outlineColour, outlineWidth);
    	// The blur strokes the same line as the outline; its mask filter spreads it by the radius.
    	mBlur = new Blur(blurColour, outlineWidth, blurRadius);
    	mTextColour = textColour;
    }

    //**************************************************
    // Overriden methods
    //**************************************************

    @Override
    public Paints clone() {
    	return new Paints(getFillColour(), getOutlineColour(), getBlurColour(), mTextColour,
    			  mOutline.getStrokeWidth(), mBlur.getBlurRadius());
    }

    //**************************************************
    // Public methods
    //**************************************************

    public Fill getFill() {
    	return mFill;
    }

    public Outline getOutline() {
    	return mOutline;
    }

    public Blur getBlur() {
    	return mBlur;
    }

    public int getFillColour() {
    	return mFill.getColor();
    }

    public int getOutlineColour() {
    	return mOutline.getColor();
    }

    public int getBlurColour() {
    	return mBlur.getColor();
    }

    public int getTextColour() {
    	return mTextColour;
    }

    public void setAlpha(int alpha) {
    	mFill.setAlpha(alpha);
    	mOutline.setAlpha(alpha);
    	mBlur.setAlpha(alpha);
    	mTextColour = Color.argb(alpha, Color.red(mTextColour), Color.green(mTextColour),
    				 Color.blue(mTextColour));
    }
}
