/*
 * Plain grid node for AStar. It stores a position, walkable, start and target flags, and the two
 * costs the search writes onto it; its total cost is their sum.
 */
package astro.engine.ai.pathfinding.astar;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.utils.structures.trees.Node;

public class AStarNode extends Node<Float> implements IAStarNode {
	
	private float mCostFromStart;
	/**
	 * Set by AStar through setCostToTarget to the grid distance to the end.
	 */
	private float mCostToEnd;
	
	private Vector2d mPosition;
	
	private boolean mLegalNode;
	private boolean mTargetNode;
	private boolean mStartNode;
	
	//==================================================
	
	public AStarNode(Vector2d position, boolean canMoveThroughThisNode, boolean isStartNode, boolean isEndNode) {
		super();
		
		//------------------------------
		
		mCostFromStart = 0f;
		mCostToEnd = 0f;
		
		mPosition = null;
		
		mLegalNode = true;
		mTargetNode = false;
		mStartNode = false;
		
		//------------------------------
		
		mPosition = position;
		// Nodes with this flag false are never opened by the search.
		mLegalNode = canMoveThroughThisNode;
		mTargetNode = isEndNode;
		// The start and target flags are fixed at construction. AStar stops when it expands a node
		// whose target flag is set.
		mStartNode = isStartNode;
	}
	
	//==================================================
	
	@Override
	public void setCostFromStart(float costFromStart) { mCostFromStart = costFromStart; }
	@Override
	public float getCostFromStart() { return mCostFromStart; }
	
	@Override
	public void setCostToTarget(float costToEnd) { mCostToEnd = costToEnd; }
	@Override
	public float getCostToTarget() { return mCostToEnd; }
	
	//==================================================
	
	@Override
	public Float getData() {
		// Exposes the total cost as the node's Float data.
		return getCost();
	}
	
	//==================================================
	
	@Override
	public float getCost() {
		// Example: 20 from the start plus an estimate of 5 gives 25.
		return mCostFromStart + mCostToEnd;
	}
	
	@Override
	public Vector2d getPosition() { return mPosition; }
	
	@Override
	public float getXPosition() { return mPosition.X; }
	
	@Override
	public float getYPosition() { return mPosition.Y; }
	
	@Override
	public boolean isLegal() { return mLegalNode; }
	
	@Override
	public boolean isTarget() { return mTargetNode; }
	
	@Override
	public boolean isStart() { return mStartNode; }
}
