package astro.engine.ai.pathfinding.astar;

import org.junit.Test;

import java.util.List;

import astro.engine.ai.pathfinding.IPathfinderNode;
import astro.engine.geometry.vectors.Vector2d;

import static org.junit.Assert.*;

public class AStarTest
{
	/**
	 * Rows of the map, indexed [x][y]: '#' wall, 'S' start, 'T' target.
	 */
	static AStarNode[][] grid(String... rows)
	{
		AStarNode[][] grid = new AStarNode[rows[0].length()][rows.length];
		for (int y = 0; y < rows.length; y++)
		{
			for (int x = 0; x < rows[y].length(); x++)
			{
				char cell = rows[y].charAt(x);
				grid[x][y] = new AStarNode(new Vector2d(x, y), cell != '#', cell == 'S', cell == 'T');
			}
		}
		return grid;
	}
	
	public static String cells(List<IPathfinderNode> path)
	{
		StringBuilder result = new StringBuilder();
		for (IPathfinderNode node : path)
		{
			result.append((int)node.getXPosition()).append(',').append((int)node.getYPosition()).append(' ');
		}
		return result.toString().trim();
	}
	
	@Test(timeout = 10000)
	public void findsAPathRoundTheWallFromStartToTarget()
	{
		AStarNode[][] map = grid(
			"S.#.T",
			"..#..",
			".....");
		assertEquals("0,0 1,0 1,1 1,2 2,2 3,2 3,1 3,0 4,0", cells(AStar.getInstance().getPath(map, map[0][0], map[4][0], false)));
		
		// A second search on the same grid from another start ends at that start.
		assertEquals("3,2 3,1 3,0 4,0", cells(AStar.getInstance().getPath(map, map[3][2], map[4][0], false)));
		
		// Diagonal steps cut the corners.
		assertEquals(5, AStar.getInstance().getPath(map, map[0][0], map[4][0], true).size());
	}
	
	@Test
	public void nullWhenWalledOff()
	{
		AStarNode[][] map = grid(
			"S.#.T",
			"..#..",
			"..#..");
		assertNull(AStar.getInstance().getPath(map, map[0][0], map[4][0], true));
	}
}
