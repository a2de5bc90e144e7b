/*
 * Four movement directions plus NEUTRAL, where getOpposite swaps UP with DOWN and LEFT with RIGHT.
 */
package astro.engine.components.enums;

public enum Direction {
	UP,
	DOWN,
	LEFT,
	RIGHT,
	NEUTRAL;

	public static Direction getOpposite( Direction direction ){
		Direction opposite;
		switch( direction ){
		case UP:
			opposite = DOWN;
			break;
		case DOWN:
			opposite = UP;
			break;
		case RIGHT:
			opposite = LEFT;
			break;
		case LEFT:
			opposite = RIGHT;
			break;
		// NEUTRAL is its own opposite, and a null argument throws a NullPointerException when the
		// switch reads it.
		case NEUTRAL:
		default :
			opposite = NEUTRAL;
			break;
		}
		return opposite;
	}
}
