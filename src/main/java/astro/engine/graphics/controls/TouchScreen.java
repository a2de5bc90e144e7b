package astro.engine.graphics.controls;

import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.handlers.events.EventScrollingPointerArgs;
import astro.engine.screens.ScreenManager;

/**
 * Encapsulates a touch screen control that can be used to provide a touch screen input on a 
 * particular item of the game world. The implementation is based on the Button class.
 * 
 * @see Button
 */
public class TouchScreen extends Control implements IControl.OnScrollListener, IControl.OnFocusListener, IControl.OnLoseFocusListener, IControl.OnClickListener {

	// Member Variables
	private Button mScreen = null;
	/**
	 * A pointer id of -1 means no pointer is tracked.
	 */
	private OnPointerListsner mOnPointerListener = null;
	private boolean mMultitouch = false;
	private int mPointerId = -1;
	private int mCurrentId = -1;
	
	/**
	 * Default constructor creates an instance of a touch screen control.
	 * 
	 * @param multiTouch - Indicates if the touch screen control supports multi touch.
	 * @param listener - The event handlers for this touch screen.
	 */
	public TouchScreen(boolean multiTouch, OnPointerListsner listener) {
		// Call base constructor
		super(ScreenManager.getInstance().getScreenCentre());
		
		// Add listener
		mMultitouch = multiTouch;
		mOnPointerListener = listener;
		
		// Create touch screen button
		mScreen = new Button(getPosition(), "", ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight());
		// Scrolling is enabled so drags raise the scroll callbacks below.
		mScreen.setScrollable(true);
		mScreen.setOnFocusListener(this);
		mScreen.setOnLoseFocusListener(this);
		mScreen.setOnScrollListener(this);
		mScreen.setOnClickListener(this);
	}
	
	// ======= IControl Overrides =======
	
	/**
	 * The handler raised when the control gains focus from a touch screen pointer.
	 * 
	 * @param src - The control that raised this event.
	 * @param args - Contains the touch screen pointer event information.
	 * @see IControl
	 * @see EventPointerArgs
	 */
	@Override
	public void onFocus(IControl src, EventPointerArgs args) {
		// Records the last focusing pointer even when the event is then ignored.
		mCurrentId = args.getPointerId();
		// In multi-touch mode every focus replaces the tracked id and is passed on. The
		// single-touch filtering below is skipped.
		if (mMultitouch) {
			// Use current pointer id as pointer to track
			mPointerId = mCurrentId;
		} else {
			// Ignore if pointer id not supported by device
			if (mCurrentId == -1) return;
			
			// Use current pointer id as pointer to track if not already tracking a pointer
			if (mPointerId == -1) {
				// In single-touch mode the first pointer to focus is tracked until it loses focus.
				// Focus from any other pointer is dropped.
				mPointerId = mCurrentId;
			} else if (mPointerId != mCurrentId) {
				// Ignore current touch event as it is not from tracked pointer
				return;
			}
		}
		
		// Pass event on to listener
		if (mOnPointerListener != null) {
			mOnPointerListener.onFocus(this, args);
		}
	}
	
	/**
	 * The handler raised when the control loses focus or loses the objects being tap by the touch pointer.
	 * 
	 * @param src - The control that raised this event.
	 * @param args - Contains the touch screen pointer event information.
	 */
	@Override
	public void onLoseFocus(IControl src, EventPointerArgs args) {
		// Update tracking pointer id
		if (mMultitouch) {
			// Reset the pointer id to untracked if using multi touch
			mPointerId = -1;
		} else {
			// Only the tracked pointer clears tracking in single-touch mode. In multi-touch mode
			// any lose-focus clears it.
			if (args.getPointerId() == mPointerId) {
				// Reset pointer id as it is being tracked
				mPointerId = -1;
			} else {
				// Ignore event as it did not affect our tracked pointer
				return;
			}
		}
		
		// Pass event on to listener
		if (mOnPointerListener != null) {
			mOnPointerListener.onLoseFocus(this, args);
		}
	}
	
	/**
	 * The handler raised when the control is tapped or clicked on the touch screen.
	 * 
	 * @param src - The control that raised this event.
	 * @param args - Contains the touch screen pointer event information.
	 * @see IControl
	 * @see EventPointerArgs
	 */
	@Override
	public void onClick(IControl src, EventPointerArgs args) {
		// In single-touch mode only the tracked pointer's events pass. While nothing is tracked,
		// only an event whose pointer id is -1 matches.
		if ((mMultitouch) || (args.getPointerId() == mPointerId)) {
			if (mOnPointerListener != null) {
				mOnPointerListener.onClick(this, args);
			}
		}
	}
	
	/**
	 * The handler when the user attempts to scroll the control or drag an object attached to the touch 
	 * screen using a touch screen pointer.
	 * 
	 * @param src - The control that raised the event.
	 * @param args - The scroll event arguments.
	 * @see IControl
	 * @see EventPointerArgs
	 */
	@Override
	public void onScroll(IControl src, EventScrollingPointerArgs args) {
		// This uses the same pointer filter as onClick.
		if ((mMultitouch) || (args.getPointerId() == mPointerId)) {
			if (mOnPointerListener != null) {
				mOnPointerListener.onScroll(this, args);
			}
		}
	}
	
