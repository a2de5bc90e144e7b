package astro.engine.handlers.exceptions;

import astro.engine.screens.ScreenManager;

/**
 * This exception will enhance the error to include the stack of screens.
 */
public class GameStateException extends RuntimeException 
{
	private static final long serialVersionUID = 1641905818497529601L;

	/**
     * Create a new exception for when there is a game state error.
     * @param throwable The throwable which caused this exception.
     */
    public GameStateException(Throwable throwable) 
    {
    	// The current screen stack is added to the cause's message; the throwable must not be
    	// null.
    	super(throwable.getMessage() + "\n" + ScreenManager.getInstance().getScreenStack(), throwable);
    }
}
