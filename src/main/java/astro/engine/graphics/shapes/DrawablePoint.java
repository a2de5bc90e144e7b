/*
 * Zero-size shape with a single vertex, drawn with Canvas.drawPoint at its position once for each
 * non-null paint, in the order blur, outline, fill. Every constructor passes width and height 0
 * and false to the superclass, then replaces the vertex array with a one-element array holding the
 * given vertex. clone is built from the current position, velocity, mass and paints.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Shape;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

public class DrawablePoint extends Shape implements IDrawableShape, IDrawable 
{

	public DrawablePoint (Vector2d vertex)
	{
		super(vertex, 0f, 0f, false,DrawableType.DRAWABLE);
		this.initialise(vertex);
	}
	
	public DrawablePoint (Vector2d vertex, Fill fillPaint,Outline outlinePaint, Blur blurPaint)
	{
		super(vertex, 0f, 0f, false,DrawableType.DRAWABLE);
		this.setPaints(fillPaint, outlinePaint, blurPaint);
		this.initialise(vertex);
	}
	
	public DrawablePoint (Vector2d vertex, Vector2d velocity, float mass, Fill fillPaint,Outline outlinePaint, Blur blurPaint)
	{
		super(vertex, 0f, 0f, velocity, mass, false, DrawableType.DRAWABLE);
		this.setPaints(fillPaint, outlinePaint, blurPaint);
		this.initialise(vertex);		
	}
	
	/**
	 * Runs after the superclass constructor and replaces whatever vertex array it set. The vertex
	 * is stored through clone rather than as the caller's reference.
	 */
	private void initialise(Vector2d vertex)
	{
		mVertices = new Vector2d[1];
		mVerticesCount = 1;
		mVertices[0] = vertex.clone();
	}
	
	@Override
	public DrawablePoint clone() {
		return new DrawablePoint(this.getPosition(), this.Velocity,this.mass(), this.mFillPaint, this.mOutlinePaint, this.mBlurPaint);
	}

	@Override
	public void draw(Canvas canvas) 
	{
		if (isVisible()) {
			// Each layer draws at the body's position, not at mVertices[0].
			if (mBlurPaint!=null) canvas.drawPoint(this.getXPosition(), this.getYPosition(), mBlurPaint);
			if (mOutlinePaint!=null) canvas.drawPoint(this.getXPosition(), this.getYPosition(), mOutlinePaint);
			if (mFillPaint!=null) canvas.drawPoint(this.getXPosition(), this.getYPosition(), mFillPaint);
		}
	}

}
