/*
 * CStar node contract: adds cost calculation from both ends, a real distance, a target-side parent
 * link and a nearer-end type.
 */
package astro.engine.ai.pathfinding.cstar;

import astro.engine.ai.pathfinding.IPathfinderNode;

public interface ICStarNode extends IPathfinderNode {
	
	public void calculate(ICStarNode start, ICStarNode end);
	
	public float getRealDistance();
	
	public IPathfinderNode getTargetParentNode();
	public void setTargetParentNode(IPathfinderNode targetParent);
	
	public CStarNodeType getNodeType();
}
