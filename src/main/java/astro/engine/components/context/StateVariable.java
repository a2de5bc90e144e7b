package astro.engine.components.context;

/**
 * The global state variables
 */
public enum StateVariable
{
	/* Is in game */
	IN_GAME,

	/* Google ad */
	GOOGLE_AD,

	/* Splash screen */
	SPLASH_SCREEN
}