	/**
	 * Raised when a user stops scolling the object attached to the touch screen pointer.
	 * 
	 * @param src - The control that raised the event.
	 * @param args - The scroll event arguments.
	 * @see IControl
	 * @see EventPointerArgs
	 */
	@Override
	public void onStopScroll(IControl src, EventScrollingPointerArgs args) {
		if ((mMultitouch) || (args.getPointerId() == mPointerId)) {
			if (mOnPointerListener != null) {
				mOnPointerListener.onStopScroll(this, args);
			}
		}
	}
	
	// ======= Control Overrides =======
	
	/**
	 * The maximum velocity that the touch screen control can scroll.
	 * 
	 * @param value - The maximum velocity that the touch screen can scroll.
	 */
	@Override
	public void setMaxScrollingVelocity(float value) {
		// Set max scrolling for this control
		super.setMaxScrollingVelocity(value);
		
		// Set max scrolling for control's button
		mScreen.setMaxScrollingVelocity(value);
	}
	
	// ======= Control Member Methods =======
	
	/**
	 * Raised when the user starts scrolling the object which the touch screen pointer is currently 
	 * controlling. An example of this would be a user dragging the mouse across a plane when a button 
	 * on the mouse is pressed down.
	 * 
	 * @param src - The control that raised the event.
	 * @param args - The scroll event arguments.
	 * @see IControl
	 * @see EventPointerArgs
	 */
	@Override
	public void onStartScroll(IControl src, EventScrollingPointerArgs args) {
		// This uses the same pointer filter as onClick.
		if ((mMultitouch) || (args.getPointerId() == mPointerId)) {
			if (mOnPointerListener != null) {
				mOnPointerListener.onStartScroll(this, args);
			}
		}
	}
	
	/**
	 * Passes touch screen input on to the control's full screen button.
	 * 
	 * @param code - The action code API for identifying the type of touch screen event, such as touch down, up or move.
	 * @param pointerId - The id of the pointer performing the action.
	 * @param x - The x position of the pointer on the touch screen.
	 * @param y - The y position of the pointer on the touch screen.
	 */
	@Override
	public boolean onTouch(int code, int pointerId, float x, float y) {
		// Touches go to the full-screen button, whose listeners are this control's handlers above.
		return mScreen.onTouch(code, pointerId, x, y);
	}

	// ======= TouchScreen Classes =======
	
	/**
	 * Defines an interface for the reception of touch screen based pointer events, such as mouse clicks.
	 * 
	 * @see IControl
	 * @see EventPointerArgs
	 * @see EventScrollingPointerArgs
	 */
	public interface OnPointerListsner {
		/**
		 * Raised when the involved object on the touch screen is focused.
		 * 
		 * @param src - The touch screen that this pointer event occurred on.
		 * @param args - The pointer event arguments.
		 * @see TouchScreen
		 */
		void onFocus(IControl src, EventPointerArgs args);
		
		/**
		 * Raised when the involved object on the touch screen has focus removed from it.
		 * 
		 * @param src - The touch screen that this pointer event occurred on.
		 * @param args - The pointer event arguments.
		 * @see TouchScreen
		 */
		void onLoseFocus(IControl src, EventPointerArgs args);
		
		/**
		 * Raised when the involved object on the touch screen is clicked or tapped. 
		 * 
		 * @param src - The touch screen that this pointer event occurred on.
		 * @param args - The pointer event arguments.
		 * @see TouchScreen
		 */
		void onClick(IControl src, EventPointerArgs args);
		
		/**
		 * Raised when the user starts scrolling the object which the touch screen pointer is currently 
		 * controlling. An example of this would be a user dragging the mouse across a plane when a button 
		 * on the mouse is pressed down.
		 * 
		 * @param src - The touch screen that this pointer event occurred on.
		 * @param args - The pointer event arguments.
		 * @see TouchScreen
		 * @see EventScrollingPointerArgs
		 */
		void onStartScroll(IControl src, EventScrollingPointerArgs args);
		
		/**
		 * Raised when the user attempts to scroll the object which the touch screen point is currently
		 * controlling. An example of this would be a user dragging the mouse across a plane when a button
		 * on the mouse is pressed down.
		 * 
		 * @param src - The touch screen that this pointer event occurred on.
		 * @param args - The pointer event arguments.
		 * @see TouchScreen
		 * @see EventScrollingPointerArgs
		 */
		void onScroll(IControl src, EventScrollingPointerArgs args);
		
		/**
		 * Raised when a user stops scolling the object attached to the touch screen pointer.
		 * 
		 * @param src - The touch screen that this pointer event occurred on.
		 * @param args - The pointer event arguments.
		 * @see TouchScreen
		 * @see EventScrollingPointerArgs
		 */
		void onStopScroll(IControl src, EventScrollingPointerArgs args);
	}
}
