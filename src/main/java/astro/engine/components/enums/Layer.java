/*
 * Drawing layers ordered by int value from BACKGROUND (0) to FRONT (3), where map turns an int
 * back into a layer.
 */
package astro.engine.components.enums;

public enum Layer {
	BACKGROUND(0),
	BACK(1),
	MIDDLE(2),
	FRONT(3)
	;

	private int value;
	private Layer(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	public static Layer map(int layer) {
		Layer mappedLayer;
		switch (layer) {
		case 0:
			mappedLayer = BACKGROUND;
			break;
		case 1:
			mappedLayer = BACK;
			break;
		case 2:
			mappedLayer = MIDDLE;
			break;
		case 3:
			mappedLayer = FRONT;
			break;
		// Any int outside 0 to 3, such as -1 or 7, maps to FRONT rather than failing.
		default:
			mappedLayer = FRONT;
			break;
		}
		return mappedLayer;
	}
}
