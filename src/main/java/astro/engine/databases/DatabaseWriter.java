package astro.engine.databases;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import astro.engine.files.IDisposable;
import astro.engine.utils.extensions.CSString;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Runs raw SQL calls through SQLiteInstrumentation. The IDatabaseObject overloads do not use this
 * writer's connection; they hand the work to the object itself.
 */
public class DatabaseWriter implements IDisposable
{
    // - - - - - - - - - - - - - - - - - - - - 
    //  Locals
    // - - - - - - - - - - - - - - - - - - - - 
    
    private SQLiteDatabase sqlDB;
    private boolean mDisposed;

    // - - - - - - - - - - - - - - - - - - - - 
    //  Constructors
    // - - - - - - - - - - - - - - - - - - - - 

    /**
     * Create a new DatabaseWriter
     * 
     * @param db A sql database to write to
     */
    public DatabaseWriter(SQLiteDatabase db)
    {
        sqlDB = null;
        
        sqlDB = db;
        mDisposed = false;
    }

    /**
     * Create a new DatabaseWriter
     * 
     * @param db A database helper to get a writable connection
     */
    public DatabaseWriter(SQLiteOpenHelper db)
    {
        sqlDB = null;
        
        // getWritableDatabase may create or upgrade the database first, which runs the helper's
        // onCreate or onUpgrade. It throws if the database cannot be opened for writing.
        sqlDB = db.getWritableDatabase();
        mDisposed = false;
    }

    // - - - - - - - - - - - - - - - - - - - - 
    //  Methods
    // - - - - - - - - - - - - - - - - - - - - 
    
    /*
     * Update        
     */
    
    /**
     * Updates records in the database.<br/>
     * <b>Usage:</b> <b>int</b> id = update(<i>MYTABLE</i>, <i>VALUES</i>, <i>where...</i>);
     * 
     * @param table The table to update
     * @param values The updated object values
     * @param whereClause WHERE arguments to match the exact update record
     * @param whereArgs WHERE arguments to match the exact update record
     * @return Number of rows updated
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs)
    {
        // The instanceof test passes for any non-null connection, so the instrumented call is the
        // path normally taken.
        return sqlDB instanceof SQLiteDatabase ? 
                   SQLiteInstrumentation.update(sqlDB, table, values, whereClause, whereArgs) :
                   sqlDB.update(table, values, whereClause, whereArgs);
    }

    /**
     * Updates an existing IDatabaseObject.<br/>
     * <b>Usage:</b> <b>int</b> id = update(<i>MY_DATABASE_OBJECT</i>);
     * 
     * @param obj Object to update
     * @return Number of rows updated
     */
    public int update(IDatabaseObject obj)
    {
    	return obj.update();
    }
    
    /*
     * Insert        
     */

    /**
     * Inserts an object record into the database.<br/>
     * <b>Usage:</b> <b>long</b> id = insert(<i>MYTABLE</i>, <i>VALUES</i>);
     * 
     * @param table The table to insert into
     * @param values The object values to insert into the table
     * @return The ID of the newly inserted object - Return -1 if failed
     */
    public long insert(String table, ContentValues values)
    {
        // The null column hack means an empty ContentValues cannot be inserted. SQLite rejects the
        // statement and insert returns -1 instead of throwing.
        return sqlDB instanceof SQLiteDatabase ? 
                   SQLiteInstrumentation.insert(sqlDB, table, null, values) :
                   sqlDB.insert(table, null, values);
    }

    /**
     * Inserts an object record into the database.<br/>
     * <b>Usage:</b> <b>long</b> id = insert(<i>MY_DATABASE_OBJECT</i>);
     * 
     * @param obj Object to insert
     * @return The ID of the newly inserted object - Return -1 if failed
     */
    public long insert(IDatabaseObject obj)
    {
    	return obj.insert();
    }

    /*
     * Delete        
     */
    
    /**
     * Deletes records in the database.<br/>
     * <b>Usage:</b> delete(<i>MYTABLE</i>, <i>where...</i>);
     * 
     * @param table The table to delete from
     * @param whereClause WHERE arguments to match the exact delete record
     * @param whereArgs WHERE arguments to match the exact delete record
     */
    public void delete(String table, String whereClause, String[] whereArgs)
    {
        // The deleted-row count is discarded, unlike update, which returns it.
        if (sqlDB instanceof SQLiteDatabase)
            SQLiteInstrumentation.delete(sqlDB, table, whereClause, whereArgs);
        else
            sqlDB.delete(table, whereClause, whereArgs);
    }

    /**
     * Deletes an existing IDatabaseObject.<br/>
     * <b>Usage:</b> delete(<i>MY_DATABASE_OBJECT</i>);
     * 
     * @param obj Object to delete
     */
    public void delete(IDatabaseObject obj)
    {
   	    obj.delete();
    }

    /*
     * Execute        
     */

    /**
     * Executes a string formatted SQL query
     * 
     * @param sql The SQL query to execute
     */
    public void execute(String sql)
    {
        if (sqlDB instanceof SQLiteDatabase)
            SQLiteInstrumentation.execSQL(sqlDB, sql);
        else
            sqlDB.execSQL(sql);
    }
    
    /**
     * Drops a table in the database
     * 
     * @param table The table to drop
     */
    public void dropTable(String table)
    {
        // A table name cannot be bound as an argument, so it goes into the SQL text. IF EXISTS
        // makes dropping a missing table a no-op.
        execute(CSString.sqlFormat("DROP TABLE IF EXISTS {0}", table));
    }

    /**
     * Closes database writer and any underlying database connection
     */
    public void close()
    {
        // The flag is set before closing, so isDisposed reports true even if close throws.
        mDisposed = true;
        // A connection taken from a SQLiteOpenHelper is reopened by the next getWritableDatabase
        // call on that helper.
        sqlDB.close();
    }

    @Override
    public void dispose()
    {
        close();
    }

    @Override
    public boolean isDisposed()
    {
        return mDisposed;
    }
}
