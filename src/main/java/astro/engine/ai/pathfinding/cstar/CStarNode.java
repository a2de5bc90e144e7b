/*
 * Grid node for CStar. It holds a position, walkable, start and target flags, a second parent link
 * for the target-side front, and costs that calculate derives from the start and end positions.
 * The cost getters and setters read and write the two pseudo distances, and getCost adds the real
 * distance to them.
 */
package astro.engine.ai.pathfinding.cstar;

import astro.engine.ai.pathfinding.IPathfinderNode;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.utils.structures.trees.Node;

public class CStarNode extends Node<Float> implements ICStarNode {
	
	/**
	 * Grid distance |dx| + |dy| to the start, also returned as the cost from start.
	 */
	private float mPseudoToStartDistance;
	private float mPseudoToTargetDistance;
	/**
	 * Distance from Vector2d.magnitude to whichever end is nearer by grid distance.
	 */
	private float mRealDistance;
	
	private CStarNodeType mNodeType;
	
	/**
	 * Parent link for the target-side front. It is kept apart from the ordinary parent link so
	 * each front can trace its own route.
	 */
	private IPathfinderNode mTargetParent;
	
	private Vector2d mPosition;
	private boolean mLegalNode;
	private boolean mTargetNode;
	private boolean mStartNode;
	
	//==================================================
	
	public CStarNode(Vector2d position, boolean isLegal, boolean isStart, boolean isTarget) {
		mPseudoToStartDistance = 0f;
		mPseudoToTargetDistance = 0f;
		mRealDistance = 0f;
		
		// TO_START until calculate runs.
		mNodeType = CStarNodeType.TO_START;
		
		mLegalNode = true;
		mTargetNode = false;
		mStartNode = false;
		
		mTargetParent = null;
		
		mPosition = null;
		
		//------------------------------
		
		mPosition = position;
		mLegalNode = isLegal;
		mTargetNode = isTarget;
		mStartNode = isStart;
	}
	
	//==================================================
	
	@Override
	public void calculate(ICStarNode start, ICStarNode end) {
		
		Vector2d distanceToStart, distanceToEnd;
		
		distanceToStart = start.getPosition().sub(mPosition).absolute();
		distanceToEnd = end.getPosition().sub(mPosition).absolute();
		
		mPseudoToStartDistance = distanceToStart.X + distanceToStart.Y;
		mPseudoToTargetDistance = distanceToEnd.X + distanceToEnd.Y;
		
		// A tie goes to TO_TARGET: a node at (2, 2) with start (0, 0) and end (4, 4) scores 4
		// against 4.
		mNodeType = (mPseudoToStartDistance < mPseudoToTargetDistance) ? CStarNodeType.TO_START : CStarNodeType.TO_TARGET;
		
		switch (mNodeType) {
			case TO_START:
				mRealDistance = mPosition.magnitude(start.getPosition());
				break;
			case TO_TARGET:
				mRealDistance = mPosition.magnitude(end.getPosition());
				break;
		}
	}
	
	//==================================================
	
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
	
	//==================================================
	
	@Override
	public float getCostFromStart() { return mPseudoToStartDistance; }
	
	@Override
	public void setCostFromStart(float pseudoToStartDistance) { mPseudoToStartDistance = pseudoToStartDistance; }
	
	@Override
	public float getCostToTarget() { return mPseudoToTargetDistance; }
	
	@Override
	public void setCostToTarget(float pseudoToTargetDistance) { mPseudoToTargetDistance = pseudoToTargetDistance; }
	
	@Override
	public float getRealDistance() { return mRealDistance; }
	
	//==================================================
	
	@Override
	public float getCost() {
		// Example: node (2, 2) with start (0, 0) and end (5, 6) gives 4 + 7, plus the real
		// distance to the start, since 4 is less than 7.
		return mPseudoToStartDistance + mPseudoToTargetDistance + mRealDistance;
	}
	
	//==================================================
	
	@Override
	public IPathfinderNode getTargetParentNode() { return mTargetParent; }
	
	@Override
	public void setTargetParentNode(IPathfinderNode targetParent) { mTargetParent = targetParent; }
	
	@Override
	public CStarNodeType getNodeType() { return mNodeType; }
}
