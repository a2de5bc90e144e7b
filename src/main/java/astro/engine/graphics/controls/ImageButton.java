package astro.engine.graphics.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.textures.TextureManager;

/**
 * A button that contains a single texture and text rendered over the texture
 * 
 */
public class ImageButton extends Button {

	// //////////////////////////////////////////////////////////////////////////
	// Data
	// //////////////////////////////////////////////////////////////////////////
	/**
	 * Normal texture back ground
	 */
	private Bitmap mNormal = null;
	/**
	 * Focused texture background
	 */
	private Bitmap mFocused = null;

	/**
	 * Current texture to render
	 */
	private Bitmap mCurrent = null;

	/**
	 * Reference to texture paint
	 */
	private Paint mPaint = null;

	// //////////////////////////////////////////////////////////////////////////
	// Construct\destruct
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Single textured with same textures for both normal\focused states
	 * 
	 * @param position
	 * @param text
	 * @param texture
	 */
	public ImageButton(Vector2d position, String text, int texture) {

		// Size 0 × 0 is only a placeholder; set resizes the button to the normal bitmap.
		super(position, text, 0, 0);

		// The same texture serves both the normal and focused states.
		initialise(texture, texture);
	}

	/**
	 * 
	 * @param position
	 * @param text
	 * @param normal
	 * @param focused
	 */
	public ImageButton(Vector2d position, String text, int normal, int focused) {

		// The focused bitmap is not used for sizing, so one of a different size still draws from
		// the same top-left corner.
		super(position, text, 0, 0);

		initialise(normal, focused);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Methods
	// //////////////////////////////////////////////////////////////////////////
	/**
	 * Specific initialisation
	 * 
	 * @param normal
	 * @param focused
	 */
	private void initialise(int normal, int focused) {

		// Set textures
		set(normal, focused);

		// Get Paint reference
		mPaint = new Paint();
	}

	/**
	 * Set the texture paints to use for the button
	 * 
	 * @param image
	 */
	public void set(int image) {
		set(image, image);
	}

	/**
	 * Set the texture paints to use for the button
	 * 
	 * @param normal
	 *            Normal texture
	 * @param focused
	 *            Focused texture
	 */
	public void set(int normal, int focused) {

		// Set up normal texture
		mNormal = TextureManager.getInstance().getBitmap(normal);

		// Set up focused texture
		mFocused = TextureManager.getInstance().getBitmap(focused);

		// Set button size same as should normal image
		setSize(mNormal.getWidth(), mNormal.getHeight());

		// Set initial current texture to normal
		mCurrent = mNormal;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Overridden
	// //////////////////////////////////////////////////////////////////////////
	@Override
	public void setAlpha(int alpha) {

		// Call super method to set alpha of text
		super.setAlpha(alpha);

		// Set alpha of paint
		if (mPaint != null)
			mPaint.setAlpha(getAlpha());
	}

	/**
	 * The texture changes only when the control is focusable and its state differs from the
	 * previous draw.
	 */
	@Override
	public void draw(Canvas canvas) {

		// Choose texture based on focus state
		if (isFocusable() && mPreviousState != mCurrentState) {

			// Save current state as previous
			mPreviousState = mCurrentState;

			switch (mCurrentState) {

			// CLICKED and SCROLLING show the normal texture.
			case NORMAL:
			case CLICKED:
			case SCROLLING:
				mCurrent = mNormal;
				break;

			case FOCUSED:
				mCurrent = mFocused;
				break;

			// Other states keep the current texture.
			default:
				break;
			}
		}

		// Make sure there is a texture to draw
		if (mCurrent != null && !mCurrent.isRecycled()) {

			// Drawn unscaled at the control's top-left corner. mPaint carries the alpha set
			// through setAlpha.
			canvas.drawBitmap(mCurrent, getLeft(), getTop(), mPaint);
		}

		// Draw text
		drawText(canvas);
	}
}
