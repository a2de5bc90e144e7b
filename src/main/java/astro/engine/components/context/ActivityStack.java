package astro.engine.components.context;

import android.app.Activity;

import java.util.Stack;

/**
 * The activity stack
 */
public class ActivityStack {
	///////////////////////////////////////////////////////////////////////////////////
	// Data members
	///////////////////////////////////////////////////////////////////////////////////
	private Stack<String> mStack = null;

	///////////////////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor
	 */
	public ActivityStack() {
		// Activity names are kept as strings, so an Activity and its simple class name compare
		// equal.
		mStack = new Stack<String>();
	}

    ///////////////////////////////////////////////////////////////////////////////////
    // Properties
    ///////////////////////////////////////////////////////////////////////////////////
    /**
     * Gets the current activity
     * @return The current activity
     */
    public String current() {
        // Throws EmptyStackException when the stack is empty; check size() first.
        return mStack.peek();
    }

	/**
	 * Is the specified activity in the current context
	 */
	public boolean isCurrent(Activity activity) {
		// Matches on the simple class name, so same-named classes in different packages count as
		// the same activity.
		return isCurrent(activity.getClass().getSimpleName());
	}

	/**
	 * Is the specified activity in the current context
	 */
	public boolean isCurrent(String activityName) {
		// Like current(), this throws on an empty stack rather than returning false.
		String current = mStack.peek();
		return current.equals(activityName);
	}

	/**
	 * Gets the size
	 */
	public int size() {
		return mStack.size();
	}

	///////////////////////////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////////////////////////
	/**
	 * Add the activity to the top of the stack
	 */
	public void add(String activityName) {
		mStack.push(activityName);
	}

	/**
	 * Remove the activity from the stack
	 */
	public String remove() {
		// An empty stack gives "" instead of throwing, so callers can tell "nothing to remove"
		// apart from a real name.
		return mStack.size() == 0 ? "" : mStack.pop();
	}
}
