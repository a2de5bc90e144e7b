package astro.engine.graphics.shapes;

import android.graphics.Canvas;
import android.graphics.RectF;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Box;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

/**
 * Box drawn with rounded corners. The rectangle is taken from the current position and size on
 * every draw, so moves and resizes show up on the next frame.
 */
public class DrawableRoundBox extends Box implements IDrawableShape, IDrawable
{
	private RectF mRect = new RectF();
	private float mRadiusX = 0f;
	private float mRadiusY = 0f;

	public DrawableRoundBox(Vector2d position, float width, float height, float radiusX, float radiusY)
	{
		super(position, width, height, DrawableType.DRAWABLE);
		initialise(radiusX, radiusY);
	}

	public DrawableRoundBox(Vector2d position, float width, float height, float radiusX, float radiusY,
			Fill fillPaint, Outline outlinePaint, Blur blurPaint)
	{
		super(position, width, height, DrawableType.DRAWABLE);
		setPaints(fillPaint, outlinePaint, blurPaint);
		initialise(radiusX, radiusY);
	}

	private void initialise(float radiusX, float radiusY)
	{
		mRadiusX = radiusX;
		mRadiusY = radiusY;
	}

	@Override
	public synchronized void draw(Canvas canvas)
	{
		// Blur, outline, then fill on top, as DrawableBox does.
		if (isVisible())
		{
			float halfWidth = getWidth() * 0.5f;
			float halfHeight = getHeight() * 0.5f;
			mRect.set(getXPosition() - halfWidth, getYPosition() - halfHeight,
					getXPosition() + halfWidth, getYPosition() + halfHeight);
			if (mBlurPaint != null) canvas.drawRoundRect(mRect, mRadiusX, mRadiusY, mBlurPaint);
			if (mOutlinePaint != null) canvas.drawRoundRect(mRect, mRadiusX, mRadiusY, mOutlinePaint);
			if (mFillPaint != null) canvas.drawRoundRect(mRect, mRadiusX, mRadiusY, mFillPaint);
		}
	}
}
