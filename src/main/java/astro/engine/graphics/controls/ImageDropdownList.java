/*
 * Draws a dropdown list with bitmaps instead of the base class's rounded box and arrow, while
 * keeping its item list, list dialog and selection handling. Construction goes through the
 * protected DropdownList constructor, so the box, arrow and dropdown style stay null, and the base
 * setStyle, setAlpha and setPosition skip them. Drawing swaps between a normal and a focused
 * bitmap and then puts the selected item's text on top.
 */
package astro.engine.graphics.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.dialogs.DialogTheme;
import astro.engine.utils.extensions.CSArrayList;

public class ImageDropdownList extends DropdownList {

	// //////////////////////////////////////////////////////////////////////////
	// Data
	// //////////////////////////////////////////////////////////////////////////
	
	/**
	 * Normal texture
	 */
	private Bitmap mNormal = null;
	/**
	 * Focused texture
	 */
	private Bitmap mFocused = null;

	/**
	 * Current texture to draw on button
	 */
	private Bitmap mCurrent = null;
	
	private Paint mPaint = null;

	// //////////////////////////////////////////////////////////////////////////
	// Construct\destruct
	// //////////////////////////////////////////////////////////////////////////
	public ImageDropdownList(Vector2d position, CSArrayList<String> items,
			Bitmap image, int selectedIndex, Context context,
			String dialogTitle, DialogTheme dialogTheme) {

		// The protected constructor skips initialiseBase, so no box or arrow is created; the
		// control's width and height are the bitmap's, and the one image serves both normal and
		// focused states.
		super(position, image.getWidth(), image.getHeight(), items,
				selectedIndex, context, dialogTitle, dialogTheme);

		initialise(position, image, image);
	}

	public ImageDropdownList(Vector2d position, CSArrayList<String> items,
			Bitmap normal, Bitmap focused, int selectedIndex, Context context,
			String dialogTitle, DialogTheme dialogTheme) {

		// Size comes from the normal bitmap only; a focused bitmap of another size is drawn
		// unscaled from the same top-left corner.
		super(position, normal.getWidth(), normal.getHeight(), items,
				selectedIndex, context, dialogTitle, dialogTheme);

		initialise(position, normal, focused);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Methods
	// //////////////////////////////////////////////////////////////////////////
	/**
	 * Specific initialisation
	 * 
	 * @param position
	 * @param normal
	 * @param focused
	 */
	private void initialise(Vector2d position, Bitmap normal, Bitmap focused) {

		mNormal = normal;
		mFocused = focused;
		// Drawing starts from the normal bitmap and only changes after a focusable control changes
		// state.
		mCurrent = normal;
		
		mPaint = new Paint();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Overridden
	// //////////////////////////////////////////////////////////////////////////
	@Override
	public void setAlpha(int alpha) {

		// Call super method to set alpha
		super.setAlpha(alpha);

		// Set alpha of paint
		if (mPaint != null)
			mPaint.setAlpha(getAlpha());
	}

	/**
	 * The base draw is never called, so the null box and arrow are never used; the bitmap goes
	 * first and the selected item's text is drawn over it.
	 */
	@Override
	public void draw(Canvas canvas) {

		// Get current texture
		if (isFocusable() && mPreviousState != mCurrentState) {
			
			// Update state
			mPreviousState = mCurrentState;

			// Select new texture
			switch (mCurrentState) {

			// Up and down has the same texture
			case NORMAL:
			case CLICKED:
			case SCROLLING:
				mCurrent = mNormal;
				break;

			case FOCUSED:
				mCurrent = mFocused;
				break;

			default:
				break;
			}

		}

		// Draw current texture
		canvas.drawBitmap(mCurrent, getLeft(), getTop(), mPaint);

		// Draw text
		mText.draw(canvas);
	}
}
