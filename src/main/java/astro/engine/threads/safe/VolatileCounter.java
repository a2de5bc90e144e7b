package astro.engine.threads.safe;

/**
 * A Volatile Counter Class.<br><br>
 * A Volatile int Counter that is thread-safe using volatile and synchronized methods.<br>
 * In short, it makes your life easy to use counters with access from many different threads.<br><br>
 * <b><i>NOTE:</i></b><br>
 * Best used for metrics/statistics, keys etc. that are meant to be static in between threads and very accessible/mutable.<br><br>
 * Supports increments by X and decrements by X.
 */
public class VolatileCounter 
{
	/**
	 * the int value as volatile to be able to use with volatile get/set methods.
	 */
	private volatile int mValue = 0;

	/**
	 * default constructor set its value to zero.
	 */
	public VolatileCounter() {
		mValue = 0;
	}
	
	/**
	 * constructor set its value to assigned one.
	 * @param value The value to set.
	 */
	public VolatileCounter(int value) 
	{
		mValue = value;
	}

	/**
	 * Get method to retrieve number.
	 * @return The value.
	 */
	public final int get() {
		return mValue;
	}

	/**
	 * Set method to set a new number.
	 * @param value The value to set.
	 */
	public final void set(int value) {
		// Writes without taking the lock; the conditional setters below call this while already
		// holding it.
		mValue = value;
	}

	/**
	 * A thread safe increment method using volatile and synchronized methods.
	 * @return The value incremented.
	 */
	public final int increment() 
	{
		// Compare-and-set retry loop: read the value without the lock, compute the successor, and
		// store it only if the value is still unchanged under the lock. Otherwise read again, so
		// two concurrent increments cannot both store the same result.
		int prev, next;
		do {
			prev = get();
			// int arithmetic wraps: incrementing Integer.MAX_VALUE stores Integer.MIN_VALUE.
			next = prev+1;
		}
		while(!isEqual(prev, next));
		// The value this call stored, which another thread may already have changed.
		return next;
	}
	
	/**
	 * A thread safe increment method using volatile and synchronized methods.
	 * @param value The number to increment with.
	 * @return The value incremented.
	 */
	public final int increment(int value) 
	{
		// Same retry loop as increment(); a negative value lowers the counter. Example: 5
		// incremented by 3 stores and returns 8.
		int prev, next;
		do {
			prev = get();
			next = prev+value;
		}
		while(!isEqual(prev, next));
		return next;
	}
	
	/**
	 * A thread safe decrement method using volatile and synchronized methods.
	 * @return The value decremented.
	 */
	public final int decrement() 
	{
		int prev, next;
		do {
			prev = get();
			next = prev-1;
		}
		while(!isEqual(prev, next));
		return next;
	}
	
	/**
	 * A thread safe decrement method using volatile and synchronized methods.
	 * @param value The number to decrement with.
	 * @return The value decremented.
	 */
	public final int decrement(int value) 
	{
		int prev, next;
		do {
			prev = get();
			// Subtraction wraps as well: 0 decremented by Integer.MIN_VALUE gives
			// Integer.MIN_VALUE.
			next = prev-value;
		}
		while(!isEqual(prev, next));
		return next;
	}
	
	/**
	 * Resets the counter to 0.
	 */
	public final void reset() 
	{
		set(0);	
	}
	
	/**
	 * Checks if counter is 0.
	 * @return true if 0.
	 */
	public final boolean isZero() 
	{
		return (isEqual(0));	
	}
	
	/**
	 * Thread-safe equals method using volatile and synchronized methods.
	 * @param value The value to compare with.
	 * @return true if equal.
	 */
	public final boolean isEqual(int value)
	{
		synchronized (this)
		{
			return (mValue == value);
		}
	}
	
	/**
	 * Thread-safe equals method using volatile and synchronized methods and only if its assigned value equal to its operator.
	 * @param value The value to compare with and set if true.
	 * @param newValue The value to set if true.
	 * @return true if equal.
	 */
	public final boolean isEqual(int value, int newValue)
	{
		// The comparison and the write happen under one lock, so no other locked method can change
		// mValue between them. On a mismatch it returns false and leaves the value as it was.
		synchronized (this)
		{
			if (mValue == value) 
			{
				set(newValue);
				return true;	
			}
			return false;
		}
	}
	
	/**
	 * Thread-safe isLessThan method using volatile and synchronized methods.
	 * @param value The value to compare with.
	 * @return true if is less than.
	 */
	public final boolean isLessThan(int value)
	{
		synchronized (this)
		{
			return (mValue < value);
		}
	}
	
	/**
	 * Thread-safe isLessThan method using volatile and synchronized methods and only if its assigned value is less than to its operator.
	 * @param value The value to compare with and set if true.
	 * @param newValue The value to set if true.
	 * @return true if less than.
	 */
	public final boolean isLessThan(int value, int newValue)
	{
		// Sets only while the current value is strictly below value. Example: 2 with (3, 0)
		// becomes 0; 3 with (3, 0) stays 3.
		synchronized (this)
		{
			if (mValue < value) 
			{
				set(newValue);
				return true;	
			}
			return false;
		}
	}
	
	/**
	 * Thread-safe isLessThanOrEqual method using volatile and synchronized methods.
	 * @param value The value to compare with.
	 * @return true if is less than or equal.
	 */
	public final boolean isLessThanOrEqual(int value)
	{
		synchronized (this)
		{
			return (mValue <= value);
		}
	}
	
	/**
	 * Thread-safe isLessThanOrEqual method using volatile and synchronized methods and only if its assigned value is less than or equal to its operator.
	 * @param value The value to compare with and set if true.
	 * @param newValue The value to set if true.
	 * @return true if less than or equal.
	 */
	public final boolean isLessThanOrEqual(int value, int newValue)
	{
		synchronized (this)
		{
			if (mValue <= value) 
			{
				set(newValue);
				return true;	
			}
			return false;
		}
	}
	
	/**
	 * Thread-safe isGreaterThan method using volatile and synchronized methods.
	 * @param value The value to compare with.
	 * @return true if is greater than.
	 */
	public final boolean isGreaterThan(int value)
	{
		synchronized (this)
		{
			return (mValue > value);
		}
	}
	
	/**
	 * Thread-safe isGreaterThan method using volatile and synchronized methods and only if its assigned value is greater than to its operator.
	 * @param value The value to compare with and set if true.
	 * @param newValue The value to set if true.
	 * @return true if greater than.
	 */
	public final boolean isGreaterThan(int value, int newValue)
	{
		synchronized (this)
		{
			if (mValue > value) 
			{
				set(newValue);
				return true;	
			}
			return false;
		}
	}
	
	/**
	 * Thread-safe isGreaterThanOrEqual method using volatile and synchronized methods.
	 * @param value The value to compare with.
	 * @return true if is greater than or equal.
	 */
	public final boolean isGreaterThanOrEqual(int value)
	{
		synchronized (this)
		{
			return (mValue >= value);
		}
	}
	
	/**
	 * Thread-safe isGreaterThanOrEqual method using volatile and synchronized methods and only if its assigned value is greater than or equal to its operator.
	 * @param value The value to compare with and set if true.
	 * @param newValue The value to set if true.
	 * @return true if greater than or equal.
	 */
	public final boolean isGreaterThanOrEqual(int value, int newValue)
	{
		// Boundary case: a current value equal to value also triggers the write.
		synchronized (this)
		{
			if (mValue >= value) 
			{
				set(newValue);
				return true;	
			}
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() 
	{
		return Integer.toString(get());
	}
}
