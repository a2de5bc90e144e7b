/*
 * Grid search contract; both implementations here return null when no path exists.
 */
package astro.engine.ai.pathfinding;

import java.util.List;

public interface IPathfinder {
	public List<IPathfinderNode> getPath(IPathfinderNode[][] grid, IPathfinderNode start, IPathfinderNode end, boolean diagonals);
}
