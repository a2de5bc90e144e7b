package astro.engine.graphics.controls;

import android.view.KeyEvent;
import android.view.MotionEvent;

import astro.engine.core.controllers.ControllerButton;
import astro.engine.core.controllers.JoystickDirection;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.handlers.events.EventScrollingPointerArgs;

/**
 * Drawable UI element with neighbour links for controller navigation, a state pair, listener
 * slots, enable and scroll flags, input handlers and bounds.
 */
public interface IControl extends IDrawable {

	/**
	 * Event delegate interface. Raised when this control is clicked.
	 */
	public static interface OnClickListener {

		/**
		 * Delegate method. Raised when control is clicked on
		 * 
		 * @param ctrl
		 *            Sender control
		 * @param args
		 *            Pointer args
		 */
		void onClick(IControl ctrl, EventPointerArgs args);
	}

	/**
	 * Event delegate interface. Raised when this control has focus.
	 */
	public static interface OnFocusListener {

		/**
		 * Delegate method. Raised when this control recieves focus
		 * 
		 * @param ctrl
		 *            Control with focusable property true
		 * @param args
		 *            Pointer args
		 */
		void onFocus(IControl ctrl, EventPointerArgs args);
	}

	/**
	 * Event delegate interface. Raised when this control was focused on, and
	 * then loses focus to another control.
	 */
	public static interface OnLoseFocusListener {

		/**
		 * Raised on the control that had focus when another control takes it.
		 */
		void onLoseFocus(IControl ctrl,
				EventPointerArgs args);
	}

	/**
	 * Scrolling motion delegate. Raised when scrolling is swiped on control.
	 */
	public static interface OnScrollListener {

		/**
		 * Delegate method. Raised when user starts scrolling with finger.
		 * 
		 * @param ctrl
		 *            Sender control
		 * @param args
		 *            Pointer args
		 */
		void onStartScroll(IControl ctrl,
				EventScrollingPointerArgs args);

		/**
		 * Delegate method. Raised continuously when user keeps scrolling.
		 * 
		 * @param ctrl
		 *            Sender control
		 * @param args
		 *            Pointer args
		 */
		void onScroll(IControl ctrl, EventScrollingPointerArgs args);

		/**
		 * Delegate method. Raised when user stops scrolling with finger.
		 * 
		 * @param ctrl
		 *            Sender control
		 * @param args
		 *            Pointer args
		 */
		void onStopScroll(IControl ctrl,
				EventScrollingPointerArgs args);
	}

	/**
	 * Event delegate interface. Raised when this control is touched.
	 */
	public static interface OnTouchListener {

		/**
		 * Delegate method. Raised when this control is touched
		 * 
		 * @param mPointerAction
		 *            Pointer action
		 * @param mPointerId
		 *            Pointer id
		 * @param x
		 * @param y
		 * @param current
		 *            Current control state
		 * @param previous
		 *            Previous control state
		 */
		void onTouch(int mPointerAction, int mPointerId, float x, float y,
				ControlState current, ControlState previous);
	}

	/**
	 * Stores the neighbour on the given side, which moveToControl follows.
	 */
	public void setControl(ControlPosition side, IControl ctrol);

	/**
	 * Returns the neighbour stored for that side by setControl.
	 */
	public IControl getControl(ControlPosition side);

	/**
	 * Move to control in given direction
	 * 
	 * @param position
	 */
	public void moveToControl(ControlPosition position);

	/**
	 * Get current state of the control
	 * 
	 * @return
	 */
	public ControlState getCurrentState();

	/**
	 * Get previous state of the button
	 * 
	 * @return
	 */
	public ControlState getPreviousState();

	/***************************************************************************
	 * Listener properties
	 **************************************************************************/

	/**
	 * Set delegate for user click. This is where control flow for menus takes
	 * place.
	 * 
	 * @param listener
	 */
	public void setOnClickListener(OnClickListener listener);

	/**
	 * Set delegate for focusing of item
	 * 
	 * @param listener
	 */
	public void setOnFocusListener(OnFocusListener listener);

	/**
	 * Set delegate for losing focus and element
	 * 
	 * @param listener
	 */
	public void setOnLoseFocusListener(OnLoseFocusListener listener);

