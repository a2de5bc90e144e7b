/*
 * Marker type for AStar nodes; it adds nothing to IPathfinderNode.
 */
package astro.engine.ai.pathfinding.astar;

import astro.engine.ai.pathfinding.IPathfinderNode;

public interface IAStarNode extends IPathfinderNode {
	
}
