/*
 * Supplies rows to a ListView from a list of TwoLineItem, keeping the caller's list by reference.
 * Each getView call builds a new TwoLineListItem in the stored direction, applies the stored sizes
 * and colours, then sets the item's two objects as the two lines. The setters only change the
 * fields, so only rows built later show new values.
 */
package astro.engine.graphics.widgets.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import astro.engine.components.enums.Direction;
import astro.engine.graphics.widgets.TwoLineListItem;
import astro.engine.graphics.widgets.misc.TwoLineItem;

import java.util.ArrayList;

public class TwoLineItemAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<TwoLineItem> mItems = null;
	private Direction mDirection = Direction.DOWN;
	
	/**
	 * These defaults match the ones TwoLineListView.set passes when none are given.
	 */
	private float mTextSize1 = 19.0F;
	private float mTextSize2 = 13.0F;
	
	private int mTextColour1 = Color.WHITE; 
	private int mTextColour2 = Color.WHITE;
	
	public TwoLineItemAdapter(Context context, ArrayList<TwoLineItem> items) {
		
		mContext = context;
		mItems = items;
	}
	
	public TwoLineItemAdapter(Context context, ArrayList<TwoLineItem> items, Direction direction) {
		
		mContext = context;
		mItems = items;
		mDirection = direction;
	}
	
	public void setTextSize(float size1, float size2) {
		
		mTextSize1 = size1;
		mTextSize2 = size2;
	}
	
	public void setTextColour(int unclicked1, int unclicked2) {
		
		mTextColour1 = unclicked1;
		mTextColour2 = unclicked2;
	}
	
	@Override
	public int getCount() {
		
		return (mItems == null ? 0 : mItems.size());
	}

	@Override
	public Object getItem(int position) {

		return (mItems == null ? null : mItems.get(position));
	}

	@Override
	public long getItemId(int index) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		// A fresh row is built on every call; convertView is not reused.
		TwoLineListItem view = new TwoLineListItem(mContext, mDirection);	
	
		view.setTextSize(mTextSize1, mTextSize2);
		view.setTextColour(mTextColour1, mTextColour2);

		// The item at position must exist; getObject1 and getObject2 go through setText, which
		// shows null as "".
		view.setText1(mItems == null ? "" : mItems.get(position).getObject1());
		view.setText2(mItems == null ? "" : mItems.get(position).getObject2());
		
		return view;
	}
}
