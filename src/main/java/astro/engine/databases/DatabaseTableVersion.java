package astro.engine.databases;

import android.content.ContentValues;

import astro.engine.utils.extensions.CSString;

/**
 * Class representing a database table version entry in the database. 
 * 
 */
public class DatabaseTableVersion implements IDatabaseObject
{
	/**
	 * The database tag
	 */
	private String mDatabaseTag;
	
	/**
	 * The table version
	 */
	private int mVersion;
	
	/**
	 * Initializes default instance of the {@link DatabaseTableVersion} class
	 * @param entry database row
	 */
	public DatabaseTableVersion(DataRow entry)
	{
		mDatabaseTag =  "";
		mVersion = -1;
		set (entry);
	}
	
	/**
	 * Initializes default instance of the {@link DatabaseTableVersion} class
	 * @param table database table interface
	 */
	public DatabaseTableVersion(IDatabaseTable table)
	{
		mDatabaseTag =  table.getDatabaseTag();
		mVersion = table.getVersion();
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
	 * Sets the table version
	 * @param value version
	 */
	public void setVersion(int value)
	{
		mVersion = value;
	}
	
	/**
	 * Gets the table version
	 * @return version
	 */
	public int getVersion()
	{
		return mVersion;
	}
	
	@Override
	public void set(DataRow entry) 
	{
		if(entry != null)
		{
			mDatabaseTag =  entry.getString(DatabaseTableVersionTable.COLUMN_DATABASE_TAG);
			mVersion =  entry.getInt(DatabaseTableVersionTable.COLUMN_VERSION);
		}		
	}

	@Override
	public int update() 
	{
		ContentValues cv = new ContentValues();
		cv.put(DatabaseTableVersionTable.COLUMN_DATABASE_TAG, mDatabaseTag);
		cv.put(DatabaseTableVersionTable.COLUMN_VERSION, mVersion);
		return DatabaseHelper.getInstance().update(DatabaseTableVersionTable.TABLE_NAME, cv, CSString.sqlFormat("{0} =?",DatabaseTableVersionTable.COLUMN_DATABASE_TAG), new String[]{mDatabaseTag});
	}

	@Override
	public long insert() 
	{
		ContentValues cv = new ContentValues();
		cv.put(DatabaseTableVersionTable.COLUMN_DATABASE_TAG, mDatabaseTag);
		cv.put(DatabaseTableVersionTable.COLUMN_VERSION, mVersion);
		
		return DatabaseHelper.getInstance().insert(DatabaseTableVersionTable.TABLE_NAME, cv);
	}

	@Override
	public void delete() 
	{
		DatabaseHelper.getInstance().delete(DatabaseTableVersionTable.TABLE_NAME, CSString.sqlFormat("{0} =?",DatabaseTableVersionTable.COLUMN_DATABASE_TAG), new String[]{mDatabaseTag});
	}

	@Override
	public void refresh() 
	{
		DatabaseTableVersion entry = DatabaseTableVersionTable.select(mDatabaseTag);			
		if(entry != null)
		{
			mDatabaseTag = entry.getDatabaseTag();
			mVersion = entry.getVersion();
		}
	}
}
