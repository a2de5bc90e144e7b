/*
 * Pairs two Paints sets, one for the normal state and one for the focused state, behind the IStyle
 * interface. Instances come only from the static create methods, which replace negative outline
 * widths and blur radii with defaults before calling the private constructor; both states then get
 * the same width and radius. clone builds a new Style from the colours read back out of the two
 * Paints.
 */
package astro.engine.graphics.paints;

//*****************************************************************************
/**
 * Collates normal and focused paint properties.
 * 
 */
public class Style implements IStyle {
    
    //**************************************************
    // Member attributes.
    //**************************************************

    private Paints mNormal = null;
    private Paints mFocused = null;
    
    //**************************************************
    // Constructors.
    //**************************************************
    
    private Style(int nFillColour, int nOutlineColour, int nBlurColour,
	    	  int nTextColour, int fFillColour, int fOutlineColour,
	    	  int fBlurColour, int fTextColour, float outlineWidth,
	    	  float blurRadius) {
	// Width and radius go to both sets, so normal and focused are built differing only in colours.
	mNormal = new Paints(nFillColour, nOutlineColour, nBlurColour,
		    		 nTextColour, outlineWidth, blurRadius);
	mFocused = new Paints(fFillColour, fOutlineColour, fBlurColour,
 	                  	  fTextColour, outlineWidth, blurRadius);
    }

    //**************************************************
    // Static methods
    //**************************************************               
	
    public static IStyle create(int nFillColour, int nOutlineColour, 
	    	  		int nBlurColour, int nTextColour, 
          			int fFillColour, int fOutlineColour,
          			int fBlurColour, int fTextColour, float outlineWidth,
          			float blurRadius) {
	// Negative values fall back to the default outline width and blur radius.
	float widthThickener 
	= (outlineWidth < 0) ? Outline.DEFAULT_OUTLINE_WIDTH : outlineWidth;
	// For example, a blurRadius of -1 becomes 12.0 while 0 stays 0, since only values below zero
	// are replaced.
	float blurThickener 
	= (blurRadius < 0) ? 12.0f : blurRadius;
	return new Style(nFillColour, nOutlineColour, nBlurColour, 
		    	     nTextColour, fFillColour, fOutlineColour, 
		    	     fBlurColour, fTextColour, widthThickener,
		    	     blurThickener);
    }	
	
	/**
	 * Short form: each state's single colour is used for its fill, outline and blur, with a
	 * separate text colour; the same width and radius fallbacks apply.
	 */
	public static IStyle create(int nColour, int nTextColour, int fColour,
                                int fTextColour, float outlineWidth,
                                float blurRadius) {
		float widthThickener 
			= (outlineWidth < 0) ? Outline.DEFAULT_OUTLINE_WIDTH 
								 : outlineWidth;
		float blurThickener 
			= (blurRadius < 0) ? 12.0f 
							   : blurRadius;
		return new Style(nColour, nColour, nColour, nTextColour, 
						 fColour, fColour, fColour, fTextColour,
						 widthThickener, blurThickener);
	}

    //**************************************************
    // Overriden methods
    //**************************************************
    
    @Override
    public Paints normal() {
        return mNormal;
    }

    @Override
    public Paints focused() {
        return mFocused;
    }

    //**************************************************
    // Public methods
    //**************************************************
    
    @Override
    public IStyle clone() {
    	// Width and radius are read from the normal set only, which the constructor built from the
    	// same values as the focused set.
    	return new Style(mNormal.getFillColour(), mNormal.getOutlineColour(),
 				      	 mNormal.getBlurColour(), mNormal.getTextColour(), 
 				         mFocused.getFillColour(), mFocused.getOutlineColour(), 
 				         mFocused.getBlurColour(), mFocused.getTextColour(), 
 				         mNormal.getOutline().getStrokeWidth(), 
 				         mNormal.getBlur().getBlurRadius());
    }
}