	/**
	 * Set delegate for scrolling
	 * 
	 * @param listener
	 */
	public void setOnScrollListener(OnScrollListener listener);

	/**
	 * Set delegate for touch
	 * 
	 * @param listener
	 */
	public void setOnTouchListener(OnTouchListener listener);

	/**
	 * Cliking onto this element. Triggers OnClick event with any function the
	 * caller has bound.
	 */
	public void click();
	
	/**
	 * Scrolling counterpart of click.
	 */
	public void scroll();

	/**
	 * Set the maximum scrolling velocity
	 * 
	 * @param velocity
	 */
	public void setMaxScrollingVelocity(float velocity);

	// /////////// - PROPERTIES - ///////////////////////////////////////

	/**
	 * Number of pointers assigned to this control
	 * 
	 * @return
	 */
	public int getPointerCount();

	/**
	 * Returns true if control can be focused on
	 * 
	 * @return
	 */
	public boolean isFocusable();

	/**
	 * Set whether this control can be focused on using soft keys\motion
	 * controller
	 * 
	 * @param focusable
	 */
	public void setFocusable(boolean focusable);

	/**
	 * Returns true if this control current has focus
	 * 
	 * @return
	 */
	public boolean isFocused();

	/**
	 * Set that this control has been focused on
	 * 
	 * @param focused
	 */
	public void setFocused(boolean focused);

	/**
	 * Set whether this control can be selected by touch
	 * 
	 * @param enabled
	 * @param useDisabledAlpha
	 *            Whether a disabled control is drawn with the disabled alpha
	 */
	public void setEnabled(boolean enabled, boolean useDisabledAlpha);

	/**
	 * Set whether this control can be selected
	 * 
	 * @param selectable
	 */
	public void setEnabled(boolean selectable);

	/**
	 * Returns true if this control can be selected by a user
	 * 
	 * @return
	 */
	public boolean isEnabled();

	/**
	 * Set whether this control can be scrolled
	 * 
	 * @param horizontal
	 * @param vertical
	 */
	public void setScrollable(boolean horizontal, boolean vertical);

	/**
	 * Set this control to scrollable
	 * 
	 * @param scrollable
	 */
	public void setScrollable(boolean scrollable);
	
	/**
	 * Scrollable property of control is set to true
	 * @return
	 */
	public boolean isScrollable();

	/**
	 * Returns true when control is scrolling
	 * 
	 * @return
	 */
	public boolean isScrolling();
	
	/**
	 * True when was scrolling on last update method called
	 * @return
	 */
	public boolean wasScrolling();
	
	/**
	 * Distinguishes a real scroll from small pointer movement; see implementations for the
	 * threshold used.
	 */
	public boolean hasPassedScrollingThreshold();

	/**
	 * Whether the control is scrollable horizontally
	 * @return
	 */
	public boolean isScrollableHorizontally();
	
	/**
	 * Whether the control is scrollable vertically
	 * @return
	 */
	public boolean isScrollableVertically();

	// /////////// - EVENT HANDLERS - //////////////////////////////////////
	public boolean onGenericMotionEvent(JoystickDirection direction,
			MotionEvent event);

	/**
	 * Press any button on a motion controller
	 * 
	 * @param buttonCode
	 * @param event
	 * @return
	 */
	public boolean onKeyDown(ControllerButton buttonCode, KeyEvent event);

	/**
	 * Touch a control on the UI screen
	 * 
	 * @param pointerAction
	 * @param pointerId
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean onTouch(int pointerAction, int pointerId, float x, float y);

	// /////////// - PROPERTIES - ////////////////////////////////////////////

	public float getLeft();

	/**
	 * Bounds accessors describing the control's edges in screen coordinates.
	 */
	public float getTop();

	/**
	 * Right edge of the control.
	 */
	public float getRight();

	/**
	 * Bottom edge of the control.
	 */
	public float getBottom();

	/**
	 * Corner accessors combining the edge values above.
	 */
	public Vector2d getTopLeft();

	/**
	 * Top edge paired with right edge.
	 */
	public Vector2d getTopRight();

	/**
	 * Bottom edge paired with left edge.
	 */
	public Vector2d getBottomLeft();

	/**
	 * Bottom edge paired with right edge.
	 */
	public Vector2d getBottomRight();
}
