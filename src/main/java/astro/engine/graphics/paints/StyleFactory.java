/*
 * Hands out one shared factory that produces Style objects in fixed colour schemes, all using the
 * factory's current outline width and blur radius. The getInstance overloads create the single
 * instance on first use and may rewrite those two fields, so the values a style receives depend on
 * which overload ran last; every getter passes them to Style.create, where negative values become
 * defaults.
 */
package astro.engine.graphics.paints;

import android.graphics.Color;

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
	private float mBlurRadius = -1.0f;
	
    //**************************************************
    // Constructors.
    //**************************************************
	
	private StyleFactory () {}
	
	/**
	 * Same as getInstance(true): an existing instance has its width and radius reset to 5.0 and
	 * 12.0.
	 */
	public static StyleFactory getInstance() {
		return getInstance(true);
	}
	
	/**
	 * On first creation the fields stay at -1, which Style.create maps to the same defaults the
	 * overwrite branch sets; passing false keeps values stored earlier by getInstance(float,
	 * float).
	 */
	public static StyleFactory getInstance(boolean overwrite) {
		if (null == mFactory) {
			mFactory = new StyleFactory();
		} else {
			if (overwrite) {
				mFactory.mOutlineWidth = Outline.DEFAULT_OUTLINE_WIDTH;
				mFactory.mBlurRadius = 12.0f;
			}
		}
		return mFactory;
	}
	
	/**
	 * Always overwrites the shared fields, so the new width and radius reach styles made through
	 * any reference to the factory until another call changes them; negative values still fall
	 * back in Style.create.
	 */
	public static StyleFactory getInstance(float outlineWidth, 
			                               float blurRadius) {
		if (null == mFactory) {
			mFactory = new StyleFactory();
		}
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
		// Eight colours cover fill, outline, blur and text for the normal state, then the same
		// four roles for the focused state.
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
	
	/**
	 * One colour fills every role in both states, so text gets the same colour as the fill.
	 */
	public IStyle getCustomStyle(int colour) {
		return Style.create(colour, colour, colour, colour, mOutlineWidth, 
							mBlurRadius);
	}
	
	public IStyle getTransparentStyle() {
		return Style.create(Color.TRANSPARENT, Color.TRANSPARENT, 
						    Color.TRANSPARENT, Color.TRANSPARENT, 
						    mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getBlackStyle() {
		return Style.create(Color.BLACK, Color.BLACK, 
						    Color.BLACK, Color.BLACK, 
						    mOutlineWidth, mBlurRadius);
	}
		
	public IStyle getWhiteStyle() {
		return Style.create(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, 
						    mOutlineWidth, mBlurRadius);
	}
	
	/**
	 * The raw negative integers here and below are colour ints passed unchanged, alongside the
	 * android.graphics.Color constants.
	 */
	public IStyle getWhiteBlueStyle() {
		return Style.create(Color.WHITE, Color.BLACK, Color.GRAY, 
						    Color.BLACK, -14774017, Color.BLACK, 
						    -10185235, Color.WHITE, 
						    mOutlineWidth, mBlurRadius);
    }
        
	public IStyle getWhiteOrangeStyle() {
		return Style.create(Color.WHITE, Color.BLACK, Color.GRAY, 
						    Color.BLACK, -23296, Color.BLACK, 
						    -23296, Color.BLACK, 
						    mOutlineWidth, mBlurRadius);
    }
	
	public IStyle getYellowBlueStyle() {
		return Style.create(Color.YELLOW, Color.BLACK, Color.GRAY, 
						    Color.BLACK, -14774017, Color.BLACK, 
						    -10185235, Color.BLACK, 
						    mOutlineWidth, mBlurRadius);
    }
        
	public IStyle getTealTurquoiseStyle() {
		return Style.create(-16744320, -16714241, -16744320, 
						    -16714241, -16714241, -16744320, 
						    -16714241, -16744320, 
						    mOutlineWidth, mBlurRadius);
    }
        
	public IStyle getSkyCornflowerStyle() {
		return Style.create(-10185235, Color.WHITE, 
							-10185235, Color.WHITE, 
							-7876865, Color.WHITE, 
							-7876865, Color.WHITE, 
							mOutlineWidth, mBlurRadius);
    }
		
	public IStyle getBlackBlueStyle() {
		return Style.create(Color.BLACK, Color.WHITE, -14774017, 
						    Color.WHITE, -14774017, Color.WHITE,
						    -10185235, Color.WHITE, 
						    mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getBlackOrangeStyle() {
		return Style.create(Color.BLACK, Color.WHITE, -23296, 
						    Color.WHITE, -23296, Color.BLACK,
						    -23296, Color.BLACK, 
						    mOutlineWidth, mBlurRadius);
	}
	
	/**
	 * The focused state uses a transparent outline and blur, so focus shows a white fill with
	 * black text and no outline or blur colour.
	 */
	public IStyle getBlackWhiteStyle() {		
		return Style.create(Color.BLACK, Color.WHITE, Color.GRAY,  
						    Color.WHITE, Color.WHITE, Color.TRANSPARENT, 
						    Color.TRANSPARENT, Color.BLACK, 
						    mOutlineWidth, mBlurRadius);
    }
	
	/**
	 * Only the fill differs between states, black normally and gray when focused; outline, blur
	 * and white text stay the same.
	 */
	public IStyle getBlackGrayStyle() {
		return Style.create(Color.BLACK, -6908266, Color.GRAY, 
						    Color.WHITE, Color.GRAY, -6908266, 
						    Color.GRAY, Color.WHITE, 
						    mOutlineWidth, mBlurRadius);
    }
		
	/**
	 * Shares all its focused colours with getBlackGrayStyle; only the normal fill and outline
	 * differ.
	 */
	public IStyle getDarkGreenGrayStyle() {
		return Style.create(-14530292, -11179217, Color.GRAY, 
						    Color.WHITE, Color.GRAY, -6908266, 
						    Color.GRAY, Color.WHITE, 
						    mOutlineWidth, mBlurRadius);
    }

	public IStyle getPurpleYellowStyle() {
		return Style.create(Color.MAGENTA, -4507961, 
						    -6606593, Color.WHITE, Color.YELLOW,  
						    -10496, -23296, Color.BLACK, 
						    mOutlineWidth, mBlurRadius);
    }	

	public IStyle getDarkGrayOrangeStyle() {
		return Style.create(Color.GRAY, Color.BLACK, -6908266, 
						    Color.WHITE, -23296, Color.BLACK, 
						    -6908266, Color.BLACK, 
						    mOutlineWidth, mBlurRadius);
    }

	/**
	 * Colours swap roles between states: the normal blur value becomes the focused fill, and the
	 * normal red fill becomes the focused blur.
	 */
	public IStyle getRedYellowStyle() {
		return Style.create(Color.RED, -3342336, -23296, 
							Color.WHITE, -23296, -10496, 
							Color.RED, Color.BLACK, 
							mOutlineWidth, mBlurRadius);
	}
}
