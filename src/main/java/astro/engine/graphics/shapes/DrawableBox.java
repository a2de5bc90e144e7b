/*
 * Box geometry that keeps an Android Path tracing its vertices and draws that path on a Canvas.
 * Every constructor and both size setters call initialise, which retraces the path from mVertices
 * so that what is drawn follows the body's current corners. Where paints are given, setPaints runs
 * before initialise. draw paints blur, then outline, then fill, so the fill ends on top.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Box;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

public class DrawableBox extends Box implements IDrawableShape, IDrawable
{

	public DrawableBox(Vector2d position, float width, float height)
	{
		super(position, width, height, DrawableType.DRAWABLE);
		initialise();
	}

	public DrawableBox(Vector2d position, float width, float height, Fill fillPaint,Outline outlinePaint, Blur blurPaint)
	{
		super(position, width, height, DrawableType.DRAWABLE);
		setPaints(fillPaint,outlinePaint,blurPaint);
		initialise();
	}
	
	public DrawableBox(Vector2d position, float width, float height, Vector2d velocity, float mass,
			Fill fillPaint, Outline outlinePaint,Blur blurPaint)
	{
		super(position, width, height, velocity, mass, DrawableType.DRAWABLE);
		setPaints(fillPaint,outlinePaint,blurPaint);
		initialise();
	}

	@Override
	public DrawableBox clone() {
		return new DrawableBox(this.getPosition(), this.getWidth(), this.getHeight(), this.Velocity, this.mass(),
				this.mFillPaint, this.mOutlinePaint, this.mBlurPaint);
	}
	
	/**
	 * Creates the Path and Matrix on the first call only, then resets the path and retraces it
	 * from the first vertex through the rest, closing back to the start. It reads mVertices[0], so
	 * it needs at least one vertex.
	 */
	private void initialise()
	{
		if (mPolygon == null) {
			mPolygon = new Path();
			mMatrix = new Matrix();
		}
		mPolygon.reset();
		mPolygon.moveTo(mVertices[0].X,mVertices[0].Y);
		for (int i=1;i<mVertices.length;i++)
		{
			mPolygon.lineTo(mVertices[i].X,mVertices[i].Y);
		}
		mPolygon.close();
	}
	
	@Override
	public void setWidth(float width)
	{
		// initialise runs after the superclass setter, so the path is traced from the vertices as
		// they stand after the resize.
		super.setWidth(width);
		initialise();
	}
	
	@Override
	public void setHeight(float height)
	{
		super.setHeight(height);
		initialise();
	}
	
	@Override
	public synchronized void draw (Canvas canvas)
	{
		// Synchronized, so this cannot run alongside another synchronized call on the same box. An
		// exception from any drawPath call skips the layers still to come for that frame.
		if (isVisible() && mPolygon!=null) {
			try {
				if (mBlurPaint!=null) {
					canvas.drawPath(mPolygon,mBlurPaint);
				}
				if (mOutlinePaint!=null) {
					canvas.drawPath(mPolygon,mOutlinePaint);
				}
				if (mFillPaint!=null) {
					canvas.drawPath(mPolygon,mFillPaint);
				}
			}
			catch (Exception ex) {
				// errors while drawing are silently ignored
			}
		}
	}

	
}
