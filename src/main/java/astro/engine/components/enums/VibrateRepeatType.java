/*
 * Two repeat modes carrying ints: value() gives -1 for PLAY_ONCE and 0 for REPEAT.
 */
package astro.engine.components.enums;

public enum VibrateRepeatType {
	PLAY_ONCE(-1),
	REPEAT(0);

	private int value = 0;
	private VibrateRepeatType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
