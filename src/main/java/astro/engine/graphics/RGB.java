package astro.engine.graphics;

import astro.engine.maths.MathsHelper;

/**
 * Class to represent an RGB-Alpha object.
 * @namespace	astro.engine.graphics
 */
public class RGB
{
	/** The alpha value of the colour. */
	private int mAlpha	= 0;
	/** The red value of the colour. */
	private int mRed	= 0;
	/** The green value of the colour. */
	private int mGreen	= 0;
	/** The blue value of the colour. */
	private int mBlue	= 0;

	/** Gets alpha of this RGB object. */
	public int getAlpha()
	{
		return mAlpha;
	}
	
	/** Gets red of this RGB object. */
	public int getRed()
	{
		return mRed;
	}
	
	/** Gets green of this RGB object. */
	public int getGreen()
	{
		return mGreen;
	}
	
	/** Gets blue of this RGB object. */
	public int getBlue()
	{
		return mBlue;
	}
	
	/**
	 * Creates a new instance of RGB object based onthe values submitted.
	 * @param	alpha	The alpha for the object.
	 * @param	red		The red for the object.
	 * @param	green	The green for the object.
	 * @param	blue	The blue for the object.
	 */
	public RGB(int alpha, int red, int green, int blue)
	{
		// Each channel is clamped to 0..255, so out-of-range input is saturated rather than
		// rejected. For example, 300 becomes 255 and -5 becomes 0.
		mAlpha = MathsHelper.clamp(alpha, 0, 255);
		mRed = MathsHelper.clamp(red, 0, 255);
		mGreen = MathsHelper.clamp(green, 0, 255);
		mBlue = MathsHelper.clamp(blue, 0, 255);
	}
}
