/*
 * Static helpers that shift a position so a bitmap is centred on it, and draw a bitmap or
 * BitmapDrawable at a position on a Canvas.
 */
package astro.engine.graphics.textures;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import astro.engine.geometry.vectors.Vector2d;

public abstract class BitmapHelper
{
	//Set Position With Offset...
	public static Vector2d setPositionWithOffset(Bitmap bitmap, Vector2d position)
	{
		// Shifts the given vector in place and returns the same object: a 64x32 bitmap at
		// (100,100) moves it to (68,84).
		position.X -= (bitmap.getWidth() * 0.5f);
		position.Y -= (bitmap.getHeight() * 0.5f);
		return position;
	}
	
	public static Vector2d setPositionWithOffset(BitmapDrawable bitmap, Vector2d position)
	{
		return setPositionWithOffset(bitmap.getBitmap(), position);
	}
	
	//Draw
	public static void draw(Canvas canvas, Bitmap bitmap, Vector2d position, Paint paint)
	{
		canvas.drawBitmap(bitmap, position.X, position.Y, paint);
	}
	
	public static void draw(Canvas canvas, BitmapDrawable bitmap, Vector2d position)
	{
		canvas.drawBitmap(bitmap.getBitmap(), position.X, position.Y, bitmap.getPaint());
	}
}
