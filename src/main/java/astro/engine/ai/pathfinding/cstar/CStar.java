/*
 * Searches a grid of ICStarNode cells from both ends at once. Each loop takes the first node from
 * the start-side and target-side open lists and closes both. It ends when a front reaches the
 * opposite end, or pops a node the other front has already linked; otherwise each front opens the
 * unseen, walkable neighbours of its node. The start side records its route in parent links and
 * the target side in target parent links, and the finished path is stitched from the two. One
 * shared instance holds all four lists, and links and costs are written onto the caller's nodes.
 */
package astro.engine.ai.pathfinding.cstar;

import astro.engine.ai.pathfinding.IPathfinder;
import astro.engine.ai.pathfinding.IPathfinderNode;
import astro.engine.utils.Comparators;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.structures.SortedList;

import java.util.List;

public class CStar implements IPathfinder {
	
	// Singleton; the open lists are reused between searches.
	private static CStar mInstance = null;
	
	private SortedList<IPathfinderNode> mStartOpenList = null;
	private CSArrayList<IPathfinderNode> mStartClosedList = null;
	
	private SortedList<IPathfinderNode> mTargetOpenList = null;
	private CSArrayList<IPathfinderNode> mTargetClosedList = null;
	
	private int mGridSize;
	
	//==================================================
	
	private CStar() {
		mStartOpenList = null;
		mStartClosedList = null;
		
		mTargetOpenList = null;
		mTargetClosedList = null;
		
		mGridSize = 0;
		
		//------------------------------
		
		mStartOpenList = new SortedList<IPathfinderNode>(Comparators.PATHFINDER_NODE_COMPARATOR);
		mTargetOpenList = new SortedList<IPathfinderNode>(Comparators.PATHFINDER_NODE_COMPARATOR);
	}
	
	//==================================================
	
	public static CStar getInstance() {
		
		if (mInstance == null) mInstance = new CStar();
		
		//------------------------------
		
		return mInstance;
	}
	
	@Override
	public List<IPathfinderNode> getPath(IPathfinderNode[][] grid, IPathfinderNode start, IPathfinderNode end, boolean diagonals) {
		// The casts need arrays and nodes that really are ICStarNode types. An IPathfinderNode[][]
		// array throws ClassCastException, even if it holds CStarNode objects.
		return getCPath((ICStarNode[][])grid, (ICStarNode)start, (ICStarNode)end, diagonals);
	}
	
	//==================================================
	
	private List<IPathfinderNode> getCPath(ICStarNode[][] grid, ICStarNode start, ICStarNode end, boolean diagonals) {
		
		// The grid is indexed grid[x][y] and must have at least one column.
		mGridSize = grid.length * grid[0].length;
		
		mStartClosedList = new CSArrayList<IPathfinderNode>(mGridSize);
		mTargetClosedList = new CSArrayList<IPathfinderNode>(mGridSize);
		
		ICStarNode currentStartNode, currentTargetNode;
		
		// Both open lists outlive a search, so they are emptied first.
		mStartOpenList.clear();
		mStartClosedList.clear();
		
		mTargetOpenList.clear();
		mTargetClosedList.clear();
		
		// Links left by an earlier search would read as a meeting of the two fronts.
		for (ICStarNode[] column : grid) {
			for (ICStarNode node : column) {
				node.setParentNode(null);
				node.setTargetParentNode(null);
			}
		}
		
		// The start front grows from start and the target front from end, each in its own pair of
		// lists.
		mStartOpenList.add(start);
		mTargetOpenList.add(end);
		
		// Ends with null as soon as either front has nothing left to open.
		while (!mStartOpenList.isEmpty() && !mTargetOpenList.isEmpty()) {
			
			//-------------------------------------------------------------------------------
			// Current Nodes
			//-------------------------------------------------------------------------------
			
			currentStartNode = (ICStarNode)mStartOpenList.getFirst();
			currentTargetNode = (ICStarNode)mTargetOpenList.getFirst();
			
			
			//-------------------------------------------------------------------------------
			// Put the current nodes on the Close Lists
			//-------------------------------------------------------------------------------
			
			mStartOpenList.remove(currentStartNode);
			mTargetOpenList.remove(currentTargetNode);
			
			mStartClosedList.add(currentStartNode);
			mTargetClosedList.add(currentTargetNode);
			
			//-------------------------------------------------------------------------------
			// Target reached?
			//-------------------------------------------------------------------------------
			
			if (currentStartNode.isTarget()) return getSolution(currentStartNode, false).reverse();
			// A target-side front that reaches start follows target parent links rather than
			// normal parent links; they already run from start to target.
			if (currentTargetNode.isStart()) return getSolution(currentTargetNode, true);
			
			//-------------------------------------------------------------------------------
			// Connection?
			//-------------------------------------------------------------------------------
			
			if (currentStartNode.getTargetParentNode() != null) return getConvergedSolution(currentStartNode);
			// A target-side node that already has a start-side parent lies on both routes. It can
			// therefore go to the same join as a start-side meeting node.
			if (currentTargetNode.getParentNode() != null) return getConvergedSolution(currentTargetNode);
			
			//-------------------------------------------------------------------------------
			// Get children
			//-------------------------------------------------------------------------------
			
			getChildren(grid, start, end, diagonals, currentStartNode, false);
			// In each round the start front always expands before the target front.
			getChildren(grid, start, end, diagonals, currentTargetNode, true);
		}
		
		return null;
	}
	
