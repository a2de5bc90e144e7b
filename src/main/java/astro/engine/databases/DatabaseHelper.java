package astro.engine.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import astro.engine.utils.extensions.CSString;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Class which handles database interaction between the application and persistence layer
 * 
 */
public class DatabaseHelper
{	
	private static DatabaseHelper mInstance = null;
	
	private SQLiteOpenHelper mDatabaseHelper = null;
	private SQLiteDatabase mSqlDatabase = null;
	
	/**
	 * Initializes a new instance of the {@link DatabaseHelper} class
	 */
	private DatabaseHelper ()
	{
	}
	
	/**
	 * Gets the shared DatabaseHelper instance, creating it on first use
	 * @return the DatabaseHelper instance
	 */
	public static DatabaseHelper getInstance ()
	{
		if (mInstance == null)
			mInstance = new DatabaseHelper ();
		
		return mInstance;
	}
	
	/**
	 * Sets a DatabaseHelper instance
	 * @param databaseHelper SqliteOpenHelper instance
	 */
	public void setDatabaseHelper(SQLiteOpenHelper databaseHelper)
	{
		mDatabaseHelper = databaseHelper;
	}
		
	public void setSqlDatabase (SQLiteDatabase database)
	{
		mSqlDatabase = database;
	}
	
	public SQLiteOpenHelper getDatabase()
	{
		return mDatabaseHelper;
	}
	
	/**
	 * Updates rows of a table
	 * @param table table name
	 * @param values values
	 * @param whereClause optional where 
	 * @param selectionArgs optional select
	 * @return updated rows count
	 */
	public int update(String table, ContentValues values, String whereClause, String[] selectionArgs)
	{	
		int updatedRows = 0;
		if (mSqlDatabase == null)
		{
			SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
			if (!(db instanceof SQLiteDatabase))
				updatedRows = db.update(table, values, whereClause, selectionArgs);
			else
				updatedRows = SQLiteInstrumentation.update (db, table, values, whereClause, selectionArgs);

			db.close();
		}
		else
		{
			SQLiteDatabase db = mSqlDatabase;
			if (!(db instanceof SQLiteDatabase))
				updatedRows = db.update(table, values, whereClause, selectionArgs);
			else
				updatedRows = SQLiteInstrumentation.update (db, table, values, whereClause, selectionArgs);
		}
		
		return updatedRows;
	}

	/**
	 * Inserts a row into a table
	 * @param table table name
	 * @param values values
	 * @return row id (primary key) of new row
	 */	
	public long insert (String table, ContentValues values)
	{	
		long id = 0;
		if (mSqlDatabase == null)
		{
			SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
			
			if (!(db instanceof SQLiteDatabase))
				id = db.insert(table, null, values);
			else
				id = SQLiteInstrumentation.insert (db, table, null, values);
			
			db.close();
		}
		else
		{
			SQLiteDatabase db = mSqlDatabase;
			if (!(db instanceof SQLiteDatabase))
				id = db.insert(table, null, values);
			else
				id = SQLiteInstrumentation.insert (db, table, null, values);
			
		}
		
		return id;
	}
	
	/**
	 * Deletes rows of a table
	 * @param table table name
	 * @param whereClause optional where 
	 * @param selectionArgs optional select
	 */	
	public void delete (String table, String whereClause, String[] selectionArgs)
	{	
		if (mSqlDatabase == null)
		{
			SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
			
			if (!(db instanceof SQLiteDatabase))
				db.delete(table, whereClause, selectionArgs);	
			else
				SQLiteInstrumentation.delete (db, table, whereClause, selectionArgs);
			
			db.close();
		}
		else
		{
			SQLiteDatabase db = mSqlDatabase;
			if (!(db instanceof SQLiteDatabase))
				db.delete(table, whereClause, selectionArgs);	
			else
				SQLiteInstrumentation.delete (db, table, whereClause, selectionArgs);			
		}
	}
	
	/**
	 * Delete all rows of a table.
	 * @param table table name
	 */
	public void deleteAll (String table)
	{	
		if (mSqlDatabase == null)
		{
			SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
			String query = CSString.sqlFormat ("DELETE FROM {0}", table);
			
			if (!(db instanceof SQLiteDatabase))
				db.execSQL(query);	
			else
				SQLiteInstrumentation.execSQL (db, query);
			
			db.close();
		}
		else
		{
			SQLiteDatabase db = mSqlDatabase;
			String query = CSString.sqlFormat ("DELETE FROM {0}", table);
			
			if (!(db instanceof SQLiteDatabase))
				db.execSQL(query);	
			else
				SQLiteInstrumentation.execSQL (db, query);
		}
	}
	
