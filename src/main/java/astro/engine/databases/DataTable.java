package astro.engine.databases;

import android.database.Cursor;

import astro.engine.utils.extensions.CSArrayList;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Class representing database table
 * 
 */
public class DataTable implements Iterable<DataRow>, Iterator<DataRow>
{
	private CSArrayList<DataRow> mTable;
	private String[] mColumnNames;
	private int mIteratorCounter;
	
	/**
	 * Initializes a new instance of the {@link DataTable} class
	 * @param c Cursor object
	 */
	public DataTable (Cursor c)
	{
		mTable = new CSArrayList<DataRow> ();
		mColumnNames = null;
		mIteratorCounter = 0;
		
		if (c != null)
		{
			mColumnNames = c.getColumnNames ();
			
			for (; c.moveToNext (); )
				mTable.add (new DataRow (c, c.getPosition (), mColumnNames));
			
			// Once finished close the cursor
			c.close ();
		}
	}
	
	/**
	 * Gets the number of rows
	 * @return number of rows
	 */
	public int size ()
	{
		return mTable.size ();
	}
	
	/**
	 * Gets column names
	 * @return array of the column names
	 */
	public String[] getColumnNames ()
	{
		return mColumnNames;
	}
	
	/**
	 * Gets the row at the specified index
	 * @param index row index
	 * @return DataRow at the index
	 */
	public DataRow get (int index)
	{
		return mTable.get (index);
	}
	
	/**
	 * DataTable contains data
	 * @return true if DataTable is populated, false otherwise
	 */
	public boolean hasRows ()
	{
		return mTable.size () > 0;
	}
	
	public List<DataRow> getTable ()
	{
		return mTable;
	}
	
	public boolean hasNext ()
	{
		return mIteratorCounter < mTable.size ();
	}
	
	public DataRow next ()
	{
		if (mIteratorCounter == mTable.size ())
            throw new NoSuchElementException ();

		return mTable.get (mIteratorCounter++);
	}
	
	public void remove ()
	{
		throw new UnsupportedOperationException ();
	}
	
	public Iterator<DataRow> iterator ()
	{
		mIteratorCounter = 0;
		return this;
	}
}
