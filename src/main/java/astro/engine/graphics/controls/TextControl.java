package astro.engine.graphics.controls;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.text.Glyph;
import astro.engine.graphics.text.Text;

/**
 * Implements a text control that can have text displayed within it. The actual text is supported through
 * three ways, through the Text class, through the font which is used to create the control and also using 
 * the glyph of the font.
 * 
 * @see Control
 * @see Text
 * @see Typeface
 */
public abstract class TextControl extends Control implements ITextControl {

	// Member Variables
	private Text mText = null;
	
	/**
	 * Base constructor creates a text drawable control at the given position in the game world.
	 * 
	 * @param position - The position of the control in the game world.
	 * @param text - The text this instance of the control currently holds.
	 */
	protected TextControl(Vector2d position, String text) {
		// Initialising after super() means the text starts at the control's position.
		super(position);
		
		// Create the text instance
		initialise(text);
	}
	
	/**
	 * Base constructor creates a text drawable control at the given position in the game world.
	 * 
	 * @param position - The position of the control in the game world.
	 * @param text - The text this instance of the control currently holds.
	 * @param width - The width of the control.
	 * @param height - The height of the drawable.
	 */
	protected TextControl(Vector2d position, String text, float width, float height) {
		// Same as above: the text is created after the base has set the position.
		super(position, width, height);
		
		// Create the text instance
		initialise(text);
	}
	
	/**
	 * Called by the base constructor to initialise this instance with default settings.
	 * 
	 * @param text - The text with which to initialise this text instance.
	 */
	private void initialise(String text) {
		// The default text is black, size 20, and split into lines at "\n".
		mText = new Text(text, getPosition(), Color.BLACK, 20.0f);
		mText.setLineSplit("\n");		
	}
	
	// ======= ITextControl Overrides =======
	
	/**
	 * Sets the text the control will display.
	 * 
	 * @param text - The text this instance of the control should display.
	 */
	@Override
	public void setText(String text) {
		if (mText != null) {
			mText.setText(text);
		} else {
			// If no text instance exists yet, one is created with the defaults rather than
			// dropping the call.
			initialise(text);
		}
	}
	
	/**
	 * Gets the text the control is currently set to display.
	 * 
	 * @return The text the control is currently set to display.
	 * @see String
	 */
	@Override
	public String getText() {
		// Returns an empty string, never null, when there is no text instance.
		return (mText == null)? "" : mText.getText();
	}
	
	/**
	 * Sets the position of the control.
	 * 
	 * @param position - The new position of the control.
	 * @see Vector2d
	 */
	@Override
	public void setPosition(Vector2d position) {
		// Routes through the float overload, so a subclass overriding only that overload handles
		// both forms.
		setPosition(position.X, position.Y);
	}
	
