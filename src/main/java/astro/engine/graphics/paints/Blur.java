package astro.engine.graphics.paints;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

//*****************************************************************************
/**
 * A blurred stroke drawn beneath an outline to give it a glow.
 * 
 */
public class Blur extends Paint {

    //**************************************************
    // Member attributes.
    //**************************************************

    private float mBlurRadius = 0.0f;

    //**************************************************
    // Constructors.
    //**************************************************

    public Blur(int colour, float strokeWidth, float blurRadius) {
    	super();
    	initialise(colour, strokeWidth, blurRadius, true);
    }

    public Blur(Blur paint) {
    	super();
    	initialise(paint.getColor(), paint.getStrokeWidth(), paint.getBlurRadius(), paint.isAntiAlias());
    }

    //**************************************************
    // Overriden methods
    //**************************************************

    @Override
    public Blur clone() {
    	return new Blur(this);
    }

    //**************************************************
    // Public methods
    //**************************************************

    public float getBlurRadius() {
    	return mBlurRadius;
    }

    //**************************************************
    // Private methods
    //**************************************************

    private void initialise(int colour, float strokeWidth, float blurRadius, boolean antiAlias) {
    	setStyle(Style.STROKE);
    	setStrokeJoin(Join.ROUND);
    	setStrokeCap(Cap.ROUND);
    	setColor(colour);
    	setStrokeWidth(strokeWidth);
    	setAntiAlias(antiAlias);
    	mBlurRadius = blurRadius;
    	// A mask filter needs a positive radius; zero leaves a plain stroke.
    	setMaskFilter((blurRadius > 0) ? new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL) : null);
    }

    //**************************************************
    // Static methods
    //**************************************************

    /**
     * Null in gives null out rather than throwing.
     */
    public static Blur create(Blur paint) {
    	return (null == paint) ? null : paint.clone();
    }
}
