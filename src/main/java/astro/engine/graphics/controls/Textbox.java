package astro.engine.graphics.controls;

import android.graphics.Canvas;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.controllers.ControllerButton;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.screens.ScreenManager;
import astro.engine.utils.helpers.SoftKeyboardHelper;

/**
 * Encapsulates a textbox control that can create a input view for the user of the application
 * and return the input text. All code used to do so is abstracted away from the user of the
 * class and they are only responsible for reading/setting the text. Currently more advanced
 * styling of this control and other advance features like suggestions are not supported.
 * 
 * @see Control
 */
public class Textbox extends Control {

	// Member Variables
	private IStyle mTextboxStyle = null;
	private EditText mEditTextView = null;
	private DrawableRoundBox mBackground = null;
	
	/**
	 * Base constructor creates a textbox control that will be positioned at the given position
	 * and cover the supplied width and height.
	 * 
	 * 
	 * @param position - The position of the control.
	 * @param width - The width the control should occupy.
	 * @param height - The height the control should occupy.
	 * @param isMultiLine - Indicates if the textbox is multi-line, which allows new
	 * 						lines to be added. Note this does not enable scrolling etc.
	 */
	protected Textbox(Vector2d position, float width, float height, int textColour, boolean isMultiLine) {
		// This constructor creates no background drawable or style. mBackground and mTextboxStyle
		// stay null.
		super(position, width, height);
		
		// Create textbox
		initialise(textColour, isMultiLine);
	}
	
	/**
	 * Default constructor creates a textbox control that will be positioned at the given position
	 * and cover the supplied width and height.
	 * 
	 * @param position - The position of the control.
	 * @param width - The width the control should occupy.
	 * @param height - The height the control should occupy.
	 * @param style - The style used to render the textbox.
	 * @param isMultiLine - Indicates if the textbox is multi-line, which allows new
	 * 						lines to be added. Note this does not enable scrolling etc.
	 */
	public Textbox(Vector2d position, float width, float height, IStyle style, int textColour, boolean isMultiLine) {
		super(position, width, height);
		
		// Create base and then textbox
		initialiseBase(style);
		// initialiseBase runs first, so the background exists before the view is added.
		initialise(textColour, isMultiLine);
	}
	
	/**
	 * Called internally by the constructor of this class to initialise the base object.
	 * 
	 * @param background - The background style for the textbox control
	 */
	private void initialiseBase(IStyle background) {
		// Check arguments
		IStyle style = background;
		if (style == null) {
			style = StyleFactory.getInstance().getWhiteBlueStyle();
		}
		
		// Create background
		mBackground = new DrawableRoundBox(getPosition(), getWidth(), getHeight(), 5.0f, 5.0f);
		setStyle(style);
	}
	
	/**
	 * Called internally by the constructor of this class to initialise the textbox object.
	 * 
	 * @param textColour - The colour of the text entered into the textbox.
	 * @param isMultiLine - Indicates if the textbox should support multi line text.
	 */
	private void initialise(int textColour, boolean isMultiLine) {
		// Create textbox
		mEditTextView = new EditText(ScreenManager.getInstance().getActivity());
		// Every textbox gets this same view id.
		mEditTextView.setId(4096);
		mEditTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		// Set margins relative to this control
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mEditTextView.getLayoutParams();
		// For example, a height of 100 gives a top half of 49.7.
		float HEIGHT_ADJUSTMENT = 0.497f;
		float TOP_HALF = getHeight() * HEIGHT_ADJUSTMENT;
		float LEFT_HALF = getWidth() * 0.5f;
		// The margins place the view over this control inside a full-screen parent. With position
		// (400, 300), size 200 by 100 and a 1280 by 720 screen, the margins are left 300, top 250,
		// right 780 and bottom 370. The int casts truncate the fractions.
		params.setMargins(	(int)(getXPosition() - LEFT_HALF),
							(int)(getYPosition() - TOP_HALF),
							(int)(ScreenManager.getInstance().getWidth() - (getXPosition() + LEFT_HALF)),
							(int)(ScreenManager.getInstance().getHeight() - (getYPosition() + TOP_HALF)));
		
		// Set the text colour
		mEditTextView.setTextColor(textColour);
		
		// Set the type of the textbox
		if (isMultiLine) {
			// Multi-line text wraps without limit on the line count and scrolls vertically.
			mEditTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			mEditTextView.setLines(Integer.MAX_VALUE);
			mEditTextView.setVerticalScrollBarEnabled(true);
			mEditTextView.setHorizontallyScrolling(false);
			mEditTextView.setHorizontalScrollBarEnabled(false);
		} else {
			// Single-line text does not wrap and scrolls horizontally instead.
			mEditTextView.setInputType(InputType.TYPE_CLASS_TEXT);
			mEditTextView.setVerticalScrollBarEnabled(false);
			mEditTextView.setHorizontallyScrolling(true);
			mEditTextView.setHorizontalScrollBarEnabled(true);
		}
		
		// Update focus and click variables for the edit text view
		mEditTextView.setFocusable(true);
		mEditTextView.setClickable(true);
		
		// Add the new edit text view on the UI thread
		ScreenManager.getInstance().addViewOnUIThread(mEditTextView);
	}
	
