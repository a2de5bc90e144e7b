/*
 * Line segment between two vertices, drawn with Canvas.drawLine once for each non-null paint in
 * the order blur, outline, fill. The two-point constructor sets no outline and a default Fill; the
 * others pass all three paints through setPaints. clone rebuilds the line from its current
 * vertices, velocity, mass and paints.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Line;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

public class DrawableLine extends Line implements IDrawableShape, IDrawable {

	
	
	public DrawableLine(Vector2d v1, Vector2d v2) 
	{
		super(v1, v2, DrawableType.DRAWABLE);
		// These are set directly rather than through setPaints, and mBlurPaint is not assigned
		// here.
		this.mOutlinePaint = null;
		this.mFillPaint = new Fill();
	}

	public DrawableLine(Vector2d v1, Vector2d v2, Fill fillPaint,Outline outlinePaint, Blur blurPaint)
	{
		super(v1, v2, DrawableType.DRAWABLE);
		setPaints(fillPaint, outlinePaint, blurPaint);
	}
	
	public DrawableLine(Vector2d v1, Vector2d v2, Vector2d velocity, float mass, Fill fillPaint,Outline outlinePaint, Blur blurPaint) 
	{
		super(v1, v2, velocity, mass, DrawableType.DRAWABLE);
		setPaints(fillPaint, outlinePaint, blurPaint);
	}

	@Override
	public DrawableLine clone() 
	{
		return new DrawableLine(this.mVertices[0],this.mVertices[1],this.Velocity,this.mass(), this.mFillPaint, this.mOutlinePaint, this.mBlurPaint);
	}

	@Override
	public void draw(Canvas canvas) 
	{
		// this must always check for isVisible
		if (isVisible()) {
			// Each layer reads the current vertex coordinates, so a change to the vertices shows
			// on the next draw with no cached state to refresh.
			if (mBlurPaint!=null) canvas.drawLine(mVertices[0].X, mVertices[0].Y, mVertices[1].X, mVertices[1].Y, mBlurPaint);
			if (mOutlinePaint!=null) canvas.drawLine(mVertices[0].X, mVertices[0].Y, mVertices[1].X, mVertices[1].Y, mOutlinePaint);
			if (mFillPaint!=null) canvas.drawLine(mVertices[0].X, mVertices[0].Y, mVertices[1].X, mVertices[1].Y, mFillPaint);
		}
	}

}
