/*
 * Grid cell as the pathfinders see it: cost from start, estimated cost to target, a combined
 * getCost, a position, and walkable, start and target flags. The parent link the searches set is
 * inherited.
 */
package astro.engine.ai.pathfinding;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.utils.structures.trees.INode;

public interface IPathfinderNode extends INode<Float> {
	
	public void setCostFromStart(float costFromStart);
	public float getCostFromStart();
	public void setCostToTarget(float costToTarget);
	public float getCostToTarget();
	public float getCost();
	
	public Vector2d getPosition();
	public float getXPosition();
	public float getYPosition();
	
	public boolean isLegal();
	public boolean isTarget();
	public boolean isStart();
}
