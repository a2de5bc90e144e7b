package astro.engine.components;

import astro.engine.geometry.vectors.Vector2d;

/**
 * A width and height with their halves. set keeps the halves in step; code that writes Width or
 * Height directly must set the halves itself.
 */
public class Size implements Comparable<Size>
{
	public float Width = 0f;
	public float Height = 0f;
	public float HalfWidth = 0f;
	public float HalfHeight = 0f;
	
	public Size(float width, float height)
	{
		set(width, height);
	}
	
	public void set(float width, float height)
	{
		Width = width;
		Height = height;
		HalfWidth = width * 0.5f;
		HalfHeight = height * 0.5f;
	}
	
	public Size mulScalar(float scalar)
	{
		return new Size(Width * scalar, Height * scalar);
	}
	
	public Size mulScalar(float widthScalar, float heightScalar)
	{
		return new Size(Width * widthScalar, Height * heightScalar);
	}
	
	/**
	 * Divides each side by the matching side: 1280x720 over 854x480 gives 1.5x1.5.
	 */
	public Size div(Size size)
	{
		return new Size(Width / size.Width, Height / size.Height);
	}
	
	public Vector2d asVector2d()
	{
		return new Vector2d(Width, Height);
	}
	
	/**
	 * The corners and edges are measured from (0, 0) at the top left, moved in by the border.
	 */
	public Vector2d getTopLeft(float border)
	{
		return new Vector2d(getLeft(border), getTop(border));
	}
	
	public Vector2d getTopRight(float border)
	{
		return new Vector2d(getRight(border), getTop(border));
	}
	
	public Vector2d getBottomLeft(float border)
	{
		return new Vector2d(getLeft(border), getBottom(border));
	}
	
	public Vector2d getBottomRight(float border)
	{
		return new Vector2d(getRight(border), getBottom(border));
	}
	
	public float getTop(float border)
	{
		return border;
	}
	
	public float getBottom(float border)
	{
		return Height - border;
	}
	
	public float getLeft(float border)
	{
		return border;
	}
	
	public float getRight(float border)
	{
		return Width - border;
	}
	
	/**
	 * Orders by area.
	 */
	@Override
	public int compareTo(Size size)
	{
		return Float.compare(Width * Height, size.Width * size.Height);
	}
	
	@Override
	public String toString()
	{
		return Width + "x" + Height;
	}
}