	/**
	 * Executes a custom SQL statement
	 * @param query SQL statement
	 */
	public void execute (String query)
	{		
		if (mSqlDatabase == null)
		{
			SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();			
			if (!(db instanceof SQLiteDatabase))
				db.execSQL (query);		
			else
				SQLiteInstrumentation.execSQL (db, query);			
			db.close();
		}
		else
		{
			SQLiteDatabase db = mSqlDatabase;			
			if (!(db instanceof SQLiteDatabase))
				db.execSQL (query);		
			else
				SQLiteInstrumentation.execSQL (db, query);	
		}
	}
	
	/**
	 * Runs a raw query without arguments
	 * @param query SQL query
	 * @return resulting rows
	 */
	public DataTable select (String query)
	{	
		return select (query, null);
	}
	
	/**
	 * Runs a raw query
	 * @param query SQL query
	 * @param selectionArgs optional query arguments
	 * @return resulting rows
	 */
	public DataTable select (String query, String[] selectionArgs)
	{	
		Cursor crs;
		DataTable dt;
		
		if (mSqlDatabase == null)
		{
			SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();			
			if (!(db instanceof SQLiteDatabase))
				crs = db.rawQuery (query, selectionArgs);	
			else
				crs = SQLiteInstrumentation.rawQuery (db, query, selectionArgs);	
							
			dt = new DataTable (crs);			
			db.close();
		}
		else
		{
			SQLiteDatabase db = mSqlDatabase;			
			if (!(db instanceof SQLiteDatabase))
				crs = db.rawQuery (query, selectionArgs);	
			else
				crs = SQLiteInstrumentation.rawQuery (db, query, selectionArgs);	
							
			dt = new DataTable (crs);	
		}
		
		return dt;
	}
	
	/**
	 * Queries a table
	 * @param table table name
	 * @param columns columns to return
	 * @param whereClause optional where
	 * @param selectionArgs optional select
	 * @param groupBy optional group by
	 * @param having optional having
	 * @param orderBy optional order by
	 * @return resulting rows
	 */
	public DataTable select (String table, String[] columns, String whereClause, String[] selectionArgs, String groupBy, String having, String orderBy)
	{	
		return select(false, table, columns, whereClause, selectionArgs, groupBy, having, orderBy, null);
	}
	
	/**
	 * Queries a table
	 * @param distinct true if each row is to be unique, false otherwise
	 * @param table table name
	 * @param columns columns to return
	 * @param whereClause optional where
	 * @param selectionArgs optional select
	 * @param groupBy optional group by
	 * @param having optional having
	 * @param orderBy optional order by
	 * @param limit optional limit
	 * @return resulting rows
	 */
	public DataTable select (boolean distinct, String table, String[] columns, String whereClause, String[] selectionArgs, String groupBy, String having, String orderBy, String limit)
	{	
		Cursor crs;
		DataTable dt;
		
		if (mSqlDatabase == null)
		{
			SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
			if (!(db instanceof SQLiteDatabase))
				crs = db.query(distinct, table, columns, whereClause, selectionArgs, groupBy, having, orderBy, limit);	
			else
				crs = SQLiteInstrumentation.query (db, distinct, table, columns, whereClause, selectionArgs, groupBy, having, orderBy, limit);	
							
			dt = new DataTable (crs);			
			db.close();
		}
		else
		{
			SQLiteDatabase db = mSqlDatabase;
			if (!(db instanceof SQLiteDatabase))
				crs = db.query(distinct, table, columns, whereClause, selectionArgs, groupBy, having, orderBy, limit);	
			else
				crs = SQLiteInstrumentation.query (db, distinct, table, columns, whereClause, selectionArgs, groupBy, having, orderBy, limit);	
							
			dt = new DataTable (crs);	
		}
		
		return dt;
	}
	
	/**
	 * Deletes the table if it exists
	 * @param databaseTable table to be deleted
	 */
	public void dropTable (IDatabaseTable databaseTable)
	{
		execute (CSString.sqlFormat ("DROP TABLE IF EXISTS {0}",databaseTable.getTableName ()));
	}
	
	/**
	 * Deletes the database if it exists
	 * @param context context
	 * @param database database to be deleted
	 * @return boolean success or false
	 */
	public boolean dropDatabase (Context context, String database)
	{
		return context.deleteDatabase (database);
	}	
	
	/**
	 * Checks whether a query returns any rows
	 * @param query SQL query
	 * @return true if at least one row is returned, false otherwise
	 */
	public boolean rowExists (String query)
	{	
		return select (query, null).size() != 0;
	}
}
