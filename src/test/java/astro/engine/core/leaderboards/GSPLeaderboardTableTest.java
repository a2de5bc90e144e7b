package astro.engine.core.leaderboards;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.core.services.GSPLeaderboardFilter;
import astro.engine.core.services.GameServiceProvider;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.shapes.DrawableLine;
import astro.engine.screens.ui.UserInterface;
import astro.engine.testing.GameHost;
import astro.engine.testing.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static astro.engine.core.services.GameServiceActivityTest.port80;
import static astro.engine.core.services.GameServiceActivityTest.pump;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GSPLeaderboardTableTest
{
	@Test
	public void showsTheBoardAndThePlayersOwnScore() throws Exception
	{
		LocalServer google = port80(r -> "<html></html>");
		GameScreenActivity activity = GameHost.start();
		try
		{
			activity.setGameServiceProvider(0, "", "board-t", GameServiceProvider.GOOGLE_v17);
			pump(() -> activity.getGameServiceProvider() != null);
			activity.beginUserInitiatedSignIn();
			assertTrue(activity.getGameServiceProvider().submitToLeaderboard(4321, true));

			UserInterface ui = new UserInterface();
			final List<String> loaded = new ArrayList<String>();
			GSPLeaderboardTable table = GSPLeaderboardTable.create(ui, GSPLeaderboardFilter.ALL_TIME, null, 19f, null, null,
					() -> loaded.add("loaded"));
			pump(() -> loaded.size() == 1);

			assertEquals(1, table.getScores().size());
			assertEquals("Player", table.getScores().get(0).getPlayerName());
			assertEquals(4321, table.getPlayerScore().getScore());
			// The spinner made way for the board; each separating line runs level.
			List<DrawableLine> lines = new ArrayList<DrawableLine>();
			for (IDrawable d : ui.getDrawables())
				if (d instanceof DrawableLine)
					lines.add((DrawableLine) d);
			assertEquals(2, lines.size());
			for (DrawableLine line : lines)
				assertEquals(line.getStartPoint().Y, line.getEndPoint().Y, 0.001f);
			assertTrue(lines.get(0).getStartPoint().Y < lines.get(1).getStartPoint().Y);
		}
		finally
		{
			activity.finish();
			google.close();
		}
	}
}
