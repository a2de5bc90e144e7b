package astro.engine.components.enums;

/**
 * The codes equal Toast.LENGTH_SHORT (0) and Toast.LENGTH_LONG (1).
 */
public enum ToastDuration {
	SHORT(0),
	LONG(1);

	private int value = 0;
	private ToastDuration(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
