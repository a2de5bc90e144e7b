package astro.engine.ai.pathfinding.generators;

import astro.engine.components.enums.Direction;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.maths.Random;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.tools.xml.IXmlSerialisable;
import astro.engine.utils.tools.xml.XmlFormatter;
import astro.engine.utils.tools.xml.XmlNode;

import java.lang.reflect.Array;
import java.util.Collections;

/**
 * Builds the path as a depth-first random walk. The newest open tile is expanded next, and the
 * other candidates stay open so they can become branches later.
 */
public class PathGenerator implements IPathGenerator, IXmlSerialisable
{
	private CSArrayList<IPathTile> mTempOpenList = null;
	private CSArrayList<IPathTile> mOpenList = null;
	private CSArrayList<IPathTile> mClosedList = null;
	private int mPathHeight = 0;
	private int mPathWidth = 0;
	
	private OnPathGeneratorListener mOnPathGeneratorListener = null;
	private IPathTile[][] mGrid = null;
	
	public PathGenerator()
	{
		mTempOpenList = new CSArrayList<>();
		mOpenList = new CSArrayList<>();
		mClosedList = new CSArrayList<>();
	}
	
	@Override
	public void setOnPathGeneratorListener(OnPathGeneratorListener listener)
	{
		mOnPathGeneratorListener = listener;
	}
	
