package astro.engine.graphics.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import astro.engine.components.Size;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.maths.AngleHelper;
import astro.engine.physics.bounds.BoundingAABB;

/**
 * Class defining a static or moving image, that can be rotated and scaled.
 *
 */
public class Sprite extends Drawable
{
	/**
	 * Null until a texture is set; draw reads isRecycled on it, so a sprite made with only a
	 * position needs set called before it is drawn.
	 */
	protected Bitmap	mBitmap		= null;		// The bitmap for the sprite.
	protected Rect		mSource		= null;		// The source rectangle for the sprite.
	protected RectF 	mDestination= null;		// The destination rectangle.
	/**
	 * Also null until a texture is set, so setAlpha on a position-only sprite needs set called
	 * first.
	 */
	protected Paint		mPaint		= null;		// The paint object used to draw.
	protected float		mRotation;				// The rotation of the sprite.
	/**
	 * The superclass keeps the unscaled width and height and these multiply them on read, so 64 px
	 * at scale 1.5 reports 96.
	 */
	protected float 	mScaleWidth;			// The scale of the sprite.
	protected float		mScaleHeight;			// The scale of the sprite.


	/**
	 * Constructor. Creates a sprite instance from all parameters.
	 * @param textureId The texture id.
	 * @param position The position of the sprite.
	 * @param scale The scale.
	 */
	public Sprite(int textureId, Vector2d position, float scale)
	{
		super(position);
		initialise(textureId, scale, scale);
	}


	/**
	 * Constructor. Creates a sprite instance from all parameters.
	 * @param textureId The texture id.
	 * @param position The position of the sprite.
	 * @param scalewidth The scale for the width.
	 * @param scaleheight The scale for the height.
	 */
	public Sprite(int textureId, Vector2d position, float scalewidth, float scaleheight)
	{
		super(position);
		initialise(textureId, scalewidth, scaleheight);
	}


	/**
	 * Constructor. Create a sprite without setting the picture for it to display. This is a bit pointless
	 * unless you call set to set up the values a bit later. It is needed for text sprites.
	 * @param position The position of the sprite.
	 */
	public Sprite(Vector2d position)
	{
		super(position);
	}


	/**
	 * Sets the id of the texture to show and the scale. By changing the texture to another texture that is the
	 * same size, the width and height will be the same. The image will not be scaled. If another scale default is
	 * specified, the texture will be scaled from that default.
	 * @param textureId The texture id.
	 * @param scalewidth The scale for the width.
	 * @param scaleheight The scale for the height.
	 */
	public void set(int textureId, float scalewidth, float scaleheight)
	{
		initialise(textureId, scalewidth, scaleheight);
	}


	/**
	 * Sets the id of the texture to show and the scale. By changing the texture to another texture that is the
	 * same size, the width and height will be the same. The image will not be scaled. If another scale default is
	 * specified, the texture will be scaled from that default. This method sets the same scale for both axis.
	 * @param textureId The texture id.
	 * @param scale The scale.
	 */
	public void set(int textureId, float scale)
	{
		initialise(textureId, scale, scale);
	}


	/**
	 * Initialise the sprite from a texture and scale.
	 * @param textureId The texture id.
	 * @param scalewidth The scale for the width.
	 * @param scaleheight The scale for the height.
	 */
	private void initialise(int textureId, float scalewidth, float scaleheight)
	{
		// set, setBitmap and the texture constructors all come through here, and each call
		// replaces both scales.
		mBitmap = TextureManager.getInstance().getBitmap(textureId);
		mScaleWidth  = scalewidth;
		mScaleHeight = scaleheight;

		// Set up the bounding volume to be, by default, the same size as the image.
		this.setBoundingVolume( new BoundingAABB(this.getPosition(), this.getWidth(), this.getHeight()) );

		// Set up the source and destination rectangles.
		mSource = new Rect(0, 0, (int)super.getWidth(), (int)super.getHeight());
		// Placeholder only; draw recomputes every edge on each call.
		mDestination = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
		// Must come after the bounding volume and mSource exist, because setWidth and setHeight
		// write mSource's right and bottom and resize bounding volume 0. A zero-sized bitmap is
		// ignored by those setters, so the previous size stays.
		setSize(mBitmap.getWidth(), mBitmap.getHeight());

		// Set up the painting object.
		mPaint = new Paint();
	}


	/**
	 * Method sets the size of the sprite bounds to the size of the image.
	 */
	protected void setSpriteboundSize()
	{
		// getWidth and getHeight return scaled values, so the bounds follow both the pixel size
		// and the scale.
		this.getBoundingVolume(0).setSize( this.getWidth(), this.getHeight() );
	}


	/**
	 * Method to set the height of the image (in pixels).
	 * @param height The height in pixels of the image.
	 */
	@Override
	public void setHeight(float height)
	{
		// Zero or negative heights are ignored, leaving the size, bounds and source unchanged.
		if (height > 0)
		{
			super.setHeight(height);
			setSpriteboundSize();
			// The source stays in unscaled bitmap pixels, truncated to int; scaling happens only
			// through the destination rectangle.
			mSource.bottom = (int)height;
		}
	}


	/**
	 * Method to set the width of the image (in pixels).
	 * @param width The width in pixels of the image.
	 */
	@Override
	public void setWidth(float width)
	{
		// Zero or negative widths are ignored, as in setHeight.
		if (width > 0)
		{
			super.setWidth(width);
			setSpriteboundSize();
			mSource.right = (int)width;
		}
	}


	/**
	 * Method to set the size of the image (in pixels).
	 * @param width The width in pixels of the image.
	 * @param height The height in pixels of the image.
	 */
	@Override
	public void setSize(float width, float height)
	{
		setWidth(width);
		setHeight(height);
	}


