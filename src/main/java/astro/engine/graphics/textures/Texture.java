package astro.engine.graphics.textures;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import astro.engine.components.Size;
import astro.engine.components.context.GlobalContext;

/**
 * A bitmap with its own draw position (its top-left corner) and paint.
 */
public class Texture
{
	private Bitmap mBitmap = null;
	private Paint mPaint = null;
	private float mX = 0f;
	private float mY = 0f;

	private Texture(Bitmap bitmap)
	{
		mBitmap = bitmap;
		mPaint = new Paint();
	}

	public static Texture create(int resourceID)
	{
		return new Texture(BitmapFactory.decodeResource(GlobalContext.getInstance().getResources(), resourceID));
	}

	public static Texture create(Bitmap bitmap)
	{
		return new Texture(bitmap);
	}

	public static Texture createScaledTextureToSize(Bitmap bitmap, float width, float height)
	{
		return new Texture(Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true));
	}

	@Override
	public Texture clone()
	{
		Texture texture = new Texture(mBitmap.copy(mBitmap.getConfig(), mBitmap.isMutable()));
		texture.mX = mX;
		texture.mY = mY;
		texture.setAlpha(mPaint.getAlpha());
		return texture;
	}

	public Bitmap getBitmap()
	{
		return mBitmap;
	}

	public BitmapDrawable getBitmapDrawable()
	{
		// A new drawable each call, so its alpha is the caller's own.
		return new BitmapDrawable(GlobalContext.getInstance().getResources(), mBitmap);
	}

	public float getWidth()
	{
		return mBitmap.getWidth();
	}

	public float getHeight()
	{
		return mBitmap.getHeight();
	}

	public void setAlpha(int alpha)
	{
		mPaint.setAlpha(alpha);
	}

	/**
	 * Centres the texture on the given point, e.g. a 64x32 texture at (100,100) is drawn from (68,84).
	 */
	public void setPositionWithOffset(float x, float y)
	{
		mX = x - (getWidth() * 0.5f);
		mY = y - (getHeight() * 0.5f);
	}

	/**
	 * Replaces the bitmap with one scaled to the size. The old bitmap is not recycled, since
	 * others may still draw it.
	 */
	public void scale(Size size)
	{
		mBitmap = Bitmap.createScaledBitmap(mBitmap, (int) size.Width, (int) size.Height, true);
	}

	public void recycle()
	{
		mBitmap.recycle();
	}

	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(mBitmap, mX, mY, mPaint);
	}

	public void draw(Canvas canvas, float x, float y, Paint paint)
	{
		canvas.drawBitmap(mBitmap, x, y, paint);
	}
}
