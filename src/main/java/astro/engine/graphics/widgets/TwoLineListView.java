/*
 * Shows TwoLineItem rows in a ListView through a TwoLineItemAdapter. set builds a new list and
 * adapter, and the adapter keeps that same list. So add, remove, change and clear edit mItems in
 * place and then tell the adapter to redraw. Until the first set, mItems is null. In that state
 * add falls back to set, remove and clear do nothing, change returns false, size gives 0 and
 * indexOf gives -1.
 */
package astro.engine.graphics.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;
import android.widget.ListView;

import astro.engine.components.enums.Direction;
import astro.engine.graphics.widgets.adapters.TwoLineItemAdapter;
import astro.engine.graphics.widgets.misc.TwoLineItem;
import astro.engine.utils.extensions.CSArrayList;

import java.util.ArrayList;

public class TwoLineListView extends ListView {
		
	private TwoLineItemAdapter mAdapter = null;	
	private CSArrayList<TwoLineItem> mItems = null;
	/**
	 * Remembered so that an add before any set, or a later set without a direction, uses the last
	 * direction chosen (DOWN at first).
	 */
	private Direction mDirection = Direction.DOWN;
	
	public TwoLineListView(Context context) {
		
		super(context);
		this.initialise();
	}

	public TwoLineListView(Context context, AttributeSet attribute) {

		super(context, attribute);
		this.initialise();		
	}
	
	public TwoLineListView(Context context, AttributeSet attribute, int defaultStyle) {

		super(context, attribute, defaultStyle);
		this.initialise();			
	}
	
	private void initialise() {		
		
		// A transparent cache colour hint lets the background behind the list show through rows
		// while scrolling.
		this.setCacheColorHint(Color.TRANSPARENT);
		this.setVerticalScrollBarEnabled(true);	
	}
	
	private void set(ArrayList<TwoLineItem> data) {
		
		this.set(data, mDirection);
	}
	
	public void set(ArrayList<TwoLineItem> data, Direction direction) {
	
		// The defaults 19, 13 and white match the adapter's own field defaults.
		this.set(data, direction, 19.0F, 13.0F, Color.WHITE, Color.WHITE);
	}
	
	public void set(ArrayList<TwoLineItem> data, Direction direction, float textSize1, float textSize2, int unclicked1, int unclicked2) {
		
		// A fresh list is filled from data, so later edits here don't change the caller's
		// ArrayList. A null data gives an empty list.
		mItems = new CSArrayList<TwoLineItem>();
		mDirection = direction;
		
		if(data != null)
			mItems.addAll(data);
		
		// The adapter keeps mItems itself, so the edits made below are visible to it once
		// notifyAdapter runs.
		mAdapter = new TwoLineItemAdapter(this.getContext(), mItems, mDirection);	
		mAdapter.setTextSize(textSize1, textSize2);
		mAdapter.setTextColour(unclicked1, unclicked2);
		this.setAdapter(mAdapter);		
	}
		
	public void setContextMenu(Activity activity) {
		
		activity.registerForContextMenu(this);			
	}
	
	/**
	 * Each entry's item id and order equal its array index, so {"Edit","Delete"} gets ids 0 and 1.
	 */
	public void showContextMenu(ContextMenu menu, String headerName, String[] items) {
		
		menu.setHeaderTitle(headerName);					
		
		for(int i = 0; i < items.length; i++)
			menu.add(Menu.NONE, i, i, items[i]);
	}
			
	public void add(ArrayList<TwoLineItem> data) {
		
		if(mItems != null) {
			mItems.addAll(data);
			this.notifyAdapter();
		}
		else {
			// With no list yet, this builds the list and adapter using mDirection and the default
			// sizes and colours.
			this.set(data);
		}
	}
		
	public void add(TwoLineItem data) {

		if(mItems != null) {
			mItems.add(data);
			this.notifyAdapter();
		}
		else {
			ArrayList<TwoLineItem> temp = new ArrayList<TwoLineItem>();
			temp.add(data);
			this.set(temp);
		}
	}
	
	public void remove(TwoLineItem data) {

		if(mItems != null) {
			mItems.removeItem(data);
			this.notifyAdapter();
		}		
	}
	
	public void remove(int index) {
		
		if(mItems != null) {
			mItems.removeAt(index);
			this.notifyAdapter();
		}		
	}
	
	public int indexOf(TwoLineItem data) {
		
		return mItems != null ? mItems.indexOf(data) : -1;
	}
	
	public boolean change(int index, TwoLineItem data) {
		
		if(mItems != null) {
			// The index must fall inside the current list. True only says a list existed.
			mItems.set(index, data);
			this.notifyAdapter();
			return true;
		}		
		else {
			
			return false;
		}
	}
	
	public void clear() {
					
		if(mItems != null) {
			mItems.clear();
			this.notifyAdapter();
		}		
	}	
	
	public int size() {
		
		return (mItems == null ? 0 : mItems.size());
	}
	
	/**
	 * Null before the first set; the edit methods reach here only after set has built both the
	 * list and the adapter.
	 */
	private void notifyAdapter() {
		
		if(mAdapter != null)
			mAdapter.notifyDataSetChanged();
	}
}
