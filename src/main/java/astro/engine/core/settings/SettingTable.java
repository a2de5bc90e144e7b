package astro.engine.core.settings;

import android.database.sqlite.SQLiteDatabase;

import astro.engine.databases.DataTable;
import astro.engine.databases.DatabaseColumn;
import astro.engine.databases.DatabaseHelper;
import astro.engine.databases.DatabaseTable;
import astro.engine.utils.extensions.CSString;

/**
 * This class contains all of the tasks that can be executed on a database
 * table.
 *
 */

public class SettingTable extends DatabaseTable {

	public static final String DATABASE_TAG = SettingTable.class.getName();
	public static final String TABLE_NAME = "Setting";
	public static final int VERSION = 1;

	public static final String COLUMN_NAME = "Name";
	public static final String COLUMN_VALUE = "Value";

	/**
	 * Constructor to pass in arguments to the super class
	 */
	public SettingTable() {
		super(TABLE_NAME, DATABASE_TAG, VERSION);

		// Name is the column that update, delete and select match on, so each setting name should
		// map to one row.
		add(new DatabaseColumn(COLUMN_NAME, true)); 	//PK, cannot be null
		add(new DatabaseColumn(COLUMN_VALUE, false));
	}

	/**
	 * This method invokes the abstract onCreate method on DatabaseTable
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * This method invokes the abstract onUpgrade method on DatabaseTable
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Insert into setting table from the given object
	 * @return The inserted row's id or -1 if an error occurred.
	 */
	public static long insert(String name, Object value) {
		// value is stored as its toString text. A null value throws NullPointerException before
		// any database call.
		final SettingTableEntry setting = new SettingTableEntry(name, value.toString());
		return setting.insert();
	}

	/**
	 * This is a select of a single item
	 */
	public static SettingTableEntry select(String name) {
		SettingTableEntry entry = null;

		final String sql = CSString.sqlFormat("SELECT * FROM {0} WHERE {1} = '{2}' LIMIT 1",
											  TABLE_NAME, COLUMN_NAME, name);
		final DatabaseHelper helper = DatabaseHelper.getInstance();
		final DataTable dt = helper.select(sql);

		// Only the first matching row is used. The result is null when no row has this name.
		if (dt.hasRows()) { entry = new SettingTableEntry(dt.get(0)); }

		return entry;
	}

	/**
	 * This is a select of all rows in the table
	 */
	public static DataTable selectAll() {
		final String sql = CSString.sqlFormat("SELECT * FROM {0}", TABLE_NAME);
		final DatabaseHelper helper = DatabaseHelper.getInstance();
		return helper.select(sql);
	}

	/**
	 * Clears the database table.
	 */
	public static void clear() {
		final DatabaseHelper helper = DatabaseHelper.getInstance();
		// Removes rows only. Values already held by a manager or by GlobalSettings are not
		// touched.
		helper.deleteAll(TABLE_NAME);
	}
}
