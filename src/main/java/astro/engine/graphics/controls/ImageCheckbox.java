package astro.engine.graphics.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import astro.engine.geometry.vectors.Vector2d;

/**
 * Checkbox drawn from a pair of bitmaps for each focus state, chosen by the checked flag. Its size
 * comes from the checked bitmap.
 */
public class ImageCheckbox extends Checkbox {

	// //////////////////////////////////////////////////////////////////////////
	// Data
	// //////////////////////////////////////////////////////////////////////////
	private Bitmap mUncheckedNormal = null;
	private Bitmap mCheckedNormal = null;
	private Bitmap mUncheckedFocsed = null;
	private Bitmap mCheckedFocused = null;

	/**
	 * Set in initialise, then re-chosen in draw when its state or checked flag has changed.
	 */
	private Bitmap mCurrent = null;

	/**
	 * Checked flag that mCurrent was last chosen for
	 */
	private boolean mDrawnChecked = false;

	/**
	 * Reference to texture paint
	 */
	private Paint mPaint = null;

	// //////////////////////////////////////////////////////////////////////////
	// Construct\destruct
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * 
	 * @param position
	 * @param checked
	 * @param unchecked
	 * @param isChecked
	 */
	public ImageCheckbox(Vector2d position, Bitmap checked, Bitmap unchecked,
			boolean isChecked) {

		// Control size is taken from the checked bitmap, so the other bitmaps draw from the same
		// corner.
		super(position, checked.getWidth(), checked.getHeight(), isChecked);

		// With one pair of bitmaps, the focused state reuses the normal ones.
		initialise(position, checked, unchecked, checked, unchecked, isChecked);
	}

	/**
	 * 
	 * @param position
	 * @param checkedNormal
	 * @param uncheckedNormal
	 * @param checkedFocused
	 * @param uncheckedFocused
	 * @param isChecked
	 */
	public ImageCheckbox(Vector2d position, Bitmap checkedNormal,
			Bitmap uncheckedNormal, Bitmap checkedFocused,
			Bitmap uncheckedFocused, boolean isChecked) {

		super(position, checkedNormal.getWidth(), checkedNormal.getHeight(),
				isChecked);

		initialise(position, checkedNormal, uncheckedNormal, checkedFocused,
				uncheckedFocused, isChecked);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Methods
	// //////////////////////////////////////////////////////////////////////////
	/**
	 * Specific initialisation
	 * 
	 * @param position
	 * @param checkedNormal
	 * @param uncheckedNormal
	 * @param checkedFocused
	 * @param uncheckedFocused
	 * @param isChecked
	 */
	private void initialise(Vector2d position, Bitmap checkedNormal,
			Bitmap uncheckedNormal, Bitmap checkedFocused,
			Bitmap uncheckedFocused, boolean isChecked) {

		mCheckedNormal = checkedNormal;
		mCheckedFocused = checkedFocused;
		mUncheckedNormal = uncheckedNormal;
		mUncheckedFocsed = uncheckedFocused;
		mCurrent = isChecked ? checkedNormal : uncheckedNormal;
		mDrawnChecked = isChecked;

		// Get Paint reference
		mPaint = new Paint();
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
	 * Bitmap selection happens on a state or checked change; a non-focusable control uses the
	 * normal bitmaps.
	 */
	@Override
	public void draw(Canvas canvas) {

		// Choose texture based on current state
		if (isFocusable()
				&& (mPreviousState != mCurrentState || mDrawnChecked != isChecked())) {

			// Save current state as previous
			mPreviousState = mCurrentState;
			mDrawnChecked = isChecked();

			switch (mCurrentState) {

			// CLICKED and SCROLLING use the normal bitmaps.
			case NORMAL:
			case CLICKED:
			case SCROLLING:
				mCurrent = isChecked() ? mCheckedNormal : mUncheckedNormal;
				break;

			case FOCUSED:
				mCurrent = isChecked() ? mCheckedFocused : mUncheckedFocsed;
				break;

			default:
				break;
			}
		} else if (!isFocusable()) {
			mCurrent = isChecked() ? mCheckedNormal : mUncheckedNormal;
		}

		// Drawn unscaled at the top-left corner with the alpha paint.
		canvas.drawBitmap(mCurrent, getLeft(), getTop(), mPaint);
	}
}
