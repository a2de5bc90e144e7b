package astro.engine.graphics.paints;

//*****************************************************************************
/**
 * Used to supply a consistent family of styles.
 * <p>
 * Performs a similar role to a theme engine ensuring a consistent provision of 
 * different styles.
 * 
 */
public class StyleFactory {

    //**************************************************
    // Member attributes.
    //**************************************************

	private static StyleFactory mFactory = null;
	// Negative values make styles use the default outline width and blur radius.
	private float mOutlineWidth = -1.0f;
	/**
	 * mFactory is one shared instance. Every getInstance overload returns it and may reconfigure
	 * it, so settings made by one caller affect styles later built by any other.
	 */
	private float mBlurRadius = -1.0f;
	
    //**************************************************
    // Constructors.
    //**************************************************
	
	private StyleFactory () {}
	
	public static StyleFactory getInstance() {
		// Defaults to overwrite=true, so this call resets any width and blur set earlier through
		// getInstance(float, float).
		return getInstance(true);
	}
	
	public static StyleFactory getInstance(boolean overwrite) {
		// On first creation the fields stay -1, and Style.create turns that into the same defaults
		// the overwrite branch writes. Styles come out alike either way.
		if (null == mFactory) {
			mFactory = new StyleFactory();
		} else {
			// With overwrite false, the current width and blur radius are kept.
			if (overwrite) {
				mFactory.mOutlineWidth = Outline.DEFAULT_OUTLINE_WIDTH;
				mFactory.mBlurRadius = 12.0f;
			}
		}
		return mFactory;
	}
	
	public static StyleFactory getInstance(float outlineWidth, 
			                               float blurRadius) {
		if (null == mFactory) {
			mFactory = new StyleFactory();
		}
		// Always overwrites, even on an existing instance. Negative values are stored as given and
		// later replaced by defaults in Style.create.
		mFactory.mOutlineWidth = outlineWidth;
		mFactory.mBlurRadius = blurRadius;
		return mFactory;
	}

    //**************************************************
    // Public methods.
    //**************************************************
	
	public IStyle getCustomStyle(int nFillColour, int nOutlineColour, 
							     int nBlurColour, int nTextColour, 
							     int fFillColour, int fOutlineColour, 
							     int fBlurColour, int fTextColour) {
		// Width and blur are read at call time, so each style uses the factory settings current
		// when it is built. Styles built earlier keep their own values.
		return Style.create(nFillColour, nOutlineColour, nBlurColour, 
						    nTextColour, fFillColour, fOutlineColour, 
						    fBlurColour, fTextColour, mOutlineWidth, 
							mBlurRadius);
	}
	
	public IStyle getCustomStyle(int nColour, int nTextColour, 
	 							 int fColour, int fTextColour) {
		return Style.create(nColour, nTextColour, fColour, fTextColour,
							mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getCustomStyle(int colour) {
		// The same colour is used in both states, so the focused state looks like normal, text
		// included.
		return Style.create(colour, colour, colour, colour, mOutlineWidth, 
							mBlurRadius);
	}
	
	public IStyle getTransparentStyle() {
		return Style.create(0, 0, 
						    0, 0, 
						    mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getBlackStyle() {
		return Style.create(-16777216, -16777216, 
						    -16777216, -16777216, 
						    mOutlineWidth, mBlurRadius);
	}
		
	public IStyle getWhiteStyle() {
		return Style.create(-1, -1, -1, -1, 
						    mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getWhiteBlueStyle() {
		return Style.create(-1, -16777216, -7829368, 
						    -16777216, -14774017, -16777216, 
						    -10185235, -1, 
						    mOutlineWidth, mBlurRadius);
    }
        
	public IStyle getWhiteOrangeStyle() {
		return Style.create(-1, -16777216, -7829368, 
						    -16777216, -23296, -16777216, 
						    -23296, -16777216, 
						    mOutlineWidth, mBlurRadius);
    }
	
	public IStyle getYellowBlueStyle() {
		return Style.create(-256, -16777216, -7829368, 
						    -16777216, -14774017, -16777216, 
						    -10185235, -16777216, 
						    mOutlineWidth, mBlurRadius);
    }
        
	public IStyle getTealTurquoiseStyle() {
		return Style.create(-16744320, -16714241, -16744320, 
						    -16714241, -16714241, -16744320, 
						    -16714241, -16744320, 
						    mOutlineWidth, mBlurRadius);
    }
        
	public IStyle getSkyCornflowerStyle() {
		return Style.create(-10185235, -1, 
							-10185235, -1, 
							-7876865, -1, 
							-7876865, -1, 
							mOutlineWidth, mBlurRadius);
    }
		
	public IStyle getBlackBlueStyle() {
		return Style.create(-16777216, -1, -14774017, 
						    -1, -14774017, -1,
						    -10185235, -1, 
						    mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getBlackOrangeStyle() {
		return Style.create(-16777216, -1, -23296, 
						    -1, -23296, -16777216,
						    -23296, -16777216, 
						    mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getBlackWhiteStyle() {		
		return Style.create(-16777216, -1, -7829368,  
						    -1, -1, 0, 
						    0, -16777216, 
						    mOutlineWidth, mBlurRadius);
    }
	
	public IStyle getBlackGrayStyle() {
		return Style.create(-16777216, -6908266, -7829368, 
						    -1, -7829368, -6908266, 
						    -7829368, -1, 
						    mOutlineWidth, mBlurRadius);
    }
		
	public IStyle getDarkGreenGrayStyle() {
		return Style.create(-14530292, -11179217, -7829368, 
						    -1, -7829368, -6908266, 
						    -7829368, -1, 
						    mOutlineWidth, mBlurRadius);
    }

	public IStyle getPurpleYellowStyle() {
		return Style.create(-65281, -4507961, 
						    -6606593, -1, -256,  
						    -10496, -23296, -16777216, 
						    mOutlineWidth, mBlurRadius);
    }	

	public IStyle getDarkGrayOrangeStyle() {
		return Style.create(-7829368, -16777216, -6908266, 
						    -1, -23296, -16777216, 
						    -6908266, -16777216, 
						    mOutlineWidth, mBlurRadius);
    }

	public IStyle getRedYellowStyle() {
		return Style.create(-65536, -3342336, -23296, 
							-1, -23296, -10496, 
							-65536, -16777216, 
							mOutlineWidth, mBlurRadius);
	}
}
