/*
 * Circle drawn as a ring. The outer circle is painted with the body's paints, an optional
 * sandwiched drawable goes over it, and a smaller DrawableCircle is drawn last at the same centre.
 * The inner radius is the outer Radius times a scale clamped to 0..1. The inner fill takes the
 * outline colour, so each setter here that can change the outline also refreshes the inner fill.
 * Those setters dereference mCentreCircle, which initialise creates.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Circle;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;
import astro.engine.graphics.paints.Paints;
import astro.engine.maths.MathsHelper;

public class DrawableDoughnut extends Circle implements IDrawableShape {

	private DrawableCircle mCentreCircle = null;
	private float mCentreRadiusScale = 1f;
	private IDrawable mSandwichDrawable = null;
	
	public DrawableDoughnut(Vector2d position, float radius,float centreRadiusScale) {
		super(position, radius, DrawableType.DRAWABLE);
		initialise(centreRadiusScale, new Fill(Color.BLACK), new Outline(), null);
	}

	public DrawableDoughnut(Vector2d position, float radius,
			float centreRadiusScale, Vector2d velocity, float mass,
			Fill fillPaint, Outline outlinePaint, Blur blurPaint) {
		super(position, radius, velocity, mass, DrawableType.DRAWABLE);
		initialise(centreRadiusScale, fillPaint, outlinePaint, blurPaint);
	}

	public DrawableDoughnut(Vector2d position, float radius,
			float centreRadiusScale, Fill fillPaint, Outline outlinePaint,
			Blur blurPaint) {
		super(position, radius, DrawableType.DRAWABLE);
		initialise(centreRadiusScale, fillPaint, outlinePaint, blurPaint);
	}

	private void initialise(float centreRadiusScale, Fill fillPaint,
			Outline outlinePaint, Blur blurPaint) {
		// Calls the superclass setPaints directly, because the overrides in this class touch
		// mCentreCircle, which is still null at this point.
		super.setPaints(fillPaint, outlinePaint, blurPaint);

		// Scale times Radius gives the inner radius; for example, Radius 20 with scale 0.5 gives
		// an inner circle of radius 10.
		mCentreRadiusScale = MathsHelper.clamp(centreRadiusScale, 0f, 1f);
		// With no outline the inner circle is white; otherwise it takes the outline colour.
		int colour = Color.WHITE;
		if (outlinePaint!=null) {
			colour = outlinePaint.getColor();
		}
		// The inner circle starts at this circle's position. draw sets its position again each
		// frame so that it follows this body.
		mCentreCircle = new DrawableCircle(this.getPosition(), Radius * mCentreRadiusScale,
				Fill.create(colour),null,null);
	}

	@Override
	public DrawableDoughnut clone() {
		return new DrawableDoughnut(this.getPosition(), this.Radius,
				this.mCentreRadiusScale, this.Velocity, this.mass(), this.mFillPaint,
				this.mOutlinePaint,this.mBlurPaint);
	}

	@Override
	public void setPaints(Paints paint)
	{
		super.setPaints(paint);
		// Re-derives the inner fill after the paints change, so the centre keeps matching the
		// outline colour.
		setInnerFillFromOutline();
	}
	
	@Override
	public void setPaints (Fill fillpaint, Outline outlinepaint, Blur paintblur)
	{
		super.setPaints(fillpaint, outlinepaint, paintblur);
		setInnerFillFromOutline();
	}

	@Override
	public void setOutline(Outline outline)
	{
		super.setOutline(outline);
		setInnerFillFromOutline();
	}

	private void setInnerFillFromOutline()
	{
		// update the background
		if (this.mOutlinePaint==null)
		{
			// With no outline the inner circle gets a new default Fill rather than null.
			mCentreCircle.setFill(new Fill());
		}
		else
		{
			mCentreCircle.setFill(Fill.create(this.mOutlinePaint.getColor()));
		}
	}
	
	public float getCentreRadiusScale()
	{
		return mCentreRadiusScale;
	}
	
	public void setCentreRadiusScale(float value)
	{
		mCentreRadiusScale = MathsHelper.clamp(value, 0f, 1f); 
		// Recomputes the inner radius from the outer Radius at this moment; for example, Radius 30
		// and value 0.4 give 12.
		mCentreCircle.Radius = this.Radius * mCentreRadiusScale;
	}

	/**
	 * Sets the drawable object sandwiched between this drawablecircle and the centre circle
	 * @param drawable
	 */
	public void setSandwichDrawable(IDrawable drawable)
	{
		mSandwichDrawable = drawable;
	}
	
	public IDrawable getSandwichDrawable()
	{
		return mSandwichDrawable;
	}
	
	@Override
	public void draw(Canvas canvas) {
		// this must always check for isVisible
		if (isVisible()) {
			if (mBlurPaint!=null) {
				canvas.drawCircle(getXPosition(), getYPosition(), Radius, mBlurPaint);
			}
			if (mOutlinePaint!=null) {
				canvas.drawCircle(getXPosition(), getYPosition(), Radius, mOutlinePaint);
			}
			if (mFillPaint!=null) {
				canvas.drawCircle(getXPosition(), getYPosition(), Radius, mFillPaint);
			}
			// The sandwiched drawable is drawn after the outer layers and before the centre
			// circle, so the centre covers any part of it inside the inner radius.
			if (mSandwichDrawable!=null) 
			{
				mSandwichDrawable.draw(canvas);
			}
			// Moves the inner circle to the current centre before drawing it, because it is a
			// separate body that does not move with this one.
			mCentreCircle.setPosition(getPosition());
			mCentreCircle.draw(canvas);
		}
	}

}
