/*
 * Defines the table that keeps one version number per database tag, in a string primary key
 * DatabaseTag and an integer Version column. Static insert stores a table's tag and version
 * through DatabaseHelper. Static select reads back the entry for a tag.
 */
package astro.engine.databases;

import android.database.sqlite.SQLiteDatabase;

import astro.engine.components.enums.DBDataType;
import astro.engine.utils.extensions.CSString;

/**
 * A class representing the database table version table
 * 
 */
public class DatabaseTableVersionTable extends DatabaseTable
{
	public static final int VERSION = 1;
	
	public static final String DATABASE_TAG = "astro.engine.databases.DatabaseTableVersion";
	public static final String TABLE_NAME = "DatabaseTableVersion";
	
	public static final String COLUMN_DATABASE_TAG = "DatabaseTag";
	public static final String COLUMN_VERSION = "Version";
	
	/**
	 * Initializes a new instance of the {@link DatabaseTableVersionTable} class
	 */
	public DatabaseTableVersionTable()
	{
		super(TABLE_NAME, DATABASE_TAG, VERSION);
		
		// DatabaseTag is the primary key, so each tag has at most one row.
		add(new DatabaseColumn(COLUMN_DATABASE_TAG, true));
		add(new DatabaseColumn(COLUMN_VERSION, DBDataType.INTEGER));
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	public static long insert(IDatabaseTable table) 
	{
		// Copies the given table's tag and version and returns the row id from
		// DatabaseHelper.insert.
		return new DatabaseTableVersion(table).insert();		
	}
	
	public static DatabaseTableVersion select(String databaseTag) 
	{
		DatabaseTableVersion entry = null;
		
		// The tag is bound as a ? argument and LIMIT 1 caps the result at one row; if no row
		// matches, hasRows is false and null is returned.
		DataTable dt = DatabaseHelper.getInstance().select(CSString.sqlFormat("SELECT * FROM {0} WHERE {1} = ? LIMIT 1",TABLE_NAME, COLUMN_DATABASE_TAG), new String[]{databaseTag});						
		if(dt.hasRows()) {entry = new DatabaseTableVersion(dt.get(0));}
		
		return entry;
		
	}

	
}
