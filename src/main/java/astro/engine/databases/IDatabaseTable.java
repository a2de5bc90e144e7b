package astro.engine.databases;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * A version of 0 makes SQLDatabase skip the table entirely. Versions are summed into the database
 * version, so lowering one lowers the total. The tag keys the stored version record, so it must be
 * unique per table and stable across versions. onCreate runs right after toCreateString is
 * executed on db. onUpgrade runs only when the stored version is below getVersion, and newVersion
 * receives this table's version.
 */
public interface IDatabaseTable
{
    /**
     * Gets the tag mapping value for the table
     * 
     * @return The table tag
     */
    public String getDatabaseTag();
    
    /**
     * Gets the name for the table
     * 
     * @return The table name
     */
    public String getTableName();

    /**
     * Sets the name for the table
     * 
     * @param name The table name
     */
    public void setTableName(String name);

    /**
     * Gets the full database version of the table
     * 
     * @return The full database version of the table
     */
    public int getVersion();
    
    /**
     * Gets a column from this table
     * 
     * @param index Index of the column
     * @return The column at the specified index
     */
    public DatabaseColumn get(int index);

    /**
     * Gets the Columns in this table
     * 
     * @return The Columns in this table
     */
    public List<DatabaseColumn> getColumns();

    /**
     * Gets the primary key for this table
     * 
     * @return The primary key for the table
     */
    public DatabaseColumn getPrimaryKey();
    
    /**
     * Adds a new column to the table
     * 
     * @param col Column to add
     */
    public void add(DatabaseColumn col);
    
    /**
     * Adds a new column to the table
     * 
     * @param index Index to add the column at
     * @param col Column to add
     */
    public void add(int index, DatabaseColumn col);

    /**
     * Removes a column from the table
     * 
     * @param index Index of the column
     */
    public void remove(int index);
    
    /**
     * Removes a column from the table
     * 
     * @param col Column to remove
     */
    public void remove(DatabaseColumn col);
    
    /**
     * Creates the table create string
     * 
     * @return The table create string
     */
    public String toCreateString();
    
    /**
     * Creates the table drop string
     * 
     * @return The table drop string
     */
    public String toDropString();
    
    /**
     * A callback for when the table is created. Implementation allows for
     * setting up default data to be inserted into the table
     */
    public void onCreate(SQLiteDatabase db);
    
    /**
     * A callback for when the table is to be upgraded. Implementation allows for
     * setting up conversion from one version to another
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