	// ======= Control Overrides =======
	
	/**
	 * Trigger a click event from this control.
	 */
	@Override
	public void click() {
		// Show the keyboard
		mEditTextView.requestFocus();
		// Focus is requested first so the keyboard's input goes to this view. The helper toggles
		// the keyboard, so a second click may hide it.
		SoftKeyboardHelper.toggle(GlobalContext.getInstance().getContext());
		
		// Process click events
		super.click();
	}
	
	/**
	 * Override raised when a controller button is pressed, the button press is propagated to the 
	 * edit text view which will trigger text entry.
	 * 
	 * @param button - The button that was pressed down.
	 * @param event - The event arguments related to the key press event.
	 * @return FALSE to indicate that the key press was not handled by the control, otherwise TRUE.
	 * 
	 * @see KeyEvent
	 */
	@Override
	public boolean onKeyDown(ControllerButton button, KeyEvent event) {
		// Pass the key press on to the edit text view when this control is enabled and focused
		if (isEnabled() && isFocused()) {
			mEditTextView.onKeyDown(event.getKeyCode(), event);
		}
		
		// Call base
		return super.onKeyDown(button, event);
	}
	
	// ======= Control Member Methods =======
	
	/**
	 * Sets the textbox's background's style.
	 * 
	 * @param style - The new style of the textbox.
	 * @see IStyle
	 */
	public void setStyle(IStyle style) {
		if (mBackground != null) {
			// When there is no background, the style is not stored either.
			mTextboxStyle = style.clone();
			mBackground.setPaints(mTextboxStyle.normal());
		}
	}
	/**
	 * Sets the text in the textbox to the specified value.
	 * 
	 * @param text - The new text to display in the textbox.
	 */
	public void setText(String text) {
		mEditTextView.setText(text);
	}
	
	/**
	 * Gets the text currently entered into the textbox.
	 * 
	 * @return The current text in the textbox.
	 */
	public String getText() {
		return mEditTextView.getText().toString();
	}
	
	// ======= IDrawable Overrides =======
	
	/**
	 * Draws the textbox to the screen using the background drawable set for it.
	 * 
	 * @param canvas - The canvas object to which the textbox will be drawn.
	 * @see Canvas
	 */
	@Override
	public void draw(Canvas canvas) {
		// Use correct style based on state of control
		if (isFocusable()) {
			// Only change colours when the state of the control has changed
			if (mPreviousState != mCurrentState) {
				// Update previous state
				mPreviousState = mCurrentState;
				
				// Apply the correct style to the various drawables
				switch (mCurrentState) {
					case FOCUSED:
						// Only the background changes with state, and only when the state differs
						// from the last draw.
						mBackground.setPaints(mTextboxStyle.focused().clone());
						break;
					case NORMAL:
					case CLICKED:
					case SCROLLING:
						mBackground.setPaints(mTextboxStyle.normal().clone());
						break;
					default:
						break;
				}
			}
		}
		
		// Draw background
		mBackground.draw(canvas);
	}
}
