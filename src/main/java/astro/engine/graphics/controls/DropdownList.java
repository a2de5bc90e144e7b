package astro.engine.graphics.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.dialogs.DialogButton;
import astro.engine.graphics.dialogs.DialogTheme;
import astro.engine.graphics.dialogs.IDialog;
import astro.engine.graphics.dialogs.ListDialog;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawablePolygon;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.graphics.text.Text;
import astro.engine.utils.extensions.CSArrayList;

/**
 * Shows the selected item as text over a rounded box with an arrow. Clicking opens a ListDialog,
 * and a choice made there updates the selection and raises OnItemSelectListener.
 */
public class DropdownList extends Control implements
		astro.engine.graphics.dialogs.IDialog.OnClickListener {

	// //////////////////////////////////////////////////////////////////////////
	// Data
	// //////////////////////////////////////////////////////////////////////////
	/**
	 * Current string being displayed
	 */
	protected Text mText = null;

	/**
	 * Index into mItems for the item shown in mText. setSelectedItem(int) stores it without a
	 * range check.
	 */
	private int mSelectedIndex = 0;

	/**
	 * List of items to choose from
	 */
	private CSArrayList<String> mItems = null;

	/**
	 * Delegate action when changing elements
	 */
	private OnItemSelectListener mItemSelectListener = null;

	/**
	 * List dialog containing dialog to show when selecting dropdown list
	 */
	private ListDialog mListDialog = null;

	/**
	 * Dropdown box
	 */
	private DrawableRoundBox mDropdown = null;

	/**
	 * Dropdown triangle show to the right of control
	 */
	private DrawablePolygon mArrow = null;

	/**
	 * Dropdown style
	 */
	private IStyle mDropdownStyle = null;

	// //////////////////////////////////////////////////////////////////////////
	// Construct\destruct
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor without the drawn dropdown box and arrow
	 */
	protected DropdownList(Vector2d position, float width, float height,
			CSArrayList<String> items, int selectedIndex, Context context,
			String dialogTitle, DialogTheme dialogTheme) {

		// Skips initialiseBase, so mDropdown, mArrow and mDropdownStyle stay null. A subclass
		// using this constructor must override draw, because the base draw dereferences mDropdown
		// and mArrow.
		super(position, width, height);

		initialise(items, selectedIndex, context, dialogTitle, dialogTheme);
	}

	public DropdownList(Vector2d position, float width, float height,
			CSArrayList<String> items, int selectedIndex, Context context,
			String dialogTitle, DialogTheme dialogTheme, IStyle style) {

		// initialiseBase must run before initialise. Its setStyle call stores mDropdownStyle,
		// which initialise applies again once mText exists.
		super(position, width, height);

		// Base class initialisation
		initialiseBase(style);
		// Specific class initialisation
		initialise(items, selectedIndex, context, dialogTitle, dialogTheme);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Methods
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Parameter constructor - Base initialisation
	 */
	private void initialiseBase(IStyle style) {

		// A null style falls back to the white-blue style.
		IStyle resolvedStyle = style == null ?
				StyleFactory.getInstance().getWhiteBlueStyle() : style;

		// Create dropdown
		mDropdown = new DrawableRoundBox(getPosition(), getWidth(), getHeight(),
				5f, 5f);

		// Create arrow
		Vector2d arrowpos = new Vector2d(getPosition().X + getWidth()
				* 0.5f - getHeight() * 0.5f, getPosition().Y);

		// The arrow sits half a height in from the right edge, measured from the control position.
		// With position (100, 50), width 200 and height 40 it is placed at (180, 50), and both
		// size arguments are 10.
		mArrow = new DrawablePolygon(arrowpos, 3, getHeight() * 0.25f,
				getHeight() * 0.25f);

		// Set style
		setStyle(resolvedStyle);
	}

	/**
	 * Parameter constructor - Specific initialisation
	 */
	private void initialise(CSArrayList<String> items, int selectedIndex,
			Context context, String dialogTitle, DialogTheme dialogTheme) {

		// selectedIndex must be a valid index into items, because items.get reads it immediately
		// below.
		mSelectedIndex = selectedIndex;

		mItems = items;

		// Current selected item
		mText = new Text(items.get(selectedIndex), getPosition().subScalar(
				getWidth() * 0.4f, 0), Color.BLACK, 20.0f);

		// Lifts the text by a tenth of its own height, e.g. 2 units for a height of 20.
		// setPosition repeats this offset, so keep the two in step.
		mText.setPosition(mText.getXPosition(),
				mText.getYPosition() - mText.getHeight() * 0.1f);
		// The text is not centred horizontally. It starts 0.4 of the width left of the position,
		// e.g. 80 left for a width of 200.
		mText.CentreTextHorizontally = false;

		// Create list dialog
		mListDialog = new ListDialog(context, dialogTitle,
				items.toArray(new String[items.size()]), dialogTheme);
		// Dialog choices come back through onClick in this class.
		mListDialog.setOnClickListener(this);
		// The dialog is created once here from the items as they are now. click only shows it.
		mListDialog.create();

		// Set style
		if (mDropdownStyle != null) {
			// Non-null only when initialiseBase ran. On that first setStyle call mText was still
			// null, so this call is what sets the text colour.
			setStyle(mDropdownStyle);
		}
	}

	// ///////////// - PROPERTIES - ///////////////////////////////////////

	public String getSelectedItem() {
		return mItems.get(mSelectedIndex);
	}

	public void setSelectedItem(int itemIndex) {

		// Does not raise OnItemSelectListener. Only a choice made in the dialog does.
		mSelectedIndex = itemIndex;
		mText.setText(mItems.get(itemIndex));
	}

	public void setSelectedItem(String item) {

		// For a duplicated string, indexOf gives the first occurrence.
		int index = mItems.indexOf(item);

		// An unknown item leaves the selection and text unchanged.
		if (index >= 0) {
			mSelectedIndex = index;
			mText.setText(mItems.get(index));
		}
	}

	public int getSelectedIndex() {
		return mSelectedIndex;
	}

	public void setOnItemSelectListener(OnItemSelectListener listener) {
		mItemSelectListener = listener;
	}

	@Override
	public void setPosition(float x, float y) {
		// Goes through the Vector2d overload so the text, box and arrow move with the control.
		setPosition(new Vector2d(x, y));
	}

	@Override
	public void setPosition(Vector2d position) {

		// Text offsets match those used in initialise.
		super.setPosition(position);

		// Set position
		mText.setPosition(position.subScalar(getWidth() * 0.4f, 0));
		mText.setPosition(mText.getXPosition(), mText.getYPosition()
				- mText.getHeight() * 0.1f);

		// mDropdown and mArrow are either both set or both null, so checking one is enough. Both
		// are null after the protected constructor.
		if (mDropdown != null) {
			mDropdown.setPosition(position);
			mArrow.setPosition(position.X + getWidth() * 0.5f - getHeight()
					* 0.5f, position.Y);
		}
	}

	// /////////// - EVENT HANDLERS - //////////////////////////////////////

	@Override
	public void click() {

		// Show dialog
		mListDialog.show();
		// Call base class on click to invoke delegates
		super.click();
	}

	/**
	 * Does nothing when there is no box or arrow, and then nothing is stored. Otherwise a clone is
	 * stored rather than the caller's style, and setAlpha later changes that clone.
	 */
	public void setStyle(IStyle style) {

		if (mDropdown == null || mArrow == null) {
			return;
		}

		// Clone style
		mDropdownStyle = style.clone();

		// Set paints
		mDropdown.setPaints(mDropdownStyle.normal());
		// The arrow keeps the normal paints. draw swaps paints on the box only.
		mArrow.setPaints(mDropdownStyle.normal());

		// Set text color
		if (mText != null) {
			// mText is still null during the call from initialiseBase.
			mText.setColour(mDropdownStyle.normal().getTextColour());
		}
	}

	@Override
	public void setAlpha(int alpha) {

		// Reads the value back with getAlpha instead of using the argument, so the parts receive
		// what the base class stored.
		super.setAlpha(alpha);

		int currentAlpha = getAlpha();

		if (mDropdownStyle != null) {
			// Only the stored style is changed; setStyle is not called again here.
			mDropdownStyle.normal().setAlpha(currentAlpha);
			mDropdownStyle.focused().setAlpha(currentAlpha);
		}

		if (mText != null) {
			mText.setAlpha(currentAlpha);
		}
	}

	public void setTextSize(float size) {
		mText.setTextSize(size);
	}

	public void setTextColour(int colour) {
		mText.setColour(colour);
	}

	/**
	 * Closes the dialog before updating, so the listener sees the new selection in
	 * getSelectedItem. The button argument is not used.
	 */
	@Override
	public void onClick(IDialog srcDialog, DialogButton button, int itemIndex) {

		// Close dialog
		srcDialog.close();

		// Set new selected index
		setSelectedItem(itemIndex);

		// Raise select event
		if (mItemSelectListener != null)
			mItemSelectListener.onItemSelect(this, itemIndex);
	}

	// ///////////////////////////////////////////////////////////////////////
	// Overridden
	// ///////////////////////////////////////////////////////////////////////

	@Override
	public void draw(Canvas canvas) {

		// Choose paint based on focus state
		if (isFocusable() && mPreviousState != mCurrentState) {

			// Update state
			mPreviousState = mCurrentState;

			// Select new paint
			switch (mCurrentState) {

			// Up and down has the same paint
			case NORMAL:
			// Paints change only when the control is focusable and its state differs from the
			// previous draw. CLICKED and SCROLLING look the same as NORMAL.
			case CLICKED:
			case SCROLLING:
				mDropdown.setPaints(mDropdownStyle.normal());
				break;

			case FOCUSED:
				mDropdown.setPaints(mDropdownStyle.focused());
				break;

			// Any other state keeps the current paints.
			default:
				break;
			}

		}

		// Draw dropdown box
		mDropdown.draw(canvas);

		// Draw text
		mText.draw(canvas);

		// Draw arrow
		mArrow.draw(canvas);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Interfaces
	// //////////////////////////////////////////////////////////////////////////
	/**
	 * On item select delegate
	 */
	public static interface OnItemSelectListener {

		/**
		 * Delegate method. Raised when an item is selected
		 * 
		 * @param srcItem
		 *            Source dropdown list
		 * @param itemIndex
		 *            Selected item index
		 */
		void onItemSelect(IControl srcItem, int itemIndex);
	}

}
