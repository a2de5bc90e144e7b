/*
 * Holds one tile of a generated path: its position, its shape and its links to a parent and to
 * children. addChild takes the direction to the new child as the opposite of that child's
 * direction to its parent, so the child's setDirectionToParent must be called first. The shape is
 * then recomputed from the child count. reset turns the tile back into an unlinked wall. The XML
 * form stores directions instead of references, and PathGenerator.fromXml rebuilds the parent and
 * child references from those directions once every tile of the grid is loaded.
 */
package astro.engine.ai.pathfinding.generators;

import astro.engine.components.enums.Direction;
import astro.engine.components.enums.StringCase;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.tools.xml.XmlFormatter;
import astro.engine.utils.tools.xml.XmlNode;

public class PathTile extends Drawable implements IPathTile
{
	/**
	 * Stored as a vector, so getXCoord and getYCoord cast its components to int.
	 */
	private Vector2d mCoords = null;
	private PathTileType mPathType = PathTileType.WALL;
	/**
	 * NEUTRAL means no parent link, and PathGenerator.fromXml restores a parent only when this is
	 * not NEUTRAL.
	 */
	private Direction mDirectionToParent = Direction.NEUTRAL;
	private IPathTile mParent = null;
	private CSArrayList<IPathTile> mChildren = null;
	/**
	 * Each direction is kept once, so this list can be shorter than mChildren.
	 */
	private CSArrayList<Direction> mDirectionToChildren = null;
	private boolean mIsStart = false;
	private boolean mIsEnd = false;
	
	public PathTile(int posX, int posY)
	{
		mCoords = new Vector2d(posX, posY);
		mChildren = new CSArrayList<>(2);
		mDirectionToChildren = new CSArrayList<>(2);
		
		setType(PathTileType.WALL);
	}
	
	@Override
	public void set(PathTileType pathTileType, Direction directionToParent, boolean isStart, boolean isEnd)
	{
		mIsStart = isStart;
		mIsEnd = isEnd;
		setDirectionToParent(directionToParent);
		setType(pathTileType);
	}
	
	@Override
	public void reset()
	{
		mIsStart = false;
		mIsEnd = false;
		mParent = null;
		mChildren.clear();
		mDirectionToChildren.clear();
		setType(PathTileType.WALL);
		setDirectionToParent(Direction.NEUTRAL);
	}
	
	public PathTileType getType()
	{
		return mPathType;
	}
	
	public void setType(PathTileType type)
	{
		mPathType = type;
	}
	
	public Direction getDirectionToParent()
	{
		return mDirectionToParent;
	}
	
	public void setDirectionToParent(Direction direction)
	{
		mDirectionToParent = direction;
	}
	
	public boolean isStart()
	{
		return mIsStart;
	}
	
	public boolean isEnd()
	{
		return mIsEnd;
	}
	
	public void setParentTile(IPathTile tile)
	{
		mParent = tile;
	}
	
	public IPathTile getParentTile()
	{
		return mParent;
	}
	
	public void addChild(IPathTile child)
	{
		mChildren.add(child);
		
		// The contains check stops a second child in the same direction from adding a duplicate
		// entry.
		if(!mDirectionToChildren.contains(Direction.getOpposite(child.getDirectionToParent())))
		{
			mDirectionToChildren.add(Direction.getOpposite(child.getDirectionToParent()));
		}
		
		// The shape is recomputed on every add, so it always matches the child count after this
		// add.
		defineType(child);
	}
	
	public boolean hasChildren()
	{
		return mChildren != null && !mChildren.isEmpty();
	}
	
	private void defineType(IPathTile child)
	{
		// Only children are counted, and the parent link is implied; since a child was just added,
		// the count is at least one, so default means three or more children. For example, a
		// parent to the LEFT and a child whose parent lies UP give a CORNER.
		switch(mChildren.size())
		{
			case 1:
				// The parent is horizontal and the child is vertical.
				if((mDirectionToParent == Direction.LEFT || mDirectionToParent == Direction.RIGHT) && (child.getDirectionToParent() == Direction.UP || child.getDirectionToParent() == Direction.DOWN))
				{
					setType(PathTileType.CORNER);
				}
				// The parent is vertical and the child is horizontal.
				else if((mDirectionToParent == Direction.DOWN || mDirectionToParent == Direction.UP) && (child.getDirectionToParent() == Direction.LEFT || child.getDirectionToParent() == Direction.RIGHT))
				{
					setType(PathTileType.CORNER);
				}
				else
				{
					// This also covers a NEUTRAL direction on either side.
					setType(PathTileType.STRAIGHT);
				}
				break;
			case 2:
				setType(PathTileType.TRI_SPLIT);
				break;
			default:
				setType(PathTileType.CROSSROADS);
				break;
		}
	}
	
	@Override
	public CSArrayList<IPathTile> getChildren()
	{
		return mChildren;
	}
	
	public CSArrayList<Direction> getDirectionsToChildren()
	{
		return mDirectionToChildren;
	}
	
	@Override
	public Vector2d getCoords()
	{
		return mCoords;
	}
	
	@Override
	public int getXCoord()
	{
		return (int)mCoords.X;
	}
	
	@Override
	public int getYCoord()
	{
		return (int)mCoords.Y;
	}
	
	@Override
	public void fromXml(XmlNode node)
	{
		mIsStart = node.getNode("IsStart").getBoolean();
		mIsEnd = node.getNode("IsEnd").getBoolean();
		mDirectionToParent = node.getNode("DirectionToParent").getEnum(Direction.class, Direction.NEUTRAL, StringCase.UPPER);
		mPathType = node.getNode("PathTileType").getEnum(PathTileType.class, PathTileType.WALL, StringCase.UPPER);
		
		// Overwrites the constructor's coordinates, which lets a loader build tiles at (0, 0) and
		// place them by the loaded position.
		mCoords.fromXml(node.getNode("Vector2d"));
		
		XmlNode children = node.getNode("Children");
		
		if(children.hasContent())
		{
			// Only directions are read here; mParent and mChildren stay empty until the owner
			// resolves them against the grid.
			CSArrayList<XmlNode> directionsXml = children.getNodes("DirectionToChild");
			
			for(int i = 0; i < directionsXml.size(); i++)
			{
				mDirectionToChildren.add(directionsXml.get(i).getEnum(Direction.class, Direction.NEUTRAL, StringCase.UPPER));
			}
		}
	}
	
	@Override
	public String toXml()
	{
		XmlFormatter xml = new XmlFormatter("PathTile");
		
		xml.addNode("IsStart", mIsStart);
		xml.addNode("IsEnd", mIsEnd);
		xml.addNode("DirectionToParent", mDirectionToParent);
		xml.addNode("PathTileType", mPathType);
		xml.addContent(mCoords.toXml(), false);
		
		// Whether entries are written depends on the child references, not on the direction list.
		if(!mChildren.isEmpty())
		{
			xml.addContent("<Children>", false);
			
			for(int i = 0; i < mDirectionToChildren.size(); i++)
			{
				xml.addContent(XmlFormatter.format("DirectionToChild", mDirectionToChildren.get(i)), false);
			}
			
			xml.addContent("</Children>", false);
		}
		else
		{
			xml.addContent("<Children />", false);
		}
		
		return xml.toString();
	}
}
