package astro.engine.ai.pathfinding.generators;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import astro.engine.components.enums.Direction;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.maths.Random;
import astro.engine.utils.tools.xml.XmlDocument;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PathGeneratorTest
{
	private static Vector2d step(Direction direction)
	{
		switch (direction)
		{
			case UP: return new Vector2d(0, -1);
			case DOWN: return new Vector2d(0, 1);
			case LEFT: return new Vector2d(-1, 0);
			case RIGHT: return new Vector2d(1, 0);
			default: return Vector2d.zeros();
		}
	}
	
	private static List<Direction> openings(IPathTile tile)
	{
		List<Direction> openings = new ArrayList<Direction>(tile.getDirectionsToChildren());
		openings.add(tile.getDirectionToParent());
		openings.remove(Direction.NEUTRAL);
		return openings;
	}
	
	/**
	 * Walks from the end back to the start, each tile pointing at its parent next door, and gives
	 * the number of tiles on the way.
	 */
	private static int walk(IPathTile tile, Vector2d start)
	{
		assertTrue(tile.isEnd());
		int length = 1;
		while (!tile.isStart())
		{
			IPathTile parent = tile.getParentTile();
			assertEquals(parent.getCoords(), tile.getCoords().add(step(tile.getDirectionToParent())));
			assertNotEquals(PathTileType.WALL, parent.getType());
			tile = parent;
			assertTrue(++length <= 42);
		}
		assertEquals(start, tile.getCoords());
		return length;
	}
	
	@Test
	public void generatesAPathFromStartToEndAndReadsItBack() throws Exception
	{
		// Seeds whose first attempt leaves the end unlinked, so the generator has to try again
		// (6, 34), and one whose path branches at the start (12).
		Field random = Random.class.getDeclaredField("mRandom");
		random.setAccessible(true);
		for (long seed : new long[] { 6, 34, 12 })
		{
			random.set(Random.getInstance(), new java.util.Random(seed));
			boolean oneByOne = seed != 6;
			PathTile[][] grid = new PathTile[6][7];
			for (int y = 0; y < 6; y++)
			{
				for (int x = 0; x < 7; x++)
				{
					grid[y][x] = new PathTile(x, y);
				}
			}
			final Vector2d[] ends = new Vector2d[2];
			PathGenerator generator = new PathGenerator();
			generator.setOnPathGeneratorListener(new IPathGenerator.OnPathGeneratorListener()
			{
				@Override
				public void onStartEndPositions(Vector2d start, Vector2d end)
				{
					ends[0] = start;
					ends[1] = end;
				}
			});
			generator.generate(grid, 5, oneByOne);
			
			int length = walk(grid[(int)ends[1].Y][(int)ends[1].X], ends[0]);
			assertTrue(length >= 3);
			
			// Every opening of a path tile meets an opening of the tile next to it.
			for (PathTile[] row : grid)
			{
				for (PathTile cell : row)
				{
					for (Direction opening : openings(cell))
					{
						Vector2d next = cell.getCoords().add(step(opening));
						assertTrue(openings(grid[(int)next.Y][(int)next.X]).contains(Direction.getOpposite(opening)));
					}
				}
			}
			
			String xml = generator.toXml();
			PathGenerator loaded = new PathGenerator();
			loaded.fromXml(new XmlDocument(xml).getNode("Path"));
			assertEquals(xml, loaded.toXml());
			// The loaded grid can be walked like the generated one.
			assertEquals(length, walk(loaded.getGrid()[(int)ends[1].Y][(int)ends[1].X], ends[0]));
		}
		random.set(Random.getInstance(), new java.util.Random());
	}
}
