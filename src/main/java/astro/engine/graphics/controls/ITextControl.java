package astro.engine.graphics.controls;

import android.graphics.Canvas;
import android.graphics.Typeface;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.text.Glyph;

/**
 * Control that renders text, with setters for font, colour, alpha, shadow, layout and line
 * splitting.
 */
public interface ITextControl extends IControl{

	// /////////////////////////////////////////////////////////////////////////
	// Properties
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Current text of the button
	 */
	public abstract String getText();

	/**
	 * Set text of the button
	 */
	public abstract void setText(String text);

	/**
	 * Measured width of the current text.
	 */
	public abstract float getTextWidth();

	/**
	 * Measured height of the current text.
	 */
	public abstract float getTextHeight();

	/**
	 * Width values for the current text, returned as an array.
	 */
	public abstract float[] getTextWidths();

	/**
	 * Set the glyph of the text to use
	 * 
	 * @param glyph
	 */
	public abstract void setTextGlyph(Glyph glyph);

	/**
	 * Set the position of the the text within the control
	 * 
	 * @param x
	 * @param y
	 */
	public abstract void setTextPosition(float x, float y);

	/**
	 * Set the position of the text within the control
	 * 
	 * @param position
	 */
	public abstract void setTextPosition(Vector2d position);

	/**
	 * Get position of the text displayed within control
	 * 
	 * @return
	 */
	public abstract Vector2d getTextPosition();

	/**
	 * Set the offset of the text against the controls position
	 * 
	 * @param x
	 * @param y
	 */
	public abstract void setTextOffsets(float x, float y);

	/**
	 * Alpha of the text only, separate from the control alpha.
	 */
	public abstract void setTextAlpha(int alpha);

	/**
	 * Typeface used to draw the text.
	 */
	public abstract void setTextFont(Typeface ttf);

	/**
	 * Size of the drawn text.
	 */
	public abstract void setTextSize(float size);

	/**
	 * Colour of the drawn text.
	 */
	public abstract void setTextColour(int color);

	/**
	 * Add a shadow to the label
	 * 
	 * @param dx
	 * @param dy
	 * @param radius
	 * @param colour
	 */
	public abstract void setTextShadow(float dx, float dy, float radius,
			int colour);

	/**
	 * Set at which point to split the text into two lines
	 * 
	 * @param key
	 */
	public abstract void setTextLineSplit(String key);

	// ////////////////////////////////////////////////////////////////////////
	// Methods
	// ////////////////////////////////////////////////////////////////////////
	public abstract void drawText(Canvas canvas);

	// ////////////////////////////////////////////////////////////////////////
	// Events
	// ////////////////////////////////////////////////////////////////////////
	public abstract void setCentreTextVertically(boolean vert);

	/**
	 * Alignment flags applied when the text is positioned within the control.
	 */
	public abstract void setCentreTextHorizontally(boolean horiz);

}
