package astro.engine.graphics.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import astro.engine.core.locale.ILocalisable;
import astro.engine.core.locale.Language;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.screens.ScreenManager;

import java.util.HashMap;

/**
 * Glyphs are used to reduce the memory footprint of text.<br>
 * It is recommended to use a glyph rather than a font.<br>
 * Any resolution, scale or locale differences can be catered for.
 */
public class Glyph
implements ILocalisable
{
	/**
	 * Cuts a bitmap sheet into equal cells, one per character, and scales each cell to a common
	 * size.
	 */
	private Language mLanguage = Language.ENGLISH;
	
	private HashMap<Character, Bitmap> mGlyphs = null;
	
	private int mCharacterWidth = 0;
	private int mCharacterHeight = 0;
	/**
	 * Scratch value written only by draw.
	 */
	private char mCurrentCharacter = ' ';
	
	/**
	 * Construct a Glyph class.
	 * 
	 * @param language The {@link Language} to use.
	 * @param bitmapId The ID of the {@link Bitmap} to use for the font.
	 * @param characterWidth The width of each character.
	 * @param characterHeight The height of each character.
	 * @param scale An overall scale to apply to each character.
	 * @param rowOffset Any offset to apply to each row.
	 * @param characters A two dimensional char array (each row in bitmap).
	 */
	public Glyph(Language language, int bitmapId, int characterWidth, int characterHeight, float scale, int rowOffset, char[]... characters)
	{
		// Combined scale: a screen scale of 2 and a scale of 0.75 give 1.5.
		final float lScale = ScreenManager.getInstance().getScreenScale() * scale;
		
		final Bitmap lBitmap = TextureManager.getInstance().getBitmap(bitmapId);
		
		// Get the character width and height to use - can't be bigger than the glyph bitmap
		characterWidth = lBitmap.getWidth() < characterWidth ? lBitmap.getWidth() : characterWidth;
		characterHeight = lBitmap.getHeight() < characterHeight ? lBitmap.getHeight() : characterHeight;
		
		mGlyphs = new HashMap<Character, Bitmap>();
		
		mLanguage = language;
		mCharacterWidth = (int)(characterWidth * lScale);
		// Stored sizes are scaled and truncated: a 7 by 10 cell at scale 1.5 becomes 10 by 15.
		// Source cells are still cut at the unscaled size.
		mCharacterHeight = (int)(characterHeight * lScale);
		
		// Process each row
		for(int row = 0; row < characters.length; row++)
		{
			// Process each character
			final char[] lCharacters = characters[row];	
			// The cell for row r, column c starts at x = c * width, y = r * (height + rowOffset);
			// with height 16 and offset 4, row 2 starts at y 40. Every cell must lie inside the
			// sheet or createBitmap throws. A character listed twice keeps its last cell.
			for(int col = 0; col < lCharacters.length; col++)
			{
				// Get the character
		    	Bitmap lBitmapToAdd = Bitmap.createBitmap(lBitmap, col * characterWidth, row * (characterHeight + rowOffset), characterWidth, characterHeight);
		    	lBitmapToAdd = Bitmap.createScaledBitmap(lBitmapToAdd, mCharacterWidth, mCharacterHeight, true);
		    	
		    	// Store the character
				mGlyphs.put(lCharacters[col], lBitmapToAdd);
			}
		}
	}
	
	@Override
	public void setLanguage(Language language)
	{
		// Only records the language; the stored bitmaps are not rebuilt.
		mLanguage = language;
	}
	
	@Override
	public Language getLanguage()
	{
		return mLanguage;
	}
	
	/**
	 * Gets the bitmap for the specified character.
	 * 
	 * @param character The character to get.
	 * @return {@link Bitmap}
	 */
	public Bitmap getCharacter(char character)
	{
		// Null for characters with no cell.
		return mGlyphs.get(character);
	}
	
	/**
	 * Gets the width of a character.
	 * 
	 * @return Width of a character.
	 */
	public int getCharacterWidth()
	{
		return mCharacterWidth;
	}
	
	/**
	 * Gets the height of a character.
	 * 
	 * @return Height of a character.
	 */
	public int getCharacterHeight()
	{
		return mCharacterHeight;
	}
	
	/**
	 * Gets the width of the specified string.
	 * 
	 * @param text String to get the width of.
	 * @return Width of the string using the glyph.
	 */
	public float getWidth(String text)
	{
		// Counts every character as one cell, including spaces and characters without a bitmap.
		return (text.length() * mCharacterWidth);
	}
	
	/**
	 * Gets the widths of the specified strings.
	 * 
	 * @param text Array of strings to get the widths of.
	 * @return Array of string widths using the glyph.
	 */
	public float[] getWidths(String[] text)
	{
		int lCount = text.length;
		
		float[] lWidths = new float[lCount];
		
		for(int i = 0; i < lCount; i++)
		{
			lWidths[i] = text[i].length() * mCharacterWidth;
		}
		
		return lWidths;
	}
	
	/**
	 * Renders the string to the screen.
	 * 
	 * @param canvas {@link Canvas} to use for rendering.
	 * @param x Glyph X position.
	 * @param y Glyph Y position.
	 * @param text Text to render (as a String).
	 * @param paint {@link Paint} to use for rendering.
	 */
	public void draw(Canvas canvas, String text, float x, float y, Paint paint)
	{
		int lLength = text.length();
		
		for(int i = 0; i < lLength; i++)
		{
			mCurrentCharacter = text.charAt(i);
			
			// Spaces draw nothing but keep their cell, leaving a gap one character wide.
			if(mCurrentCharacter != ' ')
			{
				// Draw character if we have it
				if(mGlyphs.containsKey(mCurrentCharacter))
				{
					canvas.drawBitmap(mGlyphs.get(mCurrentCharacter), x + (i * mCharacterWidth), y, paint);
				}
				else
				{
					// Unknown characters take no room, so later characters move back one cell:
					// with width 10, "a?b" puts b at x + 10.
					x -= mCharacterWidth;
				}
			}
		}
	}
}
