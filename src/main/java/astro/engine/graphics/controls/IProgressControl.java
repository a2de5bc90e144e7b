package astro.engine.graphics.controls;

/**
 * This interface is for a control that displays a percentage value to you say 
 * how far through an action such as loading action or turn taking has elapsed
 * or occured.
 *
 */
public interface IProgressControl extends ITextControl {

	// /////////// - PROPERTIES - ////////////////////////////////////////////

	/**
	 * Set the current progress of the bar
	 * @param progress
	 */
	public void setCurrentProgress(float progress);
	
	/**
	 * Increment the current progress of the bar
	 * @param increment
	 */
	public void increment(float increment);
	
	/**
	 * Current value as set or accumulated by the two methods above.
	 */
	public float getCurrentProgress();
}
