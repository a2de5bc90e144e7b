package astro.engine.databases;

import astro.engine.components.enums.DBDataType;
import astro.engine.utils.extensions.CSString;

/**
 * Class representing a column in the database. 
 * 
 */
public class DatabaseColumn
{	
	/**
	 * The database column name
	 */
	private String mName;
	
	/**
	 * The database column is a primary key
	 */
	public boolean mPrimaryKey;
	
	/**
	 * The database column is autoincremental
	 */
	public boolean mAutoIncrement;
	
	/**
	 * The database column data type
	 */
	public DBDataType mDataType;
	
	/**
	 * Initializes default instance of the {@link DatabaseColumn} class
	 * @param name name
	 */
	public DatabaseColumn (String name)
	{
		initialise (name, false, false, DBDataType.STRING);
	}
	
	/**
	 * Initializes default instance of the {@link DatabaseColumn} class
	 * @param name name
	 * @param dataType data type
	 */
	public DatabaseColumn (String name, DBDataType dataType)
	{
		initialise (name, false, false, dataType);
	}
	
	/**
	 * Initializes default instance of the {@link DatabaseColumn} class
	 * @param name name
	 * @param primaryKey true if the column is a primary key, false otherwise
	 */
	public DatabaseColumn (String name, boolean primaryKey)
	{
		initialise (name, primaryKey, false, DBDataType.STRING);
	}
	
	/**
	 * Initializes default instance of the {@link DatabaseColumn} class
	 * @param name name
	 * @param primaryKey true if the column is a primary key, false otherwise
	 * @param autoIncrement true if the column is autoincremental, false otherwise
	 * @param dataType data type
	 */
	public DatabaseColumn (String name, boolean primaryKey, boolean autoIncrement, DBDataType dataType)
	{
		initialise (name, primaryKey, autoIncrement, dataType);
	}
	
	/**
	 * Initialize class members
	 * @param name name
	 * @param primaryKey true if the column is a primary key, false otherwise
	 * @param autoIncrement true if the column is autoincremental, false otherwise
	 * @param dataType data type
	 */
	private void initialise (String name, boolean primaryKey, boolean autoIncrement, DBDataType dataType)
	{
		mName = "";
		mPrimaryKey = false;
		mAutoIncrement = false;
		mDataType = DBDataType.STRING;
		
		mName = name;
		mPrimaryKey = primaryKey;
		mAutoIncrement = autoIncrement;
		mDataType = dataType;
	}
	
	/**
	 * Gets the name of the column
	 * @return name
	 */
	public String getName ()
	{
		return mName;
	}
	
	/**
	 * Gets a value indicating whether the database column is autoincremental
	 * @return true if the column is autoincremental, false otherwise
	 */
	public boolean isAutoIncremental ()
	{
		return mAutoIncrement;
	}
	
	/**
	 * Gets a value indicating whether the database column is a primary key
	 * @return true if the column is a primary key, false otherwise
	 */
	public boolean isPrimaryKey ()
	{
		return mPrimaryKey;
	}
	
	/**
	 * Gets the database column data type
	 * @return data type
	 */
	public DBDataType getDataType ()
	{
		return mDataType;
	}
	
	/**
	 * Gets the column string value which can be used for constructing database tables
	 * @return column string
	 */
	@Override
	public String toString ()
	{
		String parameters = mDataType.value ();
		
		if (mPrimaryKey)
			parameters += " PRIMARY KEY";
		
		if (mAutoIncrement)
			parameters += " AUTOINCREMENT";
		
		return CSString.sqlFormat ("{0} {1}", mName, parameters);
	}
	
	@Override
	public boolean equals (Object obj)
	{		
		try
		{
			return mName.equals (((DatabaseColumn) obj).mName);
		}
		catch (Exception ex)
		{
			return super.equals (obj);
		}		
	}
	
	@Override
	public int hashCode ()
	{
		return mName == null ? 0 : mName.hashCode ();
	}
}
