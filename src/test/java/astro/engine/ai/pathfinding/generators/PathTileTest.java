package astro.engine.ai.pathfinding.generators;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.components.enums.Direction;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.utils.tools.xml.XmlDocument;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PathTileTest
{
	private static PathTile child(int x, int y, Direction toParent)
	{
		PathTile tile = new PathTile(x, y);
		tile.setDirectionToParent(toParent);
		return tile;
	}
	
	@Test
	public void typeFollowsTheLinksAndSurvivesXml()
	{
		PathTile tile = new PathTile(3, 2);
		tile.set(PathTileType.DEADEND, Direction.LEFT, true, false);
		assertEquals(Direction.LEFT, tile.getDirectionToParent());
		
		// Parent to the left, child to the right: a straight piece; then below: a corner.
		tile.addChild(child(4, 2, Direction.LEFT));
		assertEquals(PathTileType.STRAIGHT, tile.getType());
		tile.reset();
		tile.set(PathTileType.DEADEND, Direction.LEFT, true, false);
		tile.addChild(child(3, 3, Direction.UP));
		assertEquals(PathTileType.CORNER, tile.getType());
		tile.addChild(child(4, 2, Direction.LEFT));
		assertEquals(PathTileType.TRI_SPLIT, tile.getType());
		
		PathTile read = new PathTile(0, 0);
		read.fromXml(new XmlDocument(tile.toXml()).getNode("PathTile"));
		assertEquals(new Vector2d(3, 2), read.getCoords());
		assertTrue(read.isStart());
		assertFalse(read.isEnd());
		assertEquals(Direction.LEFT, read.getDirectionToParent());
		assertEquals(PathTileType.TRI_SPLIT, read.getType());
		assertEquals(tile.getDirectionsToChildren(), read.getDirectionsToChildren());
		
		tile.addChild(child(3, 1, Direction.DOWN));
		assertEquals(PathTileType.CROSSROADS, tile.getType());
		tile.reset();
		assertEquals(PathTileType.WALL, tile.getType());
		assertEquals(Direction.NEUTRAL, tile.getDirectionToParent());
		assertFalse(tile.hasChildren());
	}
}
