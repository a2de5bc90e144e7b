package astro.engine.graphics.dialogs;

public enum DialogTheme
{
	/**
	 * Values are passed to AlertDialog.Builder as the theme id, so they must match Android's theme
	 * constants.
	 */
	TRADITIONAL(1),
	HOLO_DARK(2),
	HOLO_LIGHT(3),
	DEVICE_DEFAULT_DARK(4),
	DEVICE_DEFAULT_LIGHT(5);

	private final int	value;

	private DialogTheme(int value) {
		this.value = value;
	}

	public final int value() {
		return value;
	}
}
