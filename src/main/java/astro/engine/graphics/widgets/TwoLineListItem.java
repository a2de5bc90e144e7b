/*
 * Builds one list row as a RelativeLayout holding two TextViews, placed side by side when the
 * direction is LEFT or RIGHT and stacked for any other direction. Every constructor calls
 * initialise once, which creates both views, lays them out and adds them, so the getters and
 * setters assume it has run. The size and colour setters skip a view that is still null. setText1
 * and setText2 show null as an empty string.
 */
package astro.engine.graphics.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import astro.engine.components.enums.Direction;

public class TwoLineListItem extends RelativeLayout {

	/**
	 * Stays null until initialise runs; the null checks in setTextSize and setTextColour rely on
	 * this.
	 */
	private TextView mText1 = null;
	private TextView mText2 = null;
	
	/**
	 * With no direction given, the row uses the stacked layout (DOWN).
	 */
	public TwoLineListItem(Context context) {
		super(context, null, 0);
		this.initialise(context, Direction.DOWN);
	}		

	public TwoLineListItem(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		this.initialise(context, Direction.DOWN);
	}
	
	public TwoLineListItem(Context context, Direction direction) {
		super(context, null, 0);
		this.initialise(context, direction);
	}
	
	//LEFT or RIGHT - the two lines side by side
	//else - second line below the first
	public void initialise(Context context, Direction direction) {
		
		mText1 = new TextView(context);
		mText2 = new TextView(context);
		LayoutParams layoutParams1 = null; 
		LayoutParams layoutParams2 = null;
		
		// The fixed id lets the stacked layout anchor the second line BELOW the first through
		// mText1.getId().
		mText1.setId(1741);		
		
		switch(direction) {
			case LEFT:
			case RIGHT: {
				mText1.setPadding(15, 3, 5, 2);
				// Side by side, each line wraps its content: the first sits at the top-left, the
				// second at the top-right.
				layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				// Both lines start at size 19 here, but setTextSize on a built row replaces these
				// sizes.
				mText1.setTextSize(19);
				
				mText2.setPadding(15, 1, 5, 3);
				layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);		
				layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				mText2.setTextSize(19);		
				
				break;
			}
		
			default: {
				mText1.setPadding(15, 3, 5, 2);
				// Stacked, both lines span the parent's width; the second starts at the smaller
				// size 13.
				layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				mText1.setTextSize(19);
				
				mText2.setPadding(15, 1, 5, 3);
				layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams2.addRule(RelativeLayout.BELOW, mText1.getId());		
				mText2.setTextSize(13);				
			}
		}

		this.addView(mText1, layoutParams1);
		this.addView(mText2, layoutParams2);		
	}
	
	public void setTextSize(float size1, float size2) {
		
		if(mText1 != null) {
			mText1.setTextSize(size1);
		}
		
		if(mText2 != null) {
			mText2.setTextSize(size2);
		}
	}
	
	public void setTextColour(int unclicked1, int unclicked2) {
		
		if(mText1 != null) {
			mText1.setTextColor(unclicked1);
		}
		
		if(mText2 != null) {
			mText2.setTextColor(unclicked2);
		}		
	}	
	
	public TextView getText1() {
	
		return this.mText1;
	}
	
	public TextView getText2() {
		
		return this.mText2;
	}
	
	public void setText1(Object object) {
		
		// Anything non-null is shown through its toString, so an Integer 42 shows as "42".
		mText1.setText(object == null ? "" : object.toString());		
	}
	
	public void setText2(Object object) {

		mText2.setText(object == null ? "" : object.toString());		
	}
}
