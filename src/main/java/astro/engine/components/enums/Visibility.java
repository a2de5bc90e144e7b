package astro.engine.components.enums;

/**
 * The codes equal View.VISIBLE (0), View.INVISIBLE (4) and View.GONE (8).
 */
public enum Visibility {
	VISIBLE(0),
	INVISIBLE(4),
	GONE(8);

	private int value = 0;
	private Visibility(int value){
		this.value = value;
	}

	public int value(){
		return value;
	}
}
