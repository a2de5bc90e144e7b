/*
 * Which end of the search a CStar node lies nearer to.
 */
package astro.engine.ai.pathfinding.cstar;

public enum CStarNodeType { TO_START, TO_TARGET; }
