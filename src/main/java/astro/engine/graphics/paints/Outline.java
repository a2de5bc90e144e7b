/*
 * Builds stroked Android paints with round joins and caps, a colour, a stroke width that defaults
 * to DEFAULT_OUTLINE_WIDTH, and an anti-alias flag. Each constructor, set and clone route through
 * initialise, so the stroke style and round geometry are applied again every time; the create
 * helpers simply wrap the constructors and clone.
 */
package astro.engine.graphics.paints;

import android.graphics.Color;
import android.graphics.Paint;

//*****************************************************************************
/**
 * A fixed set of methods used for instantiating and cloning outlines.
 * 
 */
public class Outline extends Paint {

    //**************************************************
    // Static constants.
    //**************************************************
    
    public static final float DEFAULT_OUTLINE_WIDTH = 5.0f; 
    
    //**************************************************
    // Constructors.
    //**************************************************
    
    public Outline() {
    	super();
    	initialise(Color.WHITE, DEFAULT_OUTLINE_WIDTH, true);
	}
    
    public Outline(int colour) {
    	super();
    	initialise(colour, DEFAULT_OUTLINE_WIDTH, true);
	}

    public Outline(int colour, float strokeWidth) {
    	super();
    	initialise(colour, strokeWidth, true);
	}
    
    public Outline(int colour, boolean antiAlias) {
    	super();
    	initialise(colour, DEFAULT_OUTLINE_WIDTH, antiAlias);
	}    
    
    public Outline(int colour, float strokeWidth, boolean antiAlias) {
    	super();
    	initialise(colour, strokeWidth, antiAlias);
	}
	
    /**
     * Copies only colour, stroke width and anti-aliasing from the source, and throws
     * NullPointerException on null, unlike set and create.
     */
    public Outline(Outline paint) {
    	super();
    	initialise(paint.getColor(), paint.getStrokeWidth(), paint.isAntiAlias());
	}
    
    //**************************************************
    // Overriden methods
    //**************************************************
    
    @Override
    public Outline clone() {
    	return new Outline(this);
    }
    
    //**************************************************
    // Public methods
    //**************************************************
        
        public void set(Outline paint) {
            // Null is ignored, leaving the current settings in place.
            if (null != paint) {
        	    initialise(paint.getColor(), paint.getStrokeWidth(), 
        			   paint.isAntiAlias());
            }
        }
        
        //**************************************************
        // Private methods
        //**************************************************
        
        private void initialise(int colour, float strokeWidth, boolean antiAlias) {
    	// Style, join and cap are set on every call, so set also restores them if they were
    	// changed on this paint after construction.
    	setStyle(Style.STROKE);
    	setStrokeJoin(Join.ROUND);
    	setStrokeCap(Cap.ROUND);        
        setColor(colour);
        setStrokeWidth(strokeWidth);
        setAntiAlias(antiAlias);
	}
        
    //**************************************************
    // Static methods
    //**************************************************        

        public static Outline create(int colour) {
            return new Outline(colour);
        }
    
        public static Outline create(Outline paint) {
            // Returns null for null input; otherwise a new Outline built through the copy
            // constructor.
            return (null == paint) ? null : paint.clone();
        }
        
        /**
         * The int width widens to float and resolves to Outline(int, float), so create(Color.RED,
         * 3) gives a 3.0 stroke with anti-aliasing on.
         */
        public static Outline create(int colour, int strokeWidth) {
            return new Outline(colour, strokeWidth);
        }
}
