package astro.engine.graphics.shapes;

import android.graphics.Canvas;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Circle;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

/**
 * Represents a circle
 */
public class DrawableCircle extends Circle implements IDrawableShape,
		IDrawable {


	/**
	 * Creates a new circle instance
	 * @param position position of the circle
	 * @param radius circle radius
	 */
	public DrawableCircle(Vector2d position, float radius)
	{
		// Without paints given, the paints are whatever Circle sets up.
		super(position, radius, DrawableType.DRAWABLE);
	}

	/**
	 * Creates a new circle instance
	 * @param position position of the circle
	 * @param radius circle radius
	 */
	public DrawableCircle(Vector2d position, float radius, Fill fillPaint,Outline outlinePaint, Blur blurPaint)
	{
		super(position, radius, DrawableType.DRAWABLE);
		setPaints(fillPaint, outlinePaint, blurPaint);
	}
	
	/**
	 * Creates a new circle instance
	 * @param position position of the circle
	 * @param radius circle radius
	 * @param velocity velocity of the circle
	 */
	public DrawableCircle(Vector2d position, float radius, Vector2d velocity, float mass, Fill fillPaint,Outline outlinePaint, Blur blurPaint)
	{
		super(position, radius, velocity, mass, DrawableType.DRAWABLE);
		setPaints(fillPaint, outlinePaint, blurPaint);
	}
		

	/**
	 * The copy gets the same paint objects as this circle, not new ones.
	 */
	@Override
	public DrawableCircle clone() 
	{
		return new DrawableCircle(this.getPosition(),this.Radius,this.Velocity,this.mass(), this.mFillPaint, this.mOutlinePaint, this.mBlurPaint);
	}

	@Override
	public void rotate(float degrees, boolean updateVelocity) 
	{
		super.rotate(degrees, updateVelocity);
	}
	
	
	/**
	 * No geometry is cached: position and Radius are read on every draw, so a move shows up on the
	 * next frame.
	 */
	@Override
	public void draw (Canvas canvas)
	{
		// this must always check for isVisible
		if (isVisible()) 
		{
			// Blur first, so the outline and then the fill are painted over it.
			if (mBlurPaint!=null) canvas.drawCircle(getXPosition(), getYPosition(), Radius, mBlurPaint);
			if (mOutlinePaint!=null) canvas.drawCircle(getXPosition(), getYPosition(), Radius, mOutlinePaint);
			if (mFillPaint!=null) canvas.drawCircle(getXPosition(), getYPosition(), Radius, mFillPaint);
		}
	}
}
