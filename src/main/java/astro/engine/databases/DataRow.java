package astro.engine.databases;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Class representing a collection of database field objects belonging to a single row
 * 
 */
public class DataRow
{
	private HashMap<String, String> mRow = null;
	
	/**
	 * Initializes a new instance of the {@link DataRow} class
	 * @param c cursor object 
	 * @param pos position of cursor
	 * @param columnNames column names
	 */
	public DataRow (Cursor c, int pos, String[] columnNames)
	{
		mRow = new HashMap<String, String> ();
		
		if (c != null)
		{
			c.moveToPosition (pos);
			
			for (String col : columnNames)
				mRow.put (col, c.getString (c.getColumnIndex (col)));			
		}
	}
	
	/**
	 * Initializes a new instance of the {@link DataRow} class
	 * @param row row
	 */	
	public DataRow(HashMap<String, String> row)
	{
		mRow = row;
	}
	
	/**
	 * Gets the number of fields in the row
	 * @return number of fields
	 */
	public int size()
	{
		return mRow.size();
	}
	
	/**
	 * Gets the string value of the column
	 * @param column column name
	 * @return string the database value
	 */
	public String getString (String column)
	{
		return mRow.get (column);		
	}
	
	/**
	 * Gets the int value of the column
	 * @param column column name
	 * @return int the database value
	 */
	public int getInt (String column)
	{
		return Integer.parseInt (mRow.get (column));
	}
	
	/**
	 * Gets the boolean value of the column
	 * @param column column name
	 * @return boolean the database value
	 */
	public boolean getBoolean (String column)
	{
		return Boolean.parseBoolean (mRow.get (column));
	}
	
	/**
	 * Sets the database value specified by a name
	 * @param column column name
	 * @param value value
	 */
	public void set (String column, String value)
	{
		mRow.put (column, value);
	}
	
	/**
	 * Gets a mapping from column names to field values
	 * @return mapping
	 */
	public Map<String, String> getRow ()
	{
		return mRow;
	}
	
	/**
	 * Gets the column names
	 * @return set of the column names
	 */
	public Set<String> getColumnNames ()
	{
		return mRow.keySet ();
	}
}
