/*
 * Contract for one grid tile of a generated path. A tile has fixed integer coordinates, a single
 * parent link, any number of children, start and end flags and a shape type, and it can be drawn
 * and saved to XML.
 */
package astro.engine.ai.pathfinding.generators;

import astro.engine.components.enums.Direction;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.tools.xml.IXmlSerialisable;

public interface IPathTile extends IDrawable, IXmlSerialisable
{
	Vector2d getCoords();
	int getXCoord();
	int getYCoord();
	
	void addChild(IPathTile tile);
	CSArrayList<IPathTile> getChildren();
	CSArrayList<Direction> getDirectionsToChildren();
	
	IPathTile getParentTile();
	void setParentTile(IPathTile tile);
	
	boolean isStart();
	boolean isEnd();
	
	PathTileType getType();
	void setType(PathTileType type);
	
	Direction getDirectionToParent();
	void setDirectionToParent(Direction direction);
	
	/**
	 * Sets the shape, the parent direction and both flags in one call; the generator uses it to
	 * mark the start and end tiles.
	 */
	void set(PathTileType pathTileType, Direction directionToParent, boolean isStart, boolean isEnd);
	void reset();
	
	boolean hasChildren();
}
