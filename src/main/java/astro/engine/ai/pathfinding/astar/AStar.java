/*
 * Finds a low-cost route across a 2D grid of IPathfinderNode cells with an A*-style search. Each
 * loop takes the node that the open list's comparator puts first, closes it, and stops if it is
 * the target. Otherwise it opens every walkable, unseen neighbour, giving each a step cost, a
 * grid-distance estimate and a parent link back to the current node. The path is rebuilt from
 * those parent links. One shared instance holds the lists, so searches must not overlap, and costs
 * and parents are written straight onto the caller's grid.
 */
package astro.engine.ai.pathfinding.astar;

import astro.engine.ai.pathfinding.IPathfinder;
import astro.engine.ai.pathfinding.IPathfinderNode;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.utils.Comparators;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.structures.SortedList;

import java.util.List;

public class AStar implements IPathfinder {
	
	// Singleton; the open list is reused between searches.
	private static AStar mInstance = null;
	
	/**
	 * Ordered by Comparators.PATHFINDER_NODE_COMPARATOR; getFirst gives the next node to expand.
	 */
	private SortedList<IPathfinderNode> mOpenList = null;
	private CSArrayList<IPathfinderNode> mClosedList = null;
	
	private int mGridSize;
	
	//==================================================
	
	private AStar() {
		mOpenList = null;
		mClosedList = null;
		
		mGridSize = 0;
		
		//------------------------------
		
		mOpenList = new SortedList<IPathfinderNode>(Comparators.PATHFINDER_NODE_COMPARATOR);
	}
	
	//==================================================
	
	public static AStar getInstance() {
		
		// Created on the first call and never replaced, so all callers share one instance.
		if (mInstance == null) mInstance = new AStar();
		
		//------------------------------
		
		return mInstance;
	}
	
	//==================================================
	
	@Override
	public List<IPathfinderNode> getPath(IPathfinderNode[][] grid, IPathfinderNode start, IPathfinderNode end, boolean diagonals) {
		
		int width = grid.length;
		// The grid is indexed grid[x][y], and an empty outer array makes grid[0] throw. Node
		// positions must equal their indices, because neighbours are looked up by position.
		int height = grid[0].length;
		
		mGridSize = width * height;
		
		mClosedList = new CSArrayList<IPathfinderNode>(mGridSize);
		
		int currentX, currentY;
		Vector2d distanceToEnd = Vector2d.zeros();
		IPathfinderNode currentNode, childNode;
		
		// Cleared because the open list outlives each search; leftovers from an earlier run would
		// otherwise be expanded again.
		mOpenList.clear();
		mClosedList.clear();
		
		mOpenList.add(start);
		// The start ends the path, so a parent link left by an earlier search must go.
		start.setParentNode(null);
		
		while (!mOpenList.isEmpty()) {
			
			//-------------------------------------------------------------------------------
			// Current Node
			//-------------------------------------------------------------------------------
			
			currentNode = mOpenList.getFirst();
			
			//-------------------------------------------------------------------------------
			// Put the current node on the Close list
			//-------------------------------------------------------------------------------
			
			mOpenList.remove(currentNode);
			mClosedList.add(currentNode);
			
			//-------------------------------------------------------------------------------
			// Target reached?
			//-------------------------------------------------------------------------------
			
			if (currentNode.isTarget()) {
				
				// The parent links are walked back from the target and the list is turned round,
				// so S-A-B-T gives [S, A, B, T].
				CSArrayList<IPathfinderNode> solution = new CSArrayList<IPathfinderNode>((int)(mGridSize * 0.5f));
				solution.add(currentNode);
				
				// Stops at the start, whose parent was cleared before the loop.
				while (currentNode.getParentNode() != null) {
					solution.add((IPathfinderNode)currentNode.getParentNode());
					currentNode = (IPathfinderNode)currentNode.getParentNode();
				}
				
				return solution.reverse();
			}
			
			//-------------------------------------------------------------------------------
			// Get adjacent nodes
			//-------------------------------------------------------------------------------
			
			for (currentX = (int)currentNode.getXPosition() - 1; currentX <= (int)currentNode.getXPosition() + 1; currentX++) {
				
				// Scans the 3 by 3 block around the current node. The centre cell is the current
				// node itself, and it is dropped below because it is already closed.
				for (currentY = (int)currentNode.getYPosition() - 1; currentY <= (int)currentNode.getYPosition() + 1; currentY++) {
					
					//-------------------------------------------------------------------------------
					// Is the position inside the grid?
					//-------------------------------------------------------------------------------
					
					if (currentX < 0 || currentY < 0 || currentX >= width || currentY >= height) continue;
					
					//-------------------------------------------------------------------------------
					// Is node to be checked?
					//-------------------------------------------------------------------------------
					
					childNode = grid[currentX][currentY];
					
					// A node that is already open or closed is never revisited, so it keeps the
					// cost and parent from the first time it was reached.
					if (!childNode.isLegal() || mOpenList.contains(childNode) || mClosedList.contains(childNode)) continue;
					
					//-------------------------------------------------------------------------------
					// Handle cost
					//-------------------------------------------------------------------------------
					
					// Orthogonal neighbour
					if (currentX == currentNode.getXPosition() || currentY == currentNode.getYPosition()) {
						// Orthogonal step cost
						childNode.setCostFromStart(currentNode.getCostFromStart() + 10f);
					} else {
						// Diagonals Not Allowed
						if (!diagonals) continue;
						// Diagonal step cost, about 10 * sqrt(2)
						childNode.setCostFromStart(currentNode.getCostFromStart() + 14f);
					}
					
					// The estimate is the grid distance |dx| + |dy|. A child at (2, 3) with the
					// end at (5, 1) gets 3 + 2 = 5.
					distanceToEnd.set(end.getPosition().sub(childNode.getPosition()).absolute());
					childNode.setCostToTarget(distanceToEnd.X + distanceToEnd.Y);
					
					//-------------------------------------------------------------------------------
					// Handle parent link
					//-------------------------------------------------------------------------------
					
					childNode.setParentNode(currentNode);
					mOpenList.add(childNode);
				}
			}
		}
		
		// Reached when the open list runs dry before the target is expanded.
		return null;
	}
}
