/*
 * Oval geometry drawn with Canvas.drawOval inside a cached RectF that spans the centre plus and
 * minus each radius. Only setRect recomputes the rectangle, so each override here that moves the
 * body or changes a radius first calls the superclass and then calls setRect. draw reads rect as
 * it stands and paints blur, then outline, then fill.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;
import android.graphics.RectF;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Oval;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

public class DrawableOval extends Oval implements IDrawableShape, IDrawable {

	/**
	 * Bounds handed to drawOval. This is null only until the constructor's call to setRect.
	 */
	protected RectF rect = null;
	
	
	public DrawableOval(Vector2d position, float xradius, float yradius) {
		super(position, xradius, yradius, DrawableType.DRAWABLE);
		this.setRect();

	}
	
	public DrawableOval(Vector2d position, float xradius, float yradius, Vector2d velocity, float mass, Fill fillPaint,Outline outlinePaint, Blur blurPaint) 
	{
		super(position, xradius, yradius, velocity, mass, DrawableType.DRAWABLE);
		this.setPaints(fillPaint, outlinePaint, blurPaint);
		this.setRect();
	}
	
	public DrawableOval(Vector2d position, float xradius, float yradius, Fill fillPaint,Outline outlinePaint, Blur blurPaint) {
		super(position, xradius, yradius, DrawableType.DRAWABLE);
		this.setPaints(fillPaint, outlinePaint, blurPaint);
		this.setRect();

	}

	/**
	 * Reuses one RectF instead of allocating one on each update. For example, centre (50, 40) with
	 * x radius 10 and y radius 5 gives left 40, top 35, right 60, bottom 45.
	 */
	private void setRect()
	{
		if (rect == null) rect = new RectF();
		rect.set(getXPosition()-mXRadius, getYPosition()-mYRadius, getXPosition()+mXRadius, getYPosition()+mYRadius);
	}

	@Override
	public DrawableOval clone() {
		return new DrawableOval(this.getPosition(),this.mXRadius,this.mYRadius, this.Velocity,this.mass(), this.mFillPaint, this.mOutlinePaint, this.mBlurPaint);
	}
	
	@Override
	public void rotate(float degrees, boolean updateVelocity) 
	{
		super.rotate(degrees, updateVelocity);
	}	
	
	/**
	 * Every setter for a radius or position has to call setRect, or drawOval uses stale bounds. The
	 * radius setters resize the body too, so its bounding volume covers what is drawn.
	 */
	@Override
	public void setXRadius (float value)
	{
		mXRadius = value;
		setWidth(value * 2);
		this.setRect();
	}
	
	@Override
	public void setYRadius (float value)
	{
		mYRadius = value;
		setHeight(value * 2);
		this.setRect();
	}
	
	@Override
	public void setXPosition (float value)
	{
		super.setXPosition(value);
		this.setRect();
	}
	
	@Override
	public void setYPosition (float value)
	{
		super.setYPosition(value);
		this.setRect();
	}
	
	@Override
	public void setPosition (Vector2d value)
	{
		super.setPosition(value);
		this.setRect();
	}
	
	@Override
	public void setPosition (float x, float y)
	{
		super.setPosition(x, y);
		this.setRect();
	}
	
	@Override
	public void integrate(float dt) {
		// Bounds are rebuilt after each integration step, so any move the step made appears in the
		// drawn oval.
		super.integrate(dt);
		this.setRect();
	}

	@Override
	public void integrate(float ddx, float ddy, float dt) {
		// Same refresh as the single-argument form, applied after integration with an explicit
		// acceleration.
		super.integrate(ddx, ddy, dt);
		this.setRect();
	}

	@Override
	public void integrate(Vector2d acceleration, float dt) {
		super.integrate(acceleration, dt);
		this.setRect();
	}
	
	
	@Override
	public void draw (Canvas canvas)
	{
		// this must always check for isVisible
		if (isVisible() && rect!=null) {
			// Blur is drawn first as the base, and the fill last on top.
			if (mBlurPaint!=null) canvas.drawOval(rect, mBlurPaint);
			if (mOutlinePaint!=null) canvas.drawOval(rect, mOutlinePaint);
			if (mFillPaint!=null) canvas.drawOval(rect, mFillPaint);
		}
	}
	
}
