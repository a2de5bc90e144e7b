package astro.engine.databases;

import astro.engine.handlers.exceptions.NullArgumentException;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;

import java.util.List;

/**
 * Class representing a table in the database.
 * 
 */
abstract public class DatabaseTable implements IDatabaseTable
{
	private String mTableName;
	private CSArrayList<DatabaseColumn> mColumns;
	private int mVersion;
	private String mDatabaseTag;
	
	/**
	 * Initializes a new instance of the {@link DatabaseTable} class
	 * @param tableName table name
	 * @param databaseTag database tag
	 * @param version table version
	 */
	public DatabaseTable(String tableName, String databaseTag, int version)
	{
		super();
		
		mTableName = "";
		mColumns = null;
		mVersion = 0;
		mDatabaseTag = "";
		
		if(CSString.isNullOrEmpty(tableName))
			throw new NullArgumentException("tableName");
		
		if(CSString.isNullOrEmpty(databaseTag))
			throw new NullArgumentException("databaseTag");
		
		mTableName = tableName;
		mDatabaseTag = databaseTag;
		mVersion = version < 0 ? 0 : version;
		mColumns = new CSArrayList<DatabaseColumn>();
	}
	
	/**
	 * Gets the row identifier, the primary key.
	 * @return Primary key
	 */
	public DatabaseColumn getPrimaryKey ()
	{
		DatabaseColumn column = null;

		for (DatabaseColumn col : mColumns)
		{
			if (col.mPrimaryKey)
			{
				column = col;
				break;
			}
		}
		
		return column;
	}
	
	/**
	 * Gets a list of database columns
	 * @return list
	 */
	public List<DatabaseColumn> getColumns ()
	{
		return mColumns;
	}
	
	/**
	 * Gets the table name
	 * @return table name
	 */
	public String getTableName ()
	{
		return mTableName;
	}
	
	/**
	 * Sets the table name
	 * @param tableName table name
	 */
	public void setTableName (String tableName)
	{
		mTableName = tableName;
	}
	
	/**
	 * Appends the specified database field to the end of the list
	 * @param databaseColumn the database column to be added
	 */
	public void add (DatabaseColumn databaseColumn)
	{
		mColumns.add (databaseColumn);
	}
	
	/**
	 * Inserts the specified element at the specified position in the list. Shifts the element currently at that position (if any) and any subsequent elements to the right (adds one to their indices).
	 * @param index index at which the element is to be inserted
	 * @param column the database column to be added
	 */
	public void add (int index, DatabaseColumn column)
	{
		mColumns.add (index, column);
	}
	
	/**
	 * Removes the specified column from the list
	 * @param column the column to be removed
	 */
	public void remove (DatabaseColumn column)
	{
		mColumns.remove (column);
	}
	
	/**
	 * Removes the element at the specified position in the list
	 * @param index index of the element to remove
	 */
	public void remove (int index)
	{
		mColumns.remove (index);
	}
	
	/**
	 * Returns the element at the specified position in the list.
	 * @param index index of the element to return
	 * @return element at the specified position
	 */
	public DatabaseColumn get (int index)
	{
		return mColumns.get (index);
	}

	/**
	 * Gets the table version
	 * @return table version
	 */
	public final int getVersion ()
	{
		return mVersion;
	}
	
	/**
	 * Gets the database tag
	 * @return database tag
	 */
	public String getDatabaseTag ()
	{
		return mDatabaseTag;
	}
	
	/**
	 * Gets the query to create the table
	 * @return creation query
	 */
	public String toCreateString ()
	{
		String cols = "";
		int columnsSize = mColumns.size ();
		
		for (int i = 0; i < columnsSize; i++)
		{
			cols += mColumns.get (i).toString ();
			
			if (i < columnsSize - 1) 
				cols += ", ";
		}
		
		return CSString.sqlFormat ("CREATE TABLE IF NOT EXISTS {0} ({1})", mTableName, cols);
	}
	
	/**
	 * Gets the query to drop the table if it exists
	 * @return dropping query
	 */
	public String toDropString ()
	{
		return CSString.sqlFormat ("DROP TABLE IF EXISTS {0}", mTableName);
	}
}
