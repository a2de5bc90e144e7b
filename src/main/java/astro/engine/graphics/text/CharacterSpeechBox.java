package astro.engine.graphics.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;

import astro.engine.components.enums.Location;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.controls.Label;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.textures.Texture;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.screens.ScreenManager;

// CLASS: CharacterSpeechBox
//
/// <summary>
/// 	This is a specialised control for creating speech boxes for game dialogue. It can display a character's name
///		and text along with an image of the character.
/// </summary>
public class CharacterSpeechBox extends Drawable
{
	// Variables.
	private Texture		mImage		= null;		// The character image texture.
	private Label		mTextLabel	= null;		// The text label.
	private Label		mNameLabel	= null;		// The name label.


	// METHOD: CharacterSpeechBox constructor (1)
	//
	/// <summary>
	///		The constructor.
	/// </summary>
	public CharacterSpeechBox(Location location, int imagetexture, String nametext, String text, IStyle style)
	{
		initialise(location, imagetexture, nametext, text, style, null, null);
	}


	// METHOD: CharacterSpeechBox constructor (2)
	//
	/// <summary>
	///		The constructor.
	/// </summary>
	public CharacterSpeechBox(Location location, int imagetexture, String nametext,
							  String text, IStyle style, Typeface font, Glyph textglyph)
	{
		// Initialise the object.
		initialise(location, imagetexture, nametext, text, style, font, textglyph);
	}


	// METHOD: initialise
	//
	/// <summary>
	///		Initialise the object.
	/// </summary>
	private void initialise(Location location, int imagetexture, String nametext,
							String text, IStyle style, Typeface font, Glyph textglyph)
	{
		// Create the image texture.
		float imageSize = ScreenManager.getInstance().getWidth() * 0.19f;

		// A square image 19% of the screen width, e.g. 190 by 190 on a 1000 px wide screen.
		mImage = Texture.createScaledTextureToSize(TextureManager.getInstance().getBitmap(imagetexture), imageSize, imageSize);

		// Make the text section 79% of the screen width.
		float textLabelSize = ScreenManager.getInstance().getWidth() * 0.79f;

		// Set up the text label.
		mTextLabel = new Label(null, text, textLabelSize, imageSize * 0.70f, style);
		// The text label is 70% of the image height tall, e.g. 133 for a 190 px image. The first
		// constructor passes null for both font and glyph.
		mTextLabel.setTextFont(font); mTextLabel.setTextGlyph(textglyph);

		// Set up the name label.
		mNameLabel = new Label(null, nametext, textLabelSize * 0.5f, imageSize * 0.25f, style);
		// The name label is half the text column wide and a quarter of the image tall.
		mNameLabel.setTextFont(font); mNameLabel.setTextGlyph(textglyph);

		// Set the location now as default.
		setLocation(location);
	}


	// METHOD: setAlpha
	//
	/// <summary>
	///		Method to set the alpha in the range 0 - 255,
	///		where 0 is completely transparent and 255 is completely opaque.
	/// </summary>
	public void setAlpha(int value)
	{
		super.setAlpha(value);

		// The children get the value the base class stored, not the raw argument.
		int alpha = getAlpha();

		mTextLabel.setAlpha(alpha);
		mNameLabel.setAlpha(alpha);
		mImage.setAlpha(alpha);
	}


	// METHOD: setPosition
	//
	/// <summary>
	///		Method to sets the position of the control.
	/// </summary>
	@Override
	public void setPosition(Vector2d pos)
	{
		// Delegates so the child controls move with the box.
		this.setPosition(pos.X, pos.Y);
	}


