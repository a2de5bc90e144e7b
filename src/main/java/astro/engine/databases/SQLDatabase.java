package astro.engine.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import astro.engine.utils.extensions.CSArrayList;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * The SQLiteOpenHelper version is the sum of all table versions. Each table's own version is also
 * stored in the version table, so onUpgrade can tell which tables changed.
 */
public class SQLDatabase
{
    // - - - - - - - - - - - - - - - - - - - - 
    //  Locals
    // - - - - - - - - - - - - - - - - - - - - 
    
    private CSArrayList<IDatabaseTable> mDatabaseTables;
    private int mFullVersion;
    
    // - - - - - - - - - - - - - - - - - - - - 
    //  Constructors
    // - - - - - - - - - - - - - - - - - - - - 
    
    private SQLDatabase(Context context, String dbName, IDatabaseTable[] dbTables)
    {
        mDatabaseTables = null;
        mFullVersion = 0;

        setupTables(dbTables);
        // Example: a version table at 1 plus tables at 2 and 3 opens at version 6. Raising one
        // table by one gives 7 and triggers onUpgrade. A lower total is treated by
        // SQLiteOpenHelper as a downgrade.
        for (IDatabaseTable table : mDatabaseTables)
            mFullVersion += table.getVersion();

        // Create the database helper when any table has a version
        final SQLDatabase database = this;
        // When every version is 0, no helper is built and DatabaseHelper keeps whatever it already
        // held.
        if (mFullVersion != 0)
        {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context, dbName, (SQLiteDatabase.CursorFactory)null, mFullVersion) {
                @Override
                public void onCreate(SQLiteDatabase db)
                {
                    database.onCreate(db);
                }
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
                {
                    database.onUpgrade(db, oldVersion, newVersion);
                }
            };
            // Any previously published connection is cleared before switching helpers.
            // SQLiteOpenHelper opens lazily, so onCreate or onUpgrade run on first access, not
            // here.
            DatabaseHelper.getInstance().setSqlDatabase(null);
            DatabaseHelper.getInstance().setDatabaseHelper(helper);
        }
    }

    // - - - - - - - - - - - - - - - - - - - - 
    //  Methods
    // - - - - - - - - - - - - - - - - - - - - 

    /**
     * Creates a new SQLDatabase
     * @param context Application context for creating the database
     * @param dbName The string name of the database
     * @param dbTables IDatabaseTables to facilitate the contents of the database
     * @return The new SQLDatabase
     */
    public static SQLDatabase create(Context context, String dbName, IDatabaseTable ... dbTables)
    {
        return new SQLDatabase(context, dbName, dbTables);
    }

    private void setupTables(IDatabaseTable[] tables)
    {
        mDatabaseTables = new CSArrayList<IDatabaseTable>();
        // This table must stay first. onCreate has to create it before any other table inserts its
        // version record into it.
        mDatabaseTables.add(DatabaseTableFactory.getDatabaseTableVersionTable());
        mDatabaseTables.addAll(tables);
    }

    /**
     * The connection handed in by the helper is published through DatabaseHelper only while this
     * runs, then cleared.
     */
    private void onCreate(SQLiteDatabase db)
    {
        // Set the database
        DatabaseHelper.getInstance().setSqlDatabase(db);

        // Perform creation tasks and build database version tables
        for (IDatabaseTable dbTable : mDatabaseTables)
        {
            // A table at version 0 gets neither a table nor a version record.
            if (dbTable.getVersion() != 0)
            {
                // Execute the create command and then create its data record
                String tableCreate = dbTable.toCreateString();
                if (db instanceof SQLiteDatabase)
                    SQLiteInstrumentation.execSQL(db, tableCreate);
                else
                    db.execSQL(tableCreate);
                dbTable.onCreate(db);
                createVersionRecord(dbTable);
            }
        }
        DatabaseHelper.getInstance().setSqlDatabase(null);
    }

    private void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Set the database
        DatabaseHelper.getInstance().setSqlDatabase(db);

        // Perform creation or upgrade tasks and maintain database version tables
        for (IDatabaseTable dbTable : mDatabaseTables)
        {
            if (dbTable.getVersion() != 0)
            {
                // Get this tables associated database version (if it exists)
                DatabaseTableVersion oldDBVersion = DatabaseTableVersionTable.select(dbTable.getDatabaseTag());
                // No record means the table was added since the database was last opened, so it is
                // created at its current version.
                if (oldDBVersion == null)
                {
                    // Execute the create command and then create its data record
                    String tableCreate = dbTable.toCreateString();
                    if (db instanceof SQLiteDatabase)
                        SQLiteInstrumentation.execSQL(db, tableCreate);
                    else
                        db.execSQL(tableCreate);
                    dbTable.onCreate(db);
                    createVersionRecord(dbTable);
                }
                else
                {
                    // Else if this version is older than the current database version, perform the upgrading task
                    if (oldDBVersion.getVersion() < dbTable.getVersion())
                    {
                        dbTable.onUpgrade(db, oldDBVersion.getVersion(), dbTable.getVersion());
                        // The record advances only after onUpgrade returns, so a throwing upgrade
                        // leaves the stored version unchanged.
                        updateVersionRecord(oldDBVersion, dbTable);
                    }
                }
            }
        }
        DatabaseHelper.getInstance().setSqlDatabase(null);
    }

    private void createVersionRecord(IDatabaseTable dbTable)
    {
        if (dbTable != null)
            DatabaseTableVersionTable.insert(dbTable);
    }

    private void updateVersionRecord(DatabaseTableVersion oldDBVersion, IDatabaseTable dbTable)
    {
        oldDBVersion.setVersion(dbTable.getVersion());
        oldDBVersion.update();
    }
}
