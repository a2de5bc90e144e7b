package astro.engine.graphics.paints;

//*****************************************************************************
/**
 * A set of fixed styles for state-sensitive components.
 * <p>
 * This interface provides a mechanism for organising state-sensitive
 * paints and varying them on the fly based on changes to component state.
 * 
 */
public interface IStyle {

	//**************************************************
	// Public methods.
	//**************************************************
	
	/**
	 * The definition for restoring context to 'normal' state.
	 * 
	 * @return The core style.
	 */
	public Paints normal();
	
	/**
	 * The definition for restoring context to a 'focused' state.
	 *   
	 * @return The alternative style.
	 */
	public Paints focused();
	
	/**
	 * Instantiates a duplicated {@link IStyle}.
	 * 
	 * @return The duplicate style.
	 */
	public IStyle clone();
}
