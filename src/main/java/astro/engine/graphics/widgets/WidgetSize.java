/*
 * Maps a size to LayoutParams: MATCH_PARENT and WRAP_CONTENT return those constants, and any other
 * value, such as 120, is returned unchanged.
 */
package astro.engine.graphics.widgets;

import android.view.ViewGroup.LayoutParams;

public class WidgetSize {

	public static final int MATCH_PARENT = LayoutParams.MATCH_PARENT;
	public static final int WRAP_CONTENT = LayoutParams.WRAP_CONTENT;
	
	public static int parse(int size) {
		
		switch(size) {
			
			case MATCH_PARENT: {
				return LayoutParams.MATCH_PARENT;
			}
			
			case WRAP_CONTENT: {
				return LayoutParams.WRAP_CONTENT;
			}
			
			default: {
				return size;
			}
		}
	}
}
