package astro.engine.graphics.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import astro.engine.core.manipulation.ManipulationFactory;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.utils.extensions.CSString;

/**
 * A Drawable class for text.
 */
public class Text
extends Drawable
{
	private String mText = "";
	private int mTextLength = 0;
	/**
	 * CentreText must be true for either direction flag to apply.
	 */
	public boolean CentreText = true;
	public boolean CentreTextHorizontally = true;
	public boolean CentreTextVertically = true;
	
	/**
	 * Used as a regular expression by split but tested literally with contains, so it should be
	 * plain text with no regex metacharacters.
	 */
	private String mLineSplit = null;	// the string to split the text to be drawn on separate lines
	private Paint mTextPaint = null;
	private Paint.FontMetrics mFontMetrics = null;
	/**
	 * When set, this replaces the paint's typeface for width, height and drawing.
	 */
	private Glyph mGlyph = null;
	
	private float mFontHeight = 0.0f;
	private float mYPositionOffset = 0.0f;
	private float mXPositionOffset = 0.0f;
	
	/**
	 * Scratch values rewritten by every draw call.
	 */
	private float mYDrawPositionOffset = 0.0f;
	private float mXDrawPositionOffset = 0.0f;
	
	/**
	 * Rebuilt by every setText and setLineSplit.
	 */
	private String[] mLinesToDraw = new String[0];
	
	/**
	 * Constructor.<br>
	 * Creates a Text that is initialised with defaults.<br>
	 * Default parameters:<br>
	 * Text: nothing<br>
	 * Colour: White<br>
	 * Size: 12
	 */
	public Text()
	{
		super();
		initialise("", Color.WHITE, 12.0f, null, null, null);
	}
	
	/**
	 * Constructor.<br>
	 * Creates a Text with no text.
	 * 
	 * @param position The text's position.
	 * @param colour The text's colour.
	 * @param size The text's size.
	 */
	public Text(Vector2d position, int colour, float size)
	{
		super(position);
		initialise("", colour, size, null, null, null);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param text The text to set.
	 * @param position The text's position.
	 * @param colour The text's colour.
	 * @param size The text's size.
	 */
	public Text(String text, Vector2d position, int colour, float size)
	{
		super(position);
		initialise(text, colour, size, null, null, null);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param text The text to set.
	 * @param position The text's position.
	 * @param colour The text's colour.
	 * @param size The text's size.
	 * @param font The {@link Typeface} to use. If empty, defaults to the first in {@link FontManager}.
	 * @param glyph The {@link Glyph} to use.
	 */
	public Text(String text, Vector2d position, int colour, float size, Typeface font, Glyph glyph)
	{
		super(position);
		initialise(text, colour, size, null, font, glyph);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param text The text to set.
	 * @param position The text's position.
	 * @param paint {@link Paint} information used for the text.
	 */
	public Text(String text, Vector2d position, Paint paint)
	{
		super(position);
		// Colour and size are placeholders; initialise copies the paint and ignores them.
		initialise(text, Color.WHITE, 0, paint, null, null);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param text The text to set.
	 * @param position The text's position.
	 * @param paint {@link Paint} information used for the text.
	 * @param font The {@link Typeface} to use. If empty, defaults to the first in {@link FontManager}.
	 * @param glyph The {@link Glyph} to use.
	 */
	public Text(String text, Vector2d position, Paint paint, Typeface font, Glyph glyph)
	{
		super(position);
		initialise(text, Color.WHITE, 0, paint, font, glyph);
	}
	
	private void initialise(String text, int colour, float size, Paint paint, Typeface font, Glyph glyph)
	{
		// Create the default paint if none specified
		if(paint == null)
		{
			mTextPaint = new Paint();
			mTextPaint.setColor(colour);
			mTextPaint.setTextSize(size);
			mTextPaint.setAntiAlias(true);
		}
		else
		{
			// Copied so later setters here never change the caller's Paint.
			mTextPaint = new Paint(paint);
		}
		
		setFontMetrics();
		
		// Don't modify the font if we have none and there are no fonts in the manager
		if(!FontManager.getInstance().isEmpty() || font != null)
		{
			// The font is applied before the glyph because setFont clears any glyph.
			setFont(font == null ? FontManager.getInstance().getFirst() : font);
		}
		
		// Don't modify the glyph if we have none and a font was passed or there are none in the manager
		if((font == null && !GlyphManager.getInstance().isEmpty()) || glyph != null)
		{
			// getFirst may return null, which leaves the font in use.
			setGlyph(glyph == null ? GlyphManager.getInstance().getFirst() : glyph);
		}
		
		// Set last; no line split is set yet, so the text starts as a single line.
		setText(text);
	}
	
	/**
	 * Sets the string to display.
	 * 
	 * @param text {@link String} to display.
	 */
	public void setText(String text)
	{
		// The stored string comes from ManipulationFactory and may differ from the argument; the
		// length and lines follow the stored one.
		mText = ManipulationFactory.getInstance().getString(text);
		mTextLength = mText.length();
		
		setLinesToDraw();
	}
	
	/**
	 * Gets the string that is currently displayed.
	 * 
	 * @return The string that is currently displayed.
	 */
	public String getText()
	{
		return mText;
	}
	
	/**
	 * Sets the Y position offset for drawing the text.
	 * 
	 * @param offset How much to offset the drawing.
	 */
	public void setYPositionOffset(float offset)
	{
		mYPositionOffset = offset;
	}
	
	/**
	 * Sets the X position offset for drawing the text.
	 * 
	 * @param offset How much to offset the drawing.
	 */
	public void setXPositionOffset(float offset)
	{
		mXPositionOffset = offset;
	}
	
	/**
	 * Gets the length of the string that is/will be displayed.
	 * 
	 * @return The length of the string.<br>
	 * Returns -1 if nothing is set.
	 */
	public int getTextLength()
	{
		return mText == null ? -1 : mTextLength;
	}
	
	/**
	 * Sets the string that is used to determine how to draw a multiple line String.
	 * 
	 * @param lineSplit String to use for splitting.
	 */
	public void setLineSplit(String lineSplit)
	{
		mLineSplit = lineSplit;
		setLinesToDraw();
	}
	
	/**
	 * Gets the string that is used to determine how to draw a multiple line String.
	 * 
	 * @return {@link String} used for splitting.
	 */
	public String getLineSplit()
	{
		return mLineSplit;
	}
	
	/**
	 * Sets the text using anti-alias.
	 * 
	 * @param flag Whether to set anti-alias to on or off.
	 */
	public void setAntiAlias(boolean flag)
	{
		mTextPaint.setAntiAlias(flag);
		setFontMetrics();
	}
	
	/**
	 * Sets the size of the text.
	 * 
	 * @param textsize Size to set the font to.
	 */
	public void setTextSize(float textsize)
	{
		mTextPaint.setTextSize(textsize);
		setFontMetrics();
	}
	
	/**
	 * Get the size of the font.
	 * 
	 * @return The size of the font.
	 */
	public float textSize()
    {
    	return mTextPaint.getTextSize();
    }
	
	/**
	 * Sets an optional {@link Typeface} object to use for the text.
	 * Null values are ignored. Setting a font clears any {@link Glyph} in use.
	 * 
	 * @param font {@link Typeface} to use.
	 */
	public void setFont(Typeface font)
	{
		if(font != null)
		{
			mGlyph = null;
			mTextPaint.setTypeface(font);
			setFontMetrics();
		}
	}
	
	private void setFontMetrics()
	{
		// While a glyph is set, paint changes do not alter the height, which stays the glyph's
		// character height.
		if(mGlyph == null)
		{
			mFontMetrics = mTextPaint.getFontMetrics();
			// A top of -11 and a bottom of 3 give a height of 14.
			mFontHeight = mFontMetrics.bottom - mFontMetrics.top;
		}
	}
	
	/**
	 * Sets an optional {@link Glyph} object to use for the text.
	 * Set this to null to use the default.<br>
	 * This is on top of all other fonts so will overwrite them.
	 * 
	 * @param glyph {@link Glyph} to use.
	 */
	public void setGlyph(Glyph glyph)
	{
		mGlyph = glyph;
		
		if(mGlyph != null)
		{
			mFontHeight = mGlyph.getCharacterHeight();
		}
		else
		{
			setFontMetrics();
		}
	}
	
	/**
	 * Gets the current {@link Glyph} in use.
	 * 
	 * @return The current {@link Glyph} in use.
	 */
	public Glyph getGlyph()
	{
		return mGlyph;
	}
	
	/**
	 * Sets the text to display as a bold font.
	 */
	public void setBold()
	{
		// Replaces any typeface set through setFont or taken from FontManager.
		mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
	}
	
	/**
	 * Get the typeface used to draw the font.
	 * 
	 * @return {@link Typeface} used for the font.<br>
	 * Returns the current {@link Typeface} the paint is configured to use.
	 */
	public Typeface font()
	{
		return mTextPaint.getTypeface();
	}
	
	/**
	 * Sets the font colour.
	 * 
	 * @param colour {@link Color} to make the font.
	 */
	public void setColour(int colour)
	{
		mTextPaint.setColor(colour);
		setFontMetrics();
	}
	
	/**
	 * Get the font colour.
	 * 
	 * @return The colour used for the font.
	 */
	public int textColour()
    {
    	return mTextPaint.getColor();
    }
	
	/**
	 * Set the font's transparency value.
	 * For example, set to 0 for fully transparent (invisible), and 255 for fully opaque (no transparency).
	 * 
	 * @param alpha Alpha component value for the font (in the range 0..255)
	 */
	@Override
	public void setAlpha(int alpha)
	{
		super.setAlpha(alpha);
		
		// Reads the value back from Drawable rather than using the argument, so the paint matches
		// what was stored.
		mTextPaint.setAlpha(getAlpha());
		setFontMetrics();
	}
	
	/**
	 * Sets a shadow to use for the font.
	 * Remove the shadow by setting the radius to 0.
	 * 
	 * @param radius The radius of the shadow.
	 * @param dx The shadow's horizontal offset.
	 * @param dy The shadow's vertical offset.
	 * @param shadowColour Colour to make the shadow.
	 */
	public void setShadow(float radius, float dx, float dy, int shadowColour)
	{
		mTextPaint.setShadowLayer(radius, dx, dy, shadowColour);
		setFontMetrics();
	}
	
	/**
	 * Gets the height of the text box as the number of lines multiplied by the font height.
     * 
	 * @return Height of the text box.
	 */
    @Override
    public float getHeight()
    {
    	final float lDefaultHeight = mFontHeight; 
    	final int lLinesToDrawCount = mLinesToDraw == null ? 1 : mLinesToDraw.length;
		
    	return lLinesToDrawCount * lDefaultHeight;
    }
    
    /**
     * Gets the {@link Paint} used for the text.
     * 
     * @return {@link Paint} used for the text.
     */
    public Paint getPaint()
    {
    	return mTextPaint;
    }
    
    /**
     * Gets the drawn height of the text box.
     * 
     * @param sep_dist Distance between the lines.
     * @return Height of the text box.
     */
    public float height(float sep_dist)
    {
    	// Three lines of height 14 with sep_dist 2 give 46.
    	return mFontHeight * mLinesToDraw.length + (mLinesToDraw.length - 1) * sep_dist;
    }
    
    /**
     * Gets the width of the text box.
     * 
     * @return Width of the text box.
     */
    @Override
    public float getWidth()
    {
    	float width;
    	
    	// Option 1 - only one line, so do simple width
    	if(mLinesToDraw == null || mLinesToDraw.length == 1)
    	{
    		width = width(mText);
    	}
    	// Option 2 - multiple lines, so get the largest and use that
    	else
    	{
    		float[] lLinesWidths = widths();
    		
    		width = 0.0f;
	    	
	    	for(float lWidthToCheck : lLinesWidths)
	    	{
	    		if(lWidthToCheck > width)
	    		{
	    			width = lWidthToCheck;
	    		}
	    	}
    	}
    	
    	return width;
    }
    
    /**
     * Gets the width of the text's string, based on its currently set font.
     * 
     * @param str The string to get the width of.
     * @return Width of the string.
     */
    public float width(String str)
    {
    	return mGlyph == null ? CSString.getWidth(str, mTextPaint) : mGlyph.getWidth(str);
    }
    
    /**
     * Gets the width of each line of the text.
     * 
     * @return Width of each line of text.
     */
    public float[] widths()
    {
    	return mGlyph == null ? CSString.getWidths(mLinesToDraw, mTextPaint) : mGlyph.getWidths(mLinesToDraw);
    }
    
    /**
     * Determines which lines need to be drawn.
     */
    private void setLinesToDraw()
    {
    	// With no separator, or one that does not occur in the text, the whole text is one line.
    	if(CSString.isNullOrEmpty(mLineSplit) || !mText.contains(mLineSplit))
    	{
    		mLinesToDraw = new String[] { mText };
    	}
    	else
    	{
    		mLinesToDraw = mText.split(mLineSplit);
    	}
    }
    
	@Override
	public void draw(Canvas canvas)
	{
		if(isVisible())
		{
			mXDrawPositionOffset = getXPosition() + mXPositionOffset;
			mYDrawPositionOffset = getYPosition() + mYPositionOffset;
			
			// Centre vertically (first calculation to prevent calling repeatedly in multiple line list)
			if(CentreText && CentreTextVertically)
			{
				// Shifts by half of (lines - 1.5) heights: with height 20, one line moves down 5
				// and three lines move up 15.
				mYDrawPositionOffset -= mFontHeight * (mLinesToDraw.length - 1.5f) * 0.5f;
				if(!CentreTextHorizontally)
				{
					// A further quarter height down, 5 for height 20, when only vertical centring
					// applies.
					mYDrawPositionOffset += mFontHeight * 0.25f;
				}
			}
			
			for(String line : mLinesToDraw)
			{
				// Centre horizontally
				if(CentreText && CentreTextHorizontally)
				{
					// Centres each line separately on the x position plus the x offset.
					mXDrawPositionOffset = getXPosition() + mXPositionOffset - width(line) * 0.5f;
				}
				
				if(mGlyph == null)
				{
					// Draw the text to the canvas
					canvas.drawText(line, mXDrawPositionOffset, mYDrawPositionOffset, mTextPaint);
				}
				else
				{
					// Canvas.drawText takes y as the baseline but drawBitmap takes it as the top
					// edge, so the same y places glyph text lower than font text.
					mGlyph.draw(canvas, line, mXDrawPositionOffset, mYDrawPositionOffset, mTextPaint);
				}
				
				// Move onto the next line
				mYDrawPositionOffset += mFontHeight * 1.06f;
			}
		}
	}
}