	/**
	 * Sets the position of the control and its text. Override to allow text position within the 
	 * control to be updated based on the position change.
	 * 
	 * Override this method to update the position of the text through usage of setTextPosition.
	 * 
	 * @param x - The new x component of the specified position vector.
	 * @param y - The new y component of the specified position vector.
	 * @see Vector2d
	 */
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		if (mText != null) {
			// The text is moved to the control's position, overwriting any position set through
			// setTextPosition. A subclass must reapply its own text position after calling this.
			mText.setPosition(x, y);
		}
	}
	
	/**
	 * Sets the position of the control's text in the game world.
	 * 
	 * @param position - The new text position.
	 * @see Vector2d
	 */
	@Override
	public void setTextPosition(Vector2d position) {
		if (mText != null) {
			mText.setPosition(position);
		}
	}
	
	/**
	 * Sets the position of the control's text in the game world.
	 * 
	 * @param x - The x component of the new text position.
	 * @param y - The y component of the new text position.
	 * @see Vector2d
	 */
	@Override
	public void setTextPosition(float x, float y) {
		if (mText != null) {
			mText.setPosition(x, y);
		}
	}
	
	/**
	 * Gets the position of the control's text instance.
	 * 
	 * @return The position of the text instance.
	 * @see Vector2d
	 */
	@Override
	public Vector2d getTextPosition() {
		// A zero vector stands in for the position when there is no text instance.
		return (mText == null)? Vector2d.zeros() : mText.getPosition();
	}
	
	/**
	 * Sets the symbol used when splitting the current text over multiple lines.
	 * 
	 * @param split - The characters to use when splitting the text.
	 */
	@Override
	public void setTextLineSplit(String split) {
		if (mText != null) {
			mText.setLineSplit(split);	
		}
	}
	
	/**
	 * Gets the width of the current lines of text. Will be longer that the control's width
	 * if did not fit within control and had to be split across multiple lines.
	 * 
	 * @return An array containing the widths of the text for each line displayed.
	 */
	@Override
	public float[] getTextWidths() {
		// Unlike the other getters, this returns null when there is no text instance, so callers
		// must check.
		return (mText == null)? null : mText.widths();
	}
	
	/**
	 * Sets the text size the control will use.
	 * 
	 * @param size - The size the text should be drawn at.
	 */
	@Override
	public void setTextSize(float size) {
		if (mText != null) {
			mText.setTextSize(size);
		}
	}
	
	/**
	 * Sets alpha-blending value for the text.
	 * 
	 * @param alpha - The alpha intensity of the text, 0 = transparent, 255 = opaque.
	 */
	@Override
	public void setTextAlpha(int alpha) {
		if (mText != null) {
			mText.setAlpha(alpha);
		}
	}
	
	/**
	 * Sets the text colour of the controls text.
	 * 
	 * @param colour - The colour the text displayed by this control should be.
	 */
	@Override
	public void setTextColour(int colour) {
		if (mText != null) {
			mText.setColour(colour);
		}
	}
	
	/**
	 * Sets the horizontal and vertical offsets of the text instance.
	 * 
	 * @param xOffset - The horizontal offset to apply to the text.
	 * @param yOffset - The vertical offset to apply to the text.
	 */
	@Override
	public void setTextOffsets(float xOffset, float yOffset) {
		if (mText != null) {
			mText.setXPositionOffset(xOffset);
			mText.setYPositionOffset(yOffset);;
		}
	}
	
	/**
	 * Gets the height of the text instance in the game world.
	 * 
	 * @return The height of the text instance in the game world.
	 */
	@Override
	public float getTextHeight() {
		// Height and width read 0 when there is no text instance.
		return (mText == null)? 0.0f : mText.getHeight();
	}

	/**
	 * Gets the width of the text instance in the game world.
	 * 
	 * @return The width of the text instance in the game world.
	 */
	@Override
	public float getTextWidth() {
		return (mText == null)? 0.0f : mText.getWidth();
	}
	
	/**
	 * Draws the text the control is currently displaying.
	 * 
	 * @param canvas - The canvas object to which the text should be drawn.
	 * @see Canvas
	 * @see Text
	 */	
	@Override
	public void drawText(Canvas canvas) {
		if (mText != null) {
			mText.draw(canvas);
		}
	}
	
	/**
	 * Sets the font this instance of the control is using.
	 *  
	 * @param font - The font to apply to this control.
	 */
	@Override
	public void setTextFont(Typeface font) {
		if (mText != null) {
			mText.setFont(font);
		}
	}
	
	/**
	 * Sets the glyph which can be used in place of text when drawing the control.
	 * 
	 * @param glyph - The glyph which can be used in place of text.
	 * @see Glyph
	 */
	@Override
	public void setTextGlyph(Glyph glyph) {
		if (mText != null) {
			mText.setGlyph(glyph);
		}
	}
	
	/**
	 * Sets the shadow attributes of the line text.
	 * 
	 * @param radius - The radius of the shadow to be applied.
	 * @param xOffset - The x offset of the shadow to be applied.
	 * @param yOffset - The y offset of the shadow to be applied.
	 * @param shadowColour - The colour of the shadow to be applied.
	 */
	@Override
	public void setTextShadow(float radius, float xOffset, float yOffset, int shadowColour) {
		if (mText != null) {
			mText.setShadow(radius, xOffset, yOffset, shadowColour);
		}
	}
	
	/**
	 * If set to true, then the text displyed by the control will be centred horizontally.
	 * 
	 * @param value - Indicates if the text displyed by the control should be centred horizontally.
	 */
	@Override
	public void setCentreTextHorizontally(boolean value) {
		if (mText != null) {
			// These flags are public fields on Text, set directly rather than through a setter.
			mText.CentreTextHorizontally = value;
		}
	}
	
	/**
	 * If set to true, then the text displayed by the control will centred vertically.
	 * 
	 * @param value - Indicates if the text displayed by the control should be centred vertically.
	 */
	@Override
	public void setCentreTextVertically(boolean value) {
		if (mText != null) {
			mText.CentreTextVertically = value;
		}
	}
}
