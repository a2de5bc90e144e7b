/*
 * Declares a grid path generator, plus a listener that is told the randomly chosen start and end
 * positions.
 */
package astro.engine.ai.pathfinding.generators;

import astro.engine.geometry.vectors.Vector2d;

public interface IPathGenerator
{
	<T extends IPathTile> void generate(T[][] grid, int minPathLength, boolean oneByOne);
	
	void setOnPathGeneratorListener(OnPathGeneratorListener listener);
	
	interface OnPathGeneratorListener
	{
		void onStartEndPositions(Vector2d start, Vector2d end);
	}
}