	//==================================================
	
	private CSArrayList<IPathfinderNode> getConvergedSolution(ICStarNode currentSelectionStartNode) {
		
		// The reversed start side runs from start to the meeting node. It ends with that node, and
		// the target-side list begins with it too, so one copy is removed. With S-A-M and M-B-T
		// this gives [S, A, M, B, T].
		CSArrayList<IPathfinderNode> startSolution = getSolution(currentSelectionStartNode, false).reverse();
		
		startSolution.removeLast();
		startSolution.addAll(getSolution(currentSelectionStartNode, true));
		
		return startSolution;
	}
	
	/**
	 * Collects the node and its ancestors. It follows parent links, or target parent links for the
	 * target side, until one is null.
	 */
	private CSArrayList<IPathfinderNode> getSolution(ICStarNode node, boolean processingTargetList) {
		
		CSArrayList<IPathfinderNode> solution = new CSArrayList<IPathfinderNode>((int)(mGridSize * 0.5f));
		// The node itself comes first. A target-side list therefore runs from the node to end, and
		// a start-side one from the node back to start.
		solution.add(node);
		
		if (processingTargetList) {
			
			while (node.getTargetParentNode() != null) {
				solution.add(node.getTargetParentNode());
				node = (ICStarNode)node.getTargetParentNode();
			}
			
			return solution;
			
		} else {
			
			while (node.getParentNode() != null) {
				solution.add((IPathfinderNode)node.getParentNode());
				// Every parent link must point to an ICStarNode, or this cast throws.
				node = (ICStarNode)node.getParentNode();
			}
			
			return solution;
		}
	}
	
	private void getChildren(ICStarNode[][] grid, ICStarNode start, ICStarNode end, boolean diagonals, IPathfinderNode currentNode, boolean processingTargetList) {
		
		int gridX, gridY, gridWidth, gridHeight;
		
		gridWidth = grid.length;
		gridHeight = grid[0].length;
		
		//-------------------------------------------------------------------------------
		// Get adjacent nodes
		//-------------------------------------------------------------------------------
		
		ICStarNode childNode;
		
		for (gridX = (int)currentNode.getXPosition() - 1; gridX <= (int)currentNode.getXPosition() + 1; gridX++) {
			
			for (gridY = (int)currentNode.getYPosition() - 1; gridY <= (int)currentNode.getYPosition() + 1; gridY++) {
				
				//-------------------------------------------------------------------------------
				// Is the position inside the grid?
				//-------------------------------------------------------------------------------
				
				if (gridX < 0 || gridY < 0 || gridX >= gridWidth || gridY >= gridHeight) continue;
				
				//-------------------------------------------------------------------------------
				// Is node to be checked?
				//-------------------------------------------------------------------------------
				
				childNode = grid[gridX][gridY];
				
				// Each front checks only its own lists, so both fronts can open the same node;
				// that overlap is what lets them meet. The current node is dropped here because it
				// is already closed on its own side.
				if (!childNode.isLegal() || (processingTargetList ? mTargetOpenList.contains(childNode) || mTargetClosedList.contains(childNode)
						: mStartOpenList.contains(childNode) || mStartClosedList.contains(childNode))) continue;
				
				//-------------------------------------------------------------------------------
				// Handle cost
				//-------------------------------------------------------------------------------
				
				// Orthogonal neighbour, or diagonal one when diagonals are allowed
				if (gridX == currentNode.getXPosition() || gridY == currentNode.getYPosition() || diagonals) {
					
					// calculate depends only on the node's position and the two ends, so the cost
					// is the same whichever front reaches the node.
					childNode.calculate(start, end);
					
					//-------------------------------------------------------------------------------
					// Handle parent link
					//-------------------------------------------------------------------------------
					
					if (processingTargetList) {
						// The list check above keeps a node from being opened twice by the target
						// front, so this link is set at most once per search.
						childNode.setTargetParentNode(currentNode);
						mTargetOpenList.add(childNode);
						
					} else {
						childNode.setParentNode(currentNode);
						mStartOpenList.add(childNode);
					}
				}
			}
		}
	}
}
