/*
 * Wraps the platform ListView with a string list kept in mItems and shown through an ArrayAdapter.
 * set builds the list and the adapter. The add methods fall back to set when neither exists yet,
 * while remove, change and clear do nothing until then. Each edit to mItems is followed by a
 * notify so the rows redraw.
 */
package astro.engine.graphics.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;
import android.widget.ArrayAdapter;

import astro.engine.utils.extensions.CSArrayList;

import java.util.ArrayList;

public class ListView extends android.widget.ListView
{
    private ArrayAdapter<String> mAdapter = null;
    private CSArrayList<String> mItems = null;
    
    public ListView(Context context)
    {
        super(context);
        
        initialise();
    }
    
    public ListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        initialise();
    }

    public ListView(Context context, AttributeSet attrs, int defaultStyle)
    {
        super(context, attrs, defaultStyle);
        
        initialise();
    }
    
    private void initialise()
    {
        setCacheColorHint(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(true);
    }
    
    //  Methods  ---------------------------------------------------------------------------------
    
    public void set(ArrayList<String> items)
    {
        // A new list is created on each call, so the caller's list object is not the one shown;
        // the adapter is backed by mItems itself, which is why notifyAdapter is enough after later
        // edits.
        mItems = new CSArrayList<String>();
        mItems.addAll(items);
        
        mAdapter = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_list_item_1, mItems);
        this.setAdapter(mAdapter);
    }
    
    /**
     * Registers this view so the activity's onCreateContextMenu runs on a long press, where
     * showContextMenu can fill the menu.
     */
    public void setContextMenu(Activity activity)
    {
        activity.registerForContextMenu(this);
    }
    
    public void showContextMenu(ContextMenu menu, String title, String[] items)
    {
        menu.setHeaderTitle(title);
        
        for (int i = 0; i < items.length; i++)
        {
            // Item id and order both equal the array index, so a selected item's id maps straight
            // back to items; for example, items {"Edit","Delete"} give Delete the id 1.
            menu.add(Menu.NONE, i, i, items[i]);
        }
    }
    
    public void add(ArrayList<String> items)
    {
        if (mItems != null)
        {
            mItems.addAll(items);

            this.notifyAdapter();
        }
        else
        {
            set(items);
        }
    }
    
    public void add(String item)
    {
        if (mItems != null)
        {
            mItems.add(item);
            
            this.notifyAdapter();
        }
        else
        {
            ArrayList<String> temp = new ArrayList<String>();
            temp.add(item);
            
            set(temp);
        }
    }
    
    public void remove(String item)
    {
        if (mItems != null)
        {
            mItems.removeItem(item);
            
            this.notifyAdapter();
        }
    }
    
    public void remove(int index)
    {
        if (mItems != null)
        {
            mItems.removeAt(index);
            
            this.notifyAdapter();
        }
    }
    
    public int indexOf(String item)
    {
        if (mItems != null)
        {
            return mItems.indexOf(item);
        }
        
        return -1;
    }
    
    /**
     * Returns false only when set has never run; the index is passed on to mItems.set as given.
     */
    public boolean change(int index, String value)
    {
        if (mItems != null)
        {
            mItems.set(index, value);
            
            this.notifyAdapter();
            
            return true;
        }
        
        return false;
    }
    
    public void clear()
    {
        if (mItems != null)
        {
            mItems.clear();
            
            this.notifyAdapter();
        }
    }
    
    //  Properties  ------------------------------------------------------------------------------
    
    public int size()
    {
        return (mItems == null ? 0 : mItems.size());
    }
    
    //  Private Members  -------------------------------------------------------------------------
    
    private void notifyAdapter()
    {
        // This is only a guard, since set creates mAdapter together with mItems.
        if (mAdapter != null)
        {
            mAdapter.notifyDataSetChanged();
        }
    }
}