	@Override
	public <T extends IPathTile> void generate(T[][] grid, int minPathLength, boolean oneByOne)
	{
		// The grid is indexed [y][x], and every row is assumed to be as wide as row 0.
		mPathHeight = grid.length;
		mPathWidth = grid[0].length;
		
		boolean hasEnded = false;
		boolean foundEnd = false;
		boolean dealtWithStart = false;
		IPathTile currentTile;
		IPathTile child = null;
		boolean nonWallFound = false;
		
		// Open lists cleanup
		mTempOpenList.clear();
		mOpenList.clear();
		mClosedList.clear();
		
		Vector2d Start = new Vector2d(Random.getInstance().getInt(mPathWidth), Random.getInstance().getInt(mPathHeight));
		Vector2d End = new Vector2d(Random.getInstance().getInt(mPathWidth), Random.getInstance().getInt(mPathHeight));
		Vector2d dC = Vector2d.zeros();
		
		// With oneByOne the end may not touch the start. A grid with one cell, or with no two
		// cells far enough apart, keeps this loop running.
		while(End.equals(Start) || (oneByOne && End.isAdjacentTo(Start)))
		{
			End.set(Random.getInstance().getInt(mPathWidth), Random.getInstance().getInt(mPathHeight));
		}
		
		if(mOnPathGeneratorListener != null)
		{
			mOnPathGeneratorListener.onStartEndPositions(Start, End);
		}
		
		// Start and end begin as dead ends, and addChild changes the type once a child is
		// attached.
		grid[(int)Start.Y][(int)Start.X].set(PathTileType.DEADEND, Random.getInstance().getDirection(false), true, false);
		grid[(int)End.Y][(int)End.X].set(PathTileType.DEADEND, Random.getInstance().getDirection(false), false, true);
		
		// Add the start tile to the open list.
		mOpenList.add(grid[(int)Start.Y][(int)Start.X]);
		
		// Loop through the open list starting from the tile
		// previously added.
		while(!hasEnded && !mOpenList.isEmpty())
		{
			nonWallFound = false;
			
			// Taking the last entry makes the walk depth-first.
			currentTile = mOpenList.getLast();
			
			if(currentTile.getParentTile() != null)
			{
				// dC points from this tile to its parent. For example, tile (3,2) with parent
				// (4,2) gives (1,0), so the parent is RIGHT. A +1 in Y maps to DOWN.
				dC.set(currentTile.getParentTile().getXCoord() - currentTile.getXCoord(), currentTile.getParentTile().getYCoord() - currentTile.getYCoord());
				
				if(dC.X >= 1.0f)
				{
					currentTile.setDirectionToParent(Direction.RIGHT);
				}
				else if(dC.X <= -1.0f)
				{
					currentTile.setDirectionToParent(Direction.LEFT);
				}
				else if(dC.Y >= 1.0f)
				{
					currentTile.setDirectionToParent(Direction.DOWN);
				}
				else if(dC.Y <= -1.0f)
				{
					currentTile.setDirectionToParent(Direction.UP);
				}
			}
			
			// Removes every copy, because a tile can be queued more than once.
			mOpenList.removeAll(Collections.singleton(currentTile));
			mClosedList.add(currentTile);
			
			// Reaching the end stops the walk, and only the end's link to its parent is recorded.
			if(currentTile.isEnd())
			{
				if(currentTile.getParentTile() != null)
				{
					currentTile.getParentTile().addChild(currentTile);
				}
				
				hasEnded = true;
				continue;
			}
			else
			{
				// ###################################
				// Get surrounding tiles
				// ###################################
				tileNearEnd:
				for(int a = currentTile.getXCoord() - 1; a <= currentTile.getXCoord() + 1 && (!foundEnd || oneByOne); a++)
				{
					for(int b = currentTile.getYCoord() - 1; b <= currentTile.getYCoord() + 1; b++)
					{
						// Only consider positions within the grid limits.
						if(a >= 0 && b >= 0 && a < mPathWidth && b < mPathHeight)
						{
							// Skip diagonal neighbours.
							if(a != currentTile.getXCoord() && b != currentTile.getYCoord())
							{
								continue;
							}
							
							child = grid[b][a];
							
							// If the child is the current tile or the parent of the current tile.
							if(child.equals(currentTile) || child.equals(currentTile.getParentTile()))
							{
								// Go to next loop.
								continue;
							}
							
							// A non-wall neighbour means the current tile would touch the existing path.
							if(oneByOne && child.getType() != PathTileType.WALL && (!child.isEnd() && !child.isStart() || mClosedList.size() < minPathLength || (dealtWithStart && !child.isEnd())))
							{
								nonWallFound = true;
								
								// Once the end is the sole candidate, contact does not clear it.
								if(!foundEnd)
								{
									mTempOpenList.clear();
								}
							}
							else
							{
								if(!mClosedList.contains(child))
								{
									if(!foundEnd && !nonWallFound)
									{
										// If the child is the end tile, make it the only candidate.
										if(child.isEnd())
										{
											// Accepting the end only after minPathLength tiles are
											// closed is what sets the minimum path length.
											if(!mOpenList.isEmpty() && mClosedList.size() >= minPathLength)
											{
												foundEnd = true;
												mTempOpenList.clear();
												
												mTempOpenList.add(child);
												
												if(!oneByOne)
												{
													child.setParentTile(currentTile);
													break tileNearEnd;
												}
											}
										}
										else
										{
											// The first tile to reach a child keeps the parent
											// link when the child is offered again.
											if(child.getParentTile() == null)
											{
												child.setParentTile(currentTile);
											}
											
											mTempOpenList.add(child);
										}
									}
								}
							}
						}
					}
				}
			}
			
			if(currentTile.isStart())
			{
				dealtWithStart = true;
			}
			
			// With oneByOne the scan does not break early, so the end candidate's parent is set
			// here instead.
			if(oneByOne && !nonWallFound && foundEnd)
			{
				child = mTempOpenList.getRandom();
				child.setParentTile(currentTile);
			}
			
			if(!nonWallFound)
			{
				if(currentTile.getParentTile() != null)
				{
					// Next to the start the first link is reversed: the start takes this tile as its
					// parent, which makes the start a leaf. A later tile there becomes its child.
					if(currentTile.getParentTile().isStart() && currentTile.getParentTile().getParentTile() == null)
					{
						currentTile.getParentTile().setParentTile(currentTile);
						
						currentTile.getParentTile().setDirectionToParent(Direction.getOpposite(currentTile.getDirectionToParent()));
					}
					else
					{
						currentTile.getParentTile().addChild(currentTile);
					}
				}
			}
			
			// Continue from a random candidate and keep the others open.
			if(!mTempOpenList.isEmpty() && !nonWallFound)
			{
				child = mTempOpenList.getRandom();
				
				mTempOpenList.removeAll(Collections.singleton(child));
				mOpenList.removeAll(Collections.singleton(child));
				mOpenList.addAll(mTempOpenList);
				mTempOpenList.clear();
				child.setParentTile(currentTile);
				
				// Marked as a dead end for now. addChild changes the type if this tile later gets
				// a child.
				currentTile.setType(PathTileType.DEADEND);
				mOpenList.add(child);
			}
			else if(!nonWallFound)
			{
				// If there are no more surrounding tiles, set dead end to this tile.
				currentTile.setType(PathTileType.DEADEND);
				mTempOpenList.clear();
			}
			else
			{
				// Backtrack: the current tile becomes a wall again, and an end tile it found is no
				// longer a candidate for the next tile.
				foundEnd = false;
				mTempOpenList.clear();
				
				currentTile.setParentTile(null);
				currentTile.setDirectionToParent(Direction.NEUTRAL);
				
				currentTile.setType(PathTileType.WALL);
			}
		}
		
		// The end counts as connected if one of its neighbours is its parent. The loop stops at
		// the first one it finds.
		hasEnded = false;
		
		for(int a = (int)End.X - 1; a <= (int)End.X + 1 && !hasEnded; a++)
		{
			for(int b = (int)End.Y - 1; b <= (int)End.Y + 1 && !hasEnded; b++)
			{
				// Only consider positions within the grid limits.
				if(a >= 0 && b >= 0 && a < mPathWidth && b < mPathHeight)
				{
					if(a == grid[(int)End.Y][(int)End.X].getXCoord() && b == grid[(int)End.Y][(int)End.X].getYCoord())
					{
						continue;
					}
					
					if(grid[b][a] == grid[(int)End.Y][(int)End.X].getParentTile())
					{
						hasEnded = true;
					}
					else
					{
						hasEnded = false;
					}
				}
			}
		}
		
		LogCat.ilog("HAS ENDED: " + hasEnded + "  --  END CHILDREN: " + grid[(int)End.Y][(int)End.X].getChildren().size());
		
		// Regenerate while the end tile is not connected to the path.
		if(!hasEnded)
		{
			reset(grid);
			generate(grid, minPathLength, oneByOne);
		}
		else
		{
			// Only a successful grid is kept, for serialisation and for direction lookups.
			mGrid = grid;
		}
	}
	