	/**
	 * Method to get the height of the image (in pixels).
	 * @return The height in pixels of the image.
	 */
	@Override
	public float getHeight()
	{
		// E.g. an unscaled height of 64 at scale 0.5 returns 32.
		return super.getHeight() * mScaleHeight;
	}


	/**
	 * Method to get the width of the image (in pixels).
	 * @return The width in pixels of the image.
	 */
	@Override
	public float getWidth()
	{
		return super.getWidth() * mScaleWidth;
	}


	/**
	 * Method to get the size of the image (in pixels).
	 * @return The size of the image.
	 */
	@Override
	public Size getSize()
	{
		return super.getSize().mulScalar(mScaleWidth, mScaleHeight);
	}


	/**
	 * Sets the scale of the sprite uniformly on both axis.
	 * @param scale The scale to set to the sprite.
	 */
	public void setScale(float scale)
	{
		mScaleWidth  = scale;
		mScaleHeight = scale;
		// Every scale setter resizes the bounds so collisions match the drawn size.
		setSpriteboundSize();
	}


	/**
	 * Sets the scale of the sprite on the x axis.
	 * @param scalewidth The scale.
	 */
	public void setScaleWidth(float scalewidth)
	{
		mScaleWidth  = scalewidth;
		setSpriteboundSize();
	}


	/**
	 * Sets the scale of the sprite on the y axis.
	 * @param scaleheight The scale.
	 */
	public void setScaleHeight(float scaleheight)
	{
		mScaleHeight  = scaleheight;
		setSpriteboundSize();
	}


	/**
	 * Sets the scale of the sprite so that it is drawn at the given size.
	 * @param width The width to scale the sprite to.
	 * @param height The height to scale the sprite to.
	 */
	public void setScale(float width, float height)
	{
		// Turns a target size into a scale, e.g. a 64 px wide image asked to be 128 wide gets 2.0.
		// This is float division, so a zero base width gives infinity or NaN rather than an
		// exception.
		mScaleWidth  = width  / super.getWidth();
		mScaleHeight = height / super.getHeight();
		setSpriteboundSize();
	}


	/**
	 * Method to get the scale on the x axis that the sprite is set to.
	 * @return The scale on the x axis.
	 */
	public float getScaleWidth()
	{
		return mScaleWidth;
	}


	/**
	 * Method to get the scale on the y axis that the sprite is set to.
	 * @return The scale on the y axis.
	 */
	public float getScaleHeight()
	{
		return mScaleHeight;
	}


	/**
	 * Method sets the bitmap to use for the sprite. If the new bitmap is a different size, the sprite will
	 * change size to be the same size as the image. The image will not be scaled.
	 * If another scale default is specified, the texture will be scaled from that default.
	 * @param textureId The id of the texture to use.
	 */
	public void setBitmap(int textureId)
	{
		set(textureId, mScaleWidth, mScaleHeight);
	}


	/**
	 * Method gets the bitmap used by the sprite.
	 * @return The bitmap being used by the sprite.
	 */
	public Bitmap getBitmap()
	{
		return mBitmap;
	}


	/**
	 * Method to set the alpha for the sprite.
	 * @param alpha An int between 0 and 255 where 0 is fully transparent and 255 opaque.
	 */
	@Override
	public void setAlpha(int alpha)
	{
		super.setAlpha(alpha);
		// Passes on the value the base class stored rather than the raw argument.
		mPaint.setAlpha(getAlpha());
	}


	/**
	 * Method sets the sprite to be drawn rotated to an angle in anticlockwise degrees.
	 * @param degree The angle to rotate to.
	 */
	public void setRotation(float degree)
	{
		// Unlike rotate, this also turns Velocity, by the change of angle.
		Velocity.rotate(AngleHelper.getInstance().constrainAngle(degree) - mRotation);
		mRotation = AngleHelper.getInstance().constrainAngle(degree);
	}


	/**
	 * Method rotates the sprite by an angle in anticlockwise degrees.
	 * @param degrees The angle to rotate.
	 */
	public void rotate(float degrees)
	{
		mRotation = AngleHelper.getInstance().constrainAngle(mRotation + degrees);
	}


	/**
	 * Method gets the amount to rotate the sprite by when drawing in anticlockwise degrees.
	 * @return The amount the sprite is set to rotate by.
	 */
	public float getRotation()
	{
		return mRotation;
	}


	/**
	 * Method updates the sprite.
	 * @param updateinfo The gameplay time object with game time data.
	 * @return Always 0.
	 */
	@Override
	public int update(GameTime updateinfo)
	{
		super.update(updateinfo);

		return 0;
	}


	/**
	 * Method to draw the sprite.
	 * @param graphics The graphics object to use to draw with.
	 */
	@Override
	public void draw(Canvas graphics)
	{
		// Android throws when a recycled bitmap is drawn, so such a sprite is skipped instead.
		if (isVisible() == true && mBitmap.isRecycled() == false)
		{
			// Set the position on the canvas to draw to.
			mDestination.left   = this.getXPosition() - (this.getWidth() * 0.5f);
			// The position is the sprite's centre: at x 100 with a scaled width of 40, the image
			// spans 80 to 120.
			mDestination.top    = this.getYPosition() - (this.getHeight() * 0.5f);
			mDestination.right  = this.getXPosition() + (this.getWidth() * 0.5f);
			mDestination.bottom = this.getYPosition() + (this.getHeight() * 0.5f);

			// Rotate and draw the bitmap.
			graphics.save();
			// Rotates about the centre; save and restore keep the rotation from carrying into
			// later draws on the same canvas.
			graphics.rotate(mRotation, this.getXPosition(), this.getYPosition());
			graphics.drawBitmap(mBitmap, mSource, mDestination, mPaint);
			graphics.restore();
		}
	}
}
