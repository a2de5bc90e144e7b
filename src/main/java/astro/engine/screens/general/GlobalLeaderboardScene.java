/*
 * Wraps a GSPLeaderboardTable in a scene. A private user interface subclass creates the table into
 * itself, passing the filter, style, padding, number font, glyph and a listener for when the table
 * has loaded. One constructor fixes the filter to all-time results and the other takes it from the
 * caller. load() loads the interface, adds a back-key quit listener and then runs the base load.
 */
package astro.engine.screens.general;

import android.graphics.Typeface;

import astro.engine.core.leaderboards.GSPLeaderboardTable;
import astro.engine.core.services.GSPLeaderboardFilter;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.text.Glyph;
import astro.engine.handlers.keys.general.KeyHelper;
import astro.engine.screens.Scene;
import astro.engine.screens.ui.UserInterface;

public class GlobalLeaderboardScene extends Scene
{
	private class GlobalLeaderboardScreenUI extends UserInterface
	{
		public GlobalLeaderboardScreenUI(GSPLeaderboardFilter filter, IStyle transitionStyle, 
				float padding, Typeface numberFont, Glyph glyph, GSPLeaderboardTable.OnLeaderboardTableLoadedListener onLeaderboardTableLoaded)
		{
			GSPLeaderboardTable.create(this, filter, transitionStyle, padding, numberFont, glyph, onLeaderboardTableLoaded);
		}
	}
	
	/**
	 * The style given here reaches the table as its transition style argument.
	 */
	public GlobalLeaderboardScene(
			IStyle backgroundStyle, 
			float padding, 
			Typeface numberFont, 
			Glyph glyph,
			GSPLeaderboardTable.OnLeaderboardTableLoadedListener onLeaderboardTableLoaded)
	{
		super(false, null, false);
		// Inner interface instances need the outer scene, so they are built after super() and
		// attached with setUserInterface.
		setUserInterface(new GlobalLeaderboardScreenUI(
				GSPLeaderboardFilter.ALL_TIME, 
				backgroundStyle, 
				padding, 
				numberFont, 
				glyph, 
				onLeaderboardTableLoaded));
	}
	
	public GlobalLeaderboardScene(
			GSPLeaderboardFilter filter, 
			IStyle backgroundStyle, 
			float padding, 
			Typeface numberFont, 
			Glyph glyph,
			GSPLeaderboardTable.OnLeaderboardTableLoadedListener onLeaderboardTableLoaded)
	{
		super(false, null, false);
		setUserInterface(new GlobalLeaderboardScreenUI(filter, backgroundStyle, padding, numberFont, glyph, onLeaderboardTableLoaded));
	}
	
	@Override
	public void load() 
	{
		loadUserInterface();
		
        // Close this screen if back button pressed
        addKeyListener(KeyHelper.getQuitOnBackHandler(this, false));
        super.load();
	}
}
