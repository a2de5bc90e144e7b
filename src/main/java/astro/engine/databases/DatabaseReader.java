/*
 * Holds one SQLiteDatabase for reads and wraps each query's Cursor in a DataTable, which copies
 * every row and closes the cursor. No cursor stays open after a select returns. close and dispose
 * mark the reader disposed and close the database.
 */
package astro.engine.databases;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import astro.engine.files.IDisposable;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class DatabaseReader implements IDisposable
{
	private SQLiteDatabase sqlDB = null;
	private boolean mDisposed = false;
	
	public DatabaseReader(SQLiteDatabase db)
	{
		sqlDB =  db;
		mDisposed = false;
	}

	/**
	 * The reader opens a readable database from the helper here and owns it, so close releases it.
	 */
	public DatabaseReader(SQLiteOpenHelper db)
	{
		sqlDB =  db.getReadableDatabase();
		mDisposed = false;
	}
	
	public DataTable select (String query)
	{	
		return select (query, null);
	}
	
	public DataTable select (String query, String[] selectionArgs)
	{	
		// sqlDB is typed SQLiteDatabase, so the instanceof test passes whenever it is non-null and
		// the query goes through SQLiteInstrumentation.rawQuery.
		return new DataTable (!(sqlDB instanceof SQLiteDatabase) ? sqlDB.rawQuery (query, selectionArgs) : SQLiteInstrumentation.rawQuery (sqlDB, query, selectionArgs));
	}
	
	public DataTable select (String table, String[] columns, String whereClause, String[] selectionArgs, String groupBy, String having, String orderBy)
	{	
		// Delegates with distinct false and no limit.
		return select(false, table, columns, whereClause, selectionArgs, groupBy, having, orderBy, null);
	}
	
	public DataTable select (boolean distinct, String table, String[] columns, String whereClause, String[] selectionArgs, String groupBy, String having, String orderBy, String limit)
	{	
		return new DataTable (!(sqlDB instanceof SQLiteDatabase) ? sqlDB.query(distinct, table, columns, whereClause, selectionArgs, groupBy, having, orderBy, limit) : 
																   SQLiteInstrumentation.query (sqlDB, distinct, table, columns, whereClause, selectionArgs, groupBy, having, orderBy, limit));		
	}
	
	public void close ()
	{
		// The flag is set before closing, so isDisposed reports true even if close throws.
		mDisposed = true;
		sqlDB.close ();
	}
	
	public void dispose()
	{		
		close();
	}

	public boolean isDisposed() 
	{
		return mDisposed;
	}
}
