/*
 * Holds the fixed web addresses the engine contacts, as string constants grouped in nested classes
 * by what they point at. Nothing here builds or checks them.
 */
package astro.engine.web;

public abstract class URL {

	public abstract class Xml {
		// NO Xml at the moment
	}
	
	public abstract class Site {
		public static final String LEADERBOARD 		= "studio.example/leaderboards";
	}
	
	public abstract class Script {
		public static final String ERROR_LOG 			= "http://www.studio.example/admin/scripts/errorlog.php";
		public static final String LEADERBOARD		= "http://www.studio.example/admin/scripts/leaderboard.php";
		/**
		 * The {0} placeholder must be filled in before this address is used.
		 */
		public static final String NEWS_FEED			= "http://www.studio.example/admin/scripts/newsfeed.php?Entries={0}";
	}
	
	public abstract class Interface {
		public static final String LEADERBOARD_GET					= "http://www.studio.example/interfaces/leaderboard/get.php";
	}
	
	public abstract class Other {
		public static final String GOOGLE			= "http://www.google.co.uk";
	}
	
}
