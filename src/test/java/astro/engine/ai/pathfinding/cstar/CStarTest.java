package astro.engine.ai.pathfinding.cstar;

import org.junit.Test;


import astro.engine.geometry.vectors.Vector2d;
import astro.engine.utils.Comparators;

import static astro.engine.ai.pathfinding.astar.AStarTest.cells;
import static org.junit.Assert.*;

public class CStarTest
{
	/**
	 * Rows of the map, indexed [x][y]: '#' wall, 'S' start, 'T' target.
	 */
	static CStarNode[][] grid(String... rows)
	{
		CStarNode[][] grid = new CStarNode[rows[0].length()][rows.length];
		for (int y = 0; y < rows.length; y++)
		{
			for (int x = 0; x < rows[y].length(); x++)
			{
				char cell = rows[y].charAt(x);
				grid[x][y] = new CStarNode(new Vector2d(x, y), cell != '#', cell == 'S', cell == 'T');
			}
		}
		return grid;
	}
	
	@Test(timeout = 10000)
	public void findsAPathRoundTheWallFromStartToTarget()
	{
		CStarNode[][] map = grid(
			"S.#.T",
			"..#..",
			".....");
		String path = "0,0 1,0 1,1 1,2 2,2 3,2 3,1 3,0 4,0";
		// The fronts meet in the middle.
		assertEquals(path, cells(CStar.getInstance().getPath(map, map[0][0], map[4][0], false)));
		// Links from the last search are not taken for a meeting.
		assertEquals("0,2 1,2 2,2 3,2 3,1 3,0 4,0", cells(CStar.getInstance().getPath(map, map[0][2], map[4][0], false)));
		
		// The start front reaches the target, or the target front the start.
		CStarNode[][] pair = grid("ST");
		assertEquals("0,0 1,0", cells(CStar.getInstance().getPath(pair, pair[0][0], pair[1][0], false)));
		CStarNode[][] line = grid("S..T");
		assertEquals("0,0 1,0 2,0 3,0", cells(CStar.getInstance().getPath(line, line[0][0], line[3][0], false)));
	}
	
	@Test(timeout = 10000)
	public void nullWhenWalledOffAndCheapestNodeFirst()
	{
		CStarNode[][] map = grid(
			"S.#..",
			"..#..",
			"..#.T");
		assertNull(CStar.getInstance().getPath(map, map[0][0], map[4][2], true));
		
		// Costs under 1 apart still order the open list: the diagonal cell's real distance is
		// sqrt(2), so it costs 7.41 against 7.
		CStarNode diagonal = map[1][1], beside = map[1][0];
		diagonal.calculate(map[0][0], map[4][2]);
		beside.calculate(map[0][0], map[4][2]);
		assertTrue(Comparators.PATHFINDER_NODE_COMPARATOR.compare(diagonal, beside) > 0);
		assertTrue(Comparators.PATHFINDER_NODE_COMPARATOR.compare(beside, diagonal) < 0);
	}
}
