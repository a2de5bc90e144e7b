package astro.engine.core.manipulation;

import astro.engine.core.time.DateTime;

/**
 * Process-wide holder of one optional IManipulationListener. With no listener set, getString and
 * getDateTime return their argument unchanged.
 */
public class ManipulationFactory
{
	//////////////////////////////// Fields ///////////////////////////////
	
	private static ManipulationFactory mInstance = null;
	
	private IManipulationListener mManipulationListener = null;
	
	//////////////////////////// Construction /////////////////////////////
	
	/**
	 * Hidden constructor. SetUp class and zero all state values.
	 */
	private ManipulationFactory()
	{
		this.mManipulationListener = null;
	}
	
	/**
	 * Returns a singleton instance of the ManipulationFactory class.  
	 * @return The ManipulationFactory singleton instance.
	 */
	public static ManipulationFactory getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new ManipulationFactory();
		}
		return mInstance;
	}
	
	////////////////////////////// Methods ////////////////////////////////
	
	/** Set the listener for all 'manipulating' events. */
	public void setManipulationListener(final IManipulationListener listener)
	{
		// Passing null restores the pass-through behaviour for both getters.
		this.mManipulationListener = listener;
	}
	
	public String getString(String string)
	{
		return ((this.mManipulationListener != null) ? this.mManipulationListener.getString(string)
				: string);
	}
	
	public DateTime getDateTime(DateTime dateTime)
	{
		return ((this.mManipulationListener != null) ? this.mManipulationListener
				.getDateTime(dateTime) : dateTime);
	}
}
