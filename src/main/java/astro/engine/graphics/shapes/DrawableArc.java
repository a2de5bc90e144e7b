package astro.engine.graphics.shapes;

import android.graphics.Canvas;
import android.graphics.RectF;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Arc;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;

/**
 * A pie slice of a circle whose size is its diameter. Rotating it turns the start angle.
 */
public class DrawableArc extends Arc implements IDrawableShape, IDrawable
{
	private RectF mRect = new RectF();

	public DrawableArc(Vector2d position, float size, float startAngle, float sweepAngle)
	{
		super(position, size * 0.5f, startAngle, sweepAngle, DrawableType.DRAWABLE);
	}

	@Override
	public void rotate(float degrees, boolean updateVelocity)
	{
		super.rotate(degrees, updateVelocity);
		StartAngle = (StartAngle + degrees) % 360f;
	}

	@Override
	public void draw(Canvas canvas)
	{
		if (isVisible())
		{
			mRect.set(getXPosition() - Radius, getYPosition() - Radius,
					getXPosition() + Radius, getYPosition() + Radius);
			if (mBlurPaint != null) canvas.drawArc(mRect, StartAngle, SweepAngle, true, mBlurPaint);
			if (mOutlinePaint != null) canvas.drawArc(mRect, StartAngle, SweepAngle, true, mOutlinePaint);
			if (mFillPaint != null) canvas.drawArc(mRect, StartAngle, SweepAngle, true, mFillPaint);
		}
	}
}
