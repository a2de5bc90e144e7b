package astro.engine.utils.strings;

import astro.engine.components.ContentManager;

public class DefaultStrings 
{
	//****************************************************************************************************
	// EVERYTHING BUT THE KITCHEN SINK.
	
	// Menu
	public static final String CONTINUE = "Continue";
	/**
	 * EXIT and EXIT_GAME are separate labels with different text, as are OK and OKAY.
	 */
	public static final String EXIT = "Exit";
	public static final String HIGHSCORE = "Highscore";
	public static final String MAIN_MENU = "Main Menu";
	public static final String PAUSED = "Paused";
	public static final String PAUSE = "Pause";
	public static final String QUIT = "Quit";
	public static final String START = "Start";
	public static final String START_GAME = "Start Game";
	public static final String SETTINGS = "Settings";
	public static final String LEADERBOARD = "Leaderboard";
	public static final String ONSCREEN_GAMEPAD = "Onscreen Gamepad";
	public static final String FREE_PLAY = "Free Play";
	public static final String SKIRMISH = "Skirmish";
	public static final String Story = "Story";
	public static final String TUTORIAL = "Tutorial";
	public static final String EXIT_GAME = "Exit Game";
	/**
	 * xPlayers reuses this label for a count of one, so changing it changes that output too.
	 */
	public static final String ONE_PLAYER = "1 Player";
	/**
	 * This is the singular form. xPlayers builds "2 Players" for two and does not use this
	 * constant.
	 */
	public static final String TWO_PLAYER = "2 Player";
	public static final String THREE_PLAYER = "3 Player";
	public static final String FOUR_PLAYER = "4 Player";
	public static final String TOUCH_THE_SCREEN = "Touch the screen";
	public static final String OK = "OK";
	public static final String OKAY = "Okay";
	public static final String GAME_OVER = "Game over";
	public static final String PLAY = "Play";
	public static final String NEW_FILE = "New File";
	public static final String SELECT = "Select";
	public static final String SELECT_ALL = "Select All";
	public static final String COPY = "Copy";
	public static final String DESELECT = "Deselect";
	public static final String DESELECT_ALL = "Deselect All";
	public static final String CLONE = "Clone";
	public static final String DELETE = "Delete";
	public static final String CLEAR = "Clear";
	public static final String NEXT = "Next";
	public static final String PREVIOUS = "Previous";
	public static final String BACK = "Back";
	public static final String INFO = "Info";
	public static final String HELLO_WORLD = "Hello, world!";
	public static final String CANCEL = "Cancel";
	public static final String MUSIC = "Music";
	public static final String SOUND_FX = "Sound FX";
	public static final String CREDITS = "Credits";
	public static final String SCOREBOARD = "Score Board";
	public static final String PARTICLE_DENSITY = "Particle Density";
	public static final String GUIDE = "Guide";
	public static final String ABOUT = "About";
	public static final String HELP = "Help";
	public static final String SAVE = "Save";
	public static final String MOVE = "Move";
	
	//************************************************************************************************
	// STRING & PARSING METHODS
	
	/**
	 * Formats the specified version and returns a string containing the formatted version.
	 * 
	 * @param a Version A.
	 * @param b Version B.
	 * @param c Version C.
	 * 
	 * @return The version in the form "vA.B.C".
	 */
	public static String version(Integer a, Integer b, Integer c) { return "v" + a.toString() + "." + b.toString() + "." + c.toString(); }
	
	/**
	 * Returns a copyright string based on the specified year and description.
	 */
	public static String copyright(Integer year, String copyright) { return "\u00a9" + year.toString() + " " + copyright; }
	
	/**
	 * Returns a string indicating the number of players based on the specified number of players.
	 * 
	 * @param players The number of players; values below 1 count as 1.
	 * 
	 * @return The string indicating the number of players.
	 */
	public static String xPlayers(Integer players)
	{
		// Counts below 1 are raised to 1, so 0 and -3 both give "1 Player". A null Integer throws
		// when unboxed here.
		if(players < 1) players = 1;
		// Counts above one are built from the number. For example, 3 gives "3 Players", not
		// THREE_PLAYER.
		return ((players == 1) ?						
				ONE_PLAYER :					
				players.toString() + " Players");
	}
	
	/**
	 * The lookup is left entirely to ContentManager.
	 */
	public static String getString(int id) { return ContentManager.loadString(id); }
}