	// METHOD: setPosition
	//
	/// <summary>
	///		Method to sets the position of the control.
	/// </summary>
	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);

		float imageHalfHeight = mImage.getHeight() * 0.5f;

		// Position the controls.
		float screenWidth  = ScreenManager.getInstance().getWidth();

		// x is the horizontal centre of a box as wide as the screen; the image hugs its left edge
		// and the text label its right edge.
		float screenLeftX  = x - (screenWidth * 0.5f);
		float screenRightX = x + (screenWidth * 0.5f);

		mImage.setPositionWithOffset(screenLeftX  + (mImage.getWidth()     * 0.5f),	 y);

		// The 0.51 factor leaves a gap of 1% of the label's width at the right edge. The label's
		// bottom lines up with the image's bottom.
		mTextLabel.setPosition(screenRightX  - (mTextLabel.getWidth()  * 0.51f),   y + imageHalfHeight - (mTextLabel.getHeight() * 0.50f));
		// The half-width offset puts the name label's right edge on the text label's centre, so it
		// fills the left half of the text column, with its top on the image's top.
		mNameLabel.setPosition(mTextLabel.getXPosition() - (mNameLabel.getWidth() * 0.50f), y - imageHalfHeight + (mNameLabel.getHeight() * 0.50f));
	}


	// METHOD: setLocation
	//
	/// <summary>
	///		This method sets the location of the speech box on the screen.
	/// </summary>
	public void setLocation(Location location)
	{
		// NONE leaves every control where it is.
		if (location != Location.NONE)
		{
			float imageHalfHeight = mImage.getHeight() * 0.5f;

			// Position controls.
			float screenWidth = ScreenManager.getInstance().getWidth();
			float screenHeight = ScreenManager.getInstance().getHeight();
			float screenCentreY= ScreenManager.getInstance().getScreenCentreY();

			// Only the child controls move; the box's own position is not updated here.
			switch(location)
			{
				case CENTRE:
					mImage.setPositionWithOffset(mImage.getWidth() * 0.5f, screenCentreY);

					mTextLabel.setPosition(screenWidth  - (mTextLabel.getWidth()  * 0.51f), screenCentreY + imageHalfHeight - (mTextLabel.getHeight() * 0.50f));
					mNameLabel.setPosition(mTextLabel.getXPosition() - (mNameLabel.getWidth() * 0.50f), screenCentreY - imageHalfHeight + (mNameLabel.getHeight() * 0.50f));
					break;

				case TOP:
					// The image's top is at y 0. The text label's bottom sits on the image's
					// bottom and the name label touches the top of the screen.
					mImage.setPositionWithOffset(mImage.getWidth() * 0.5f, imageHalfHeight);

					mTextLabel.setPosition(screenWidth  - (mTextLabel.getWidth()  * 0.51f), mImage.getHeight() - (mTextLabel.getHeight() * 0.50f));
					mNameLabel.setPosition(mTextLabel.getXPosition() - (mNameLabel.getWidth() * 0.50f), mNameLabel.getHeight() * 0.50f);
					break;

				default:
					// Any location other than NONE, CENTRE and TOP pins the image to the bottom of
					// the screen.
					mImage.setPositionWithOffset(mImage.getWidth() * 0.5f, screenHeight - imageHalfHeight);

					mTextLabel.setPosition(screenWidth  - (mTextLabel.getWidth()  * 0.51f), screenHeight - (mTextLabel.getHeight() * 0.50f));
					mNameLabel.setPosition(mTextLabel.getXPosition() - (mNameLabel.getWidth() * 0.50f), screenHeight - mImage.getHeight() + (mNameLabel.getHeight() * 0.50f));
					break;
			}
		}
	}


	// GET HEIGHT
	//
	/// <summary>
	///		Method to get the height of the control.
	/// </summary>
	public float getHeight()
	{
		// Falls back to the base height while mImage is still null.
		return (mImage == null) ? super.getHeight() : mImage.getHeight();
	}


	// GET WIDTH
	//
	/// <summary>
	///		Method to get the width of the control.
	/// </summary>
	public float getWidth()
	{
        // Image plus text column, e.g. 19% + 79% = 98% of the screen width.
        return (mImage == null || mTextLabel == null) ? super.getWidth() : mImage.getWidth() + mTextLabel.getWidth();
	}


	// DRAW
	//
	/// <summary>
	///		Method to draw the object.
	/// </summary>
	public void draw(Canvas graphics)
	{
		// Render controls.
		mNameLabel.draw(graphics);
		mTextLabel.draw(graphics);
		// Drawn last, so the image covers the labels where they overlap.
		mImage.draw(graphics);
	}
}
