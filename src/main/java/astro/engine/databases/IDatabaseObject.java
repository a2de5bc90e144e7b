package astro.engine.databases;

/**
 * DatabaseWriter's object overloads call these methods directly, so each implementation picks its
 * own table and connection.
 */
public interface IDatabaseObject
{
    /**
     * Loads up this object with values from a datarow
     */
    public abstract void set(DataRow row);

    /**
     * Updates this row in the database object into a data 
     * table<br/>
     * <b>Usage:</b> int <i>x</i> = partialTempVersion.update();
     */
    public abstract int update();
    
    /**
     * Inserts this row in the database object into a data 
     * table<br/>
     * <b>Usage:</b> <i>x</i> = partialFull.insert();<br/>
     * <b>Note:</b> Used when creating a new record or datarow in 
     * a table
     */
    public abstract long insert();
    
    /**
     * Deletes this row in the database object from a data 
     * table<br/>
     * <b>Usage:</b> partialFull.delete();
     */
    public abstract void delete();

    /**
     * Refreshes the data of this partial object by re-reading
     * it in this database
     */
    public abstract void refresh();
}
