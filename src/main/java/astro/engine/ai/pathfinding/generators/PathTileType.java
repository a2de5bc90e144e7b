/*
 * Shapes a path tile can take; WALL is the unlinked, default state.
 */
package astro.engine.ai.pathfinding.generators;

public enum PathTileType
{
	STRAIGHT,
	CORNER,
	DEADEND,
	TRI_SPLIT,
	CROSSROADS,
	WALL;
}