	private <T extends IPathTile> void reset(T[][] maze)
	{
		for(int i = 0; i < maze.length; i++)
		{
			for(int j = 0; j < maze[0].length; j++)
			{
				maze[i][j].reset();
			}
		}
	}
	
	/**
	 * Returns null for NEUTRAL. There is no bounds check, so asking for a neighbour off the grid
	 * edge throws.
	 */
	private IPathTile getTileFromDirection(Direction direction, IPathTile tile)
	{
		IPathTile adjacent = null;
		
		switch(direction)
		{
			case UP:
				adjacent = mGrid[tile.getYCoord() - 1][tile.getXCoord()];
				break;
			case DOWN:
				adjacent = mGrid[tile.getYCoord() + 1][tile.getXCoord()];
				break;
			case LEFT:
				adjacent = mGrid[tile.getYCoord()][tile.getXCoord() - 1];
				break;
			case RIGHT:
				adjacent = mGrid[tile.getYCoord()][tile.getXCoord() + 1];
				break;
			default:
				break;
		}
		
		return adjacent;
	}
	
	/**
	 * The grid of the last generated or loaded path, indexed [y][x]; null before either.
	 */
	public IPathTile[][] getGrid()
	{
		return mGrid;
	}
	
	@Override
	public void fromXml(XmlNode node)
	{
		mPathWidth = node.getNode("Width").getInt();
		mPathHeight = node.getNode("Height").getInt();
		
		// Each saved tile is placed at its own stored coordinates. A cell missing from the XML
		// stays null, and the linking pass below throws on it.
		mGrid = (PathTile[][])Array.newInstance(PathTile.class, mPathHeight, mPathWidth);
		
		XmlNode tiles = node.getNode("Tiles");
		
		if(tiles.hasContent())
		{
			CSArrayList<XmlNode> tilesXml = tiles.getNodes("PathTile");
			
			for(int i = 0; i < tilesXml.size(); i++)
			{
				IPathTile tile = new PathTile(0, 0);
				
				tile.fromXml(tilesXml.get(i));
				
				mGrid[tile.getYCoord()][tile.getXCoord()] = tile;
			}
		}
		
		// Links are restored only after every tile exists, because a neighbour may be stored later
		// in the XML.
		for(int i = 0; i < mPathHeight; i++)
		{
			for(int j = 0; j < mPathWidth; j++)
			{
				if(mGrid[i][j].getDirectionToParent() != Direction.NEUTRAL)
				{
					mGrid[i][j].setParentTile(getTileFromDirection(mGrid[i][j].getDirectionToParent(), mGrid[i][j]));
				}
				
				for(Direction direction : mGrid[i][j].getDirectionsToChildren())
				{
					mGrid[i][j].addChild(getTileFromDirection(direction, mGrid[i][j]));
				}
			}
		}
	}
	
	@Override
	public String toXml()
	{
		if(mGrid != null)
		{
			XmlFormatter xml = new XmlFormatter("Path");
			
			xml.addNode("Width", mPathWidth);
			xml.addNode("Height", mPathHeight);
			xml.addContent("<Tiles>", false);
			
			for(int i = 0; i < mPathHeight; i++)
			{
				for(int j = 0; j < mPathWidth; j++)
				{
					xml.addContent(mGrid[i][j].toXml(), false);
				}
			}
			
			xml.addContent("</Tiles>", false);
			
			return xml.toString();
		}
		
		// With no generated or loaded grid, an empty Path element is written.
		return "<Path />";
	}
}
