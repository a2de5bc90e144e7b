package astro.engine.core.settings;

import android.content.ContentValues;

import astro.engine.databases.DataRow;
import astro.engine.databases.DatabaseHelper;
import astro.engine.databases.IDatabaseObject;
import astro.engine.utils.extensions.CSString;

/**
 * This class acts as an entry to the setting table. It
 * will only have basic operations relevant to the data. Any updates it
 * will be top-level call to the settings manager.
 *
 */

public class SettingTableEntry implements IDatabaseObject{

	/**
	 * A SettingTableEntry built from a null DataRow keeps these defaults: an empty name and a null
	 * value.
	 */
	private String mName = "";
	private String mValue = null;

	/**
	 * Default, widely recommended constructor. All settings should be identified
	 * by their unique name and have a set value.
	 *
	 * @param name
	 * @param value
	 */
	public SettingTableEntry(String name, String value) {
		mName = name;
		mValue = value;
	}

	/**
	 * Constructor that initializes all data from a pre-built DataRow. If the row cannot
	 * be parsed correctly, initialization will not proceed normally.
	 *
	 * @param row The row where the data will be read from
	 */
	public SettingTableEntry(DataRow row) {
		set(row);
	}

	/**
	 * Retrieves the name for this setting.
	 *
	 * @return The name of the setting
	 */
	public String getName() { return mName; }

	/**
	 * Updates the value of this setting.
	 *
	 * @param value New value of the setting.
	 */
	public void setValue(Object value) {
		// Values are kept as text, so typed values come back only through their string form. A
		// null value throws NullPointerException.
		mValue = value.toString();
	}

	/**
	 * Retrieves the value for this setting.
	 *
	 * @return The value of the setting
	 */
	public String getValue() {
		return mValue;
	}

	/**
	 * Sets the data for this instance from a given data row. This allows for a transparent
	 * data import to the object.
	 *
	 * @param row The row where data will be read from. If null, call will be ignored.
	 */
	public void set(DataRow row) {
		if (row != null) {
			mName = row.getString(SettingTable.COLUMN_NAME);
			mValue = row.getString(SettingTable.COLUMN_VALUE);
		}
	}

	/**
	 * Updates the database row with the current object data.
	 *
	 * @return If positive (or 0), the number of updated rows.
	 * If negative, rows could not be updated.
	 */
	public int update() {
		final ContentValues values = new ContentValues();
		values.put(SettingTable.COLUMN_NAME, mName);
		values.put(SettingTable.COLUMN_VALUE, mValue);

		// The name is bound through the ? placeholder, so every row with this name is updated.
		final String where = CSString.sqlFormat("{0} =?", SettingTable.COLUMN_NAME);
		final String[] whereData = new String[] { mName };

		final DatabaseHelper helper = DatabaseHelper.getInstance();
		// A result of 0 means no row has this name. update never inserts a missing row.
		return helper.update(SettingTable.TABLE_NAME, values, where, whereData);
	}

	/**
	 * Inserts the current entry into the given table.
	 *
	 * @return A new row id or value smaller than 0 when error occurred during insertion
	 * or if row is undefined (ID has not been set or processed).
	 */
	public long insert() {
		final ContentValues values = new ContentValues();
		values.put(SettingTable.COLUMN_NAME, mName);
		values.put(SettingTable.COLUMN_VALUE, mValue);

		//Create the entry in the DB
		final DatabaseHelper helper = DatabaseHelper.getInstance();
		// Inserting a name that already has a row can fail and return a negative id.
		// SettingsTableManager.save selects first to avoid that.
		return helper.insert(SettingTable.TABLE_NAME, values);
	}

	/**
	 * Deletes the object from the database
	 */
	public void delete() {
		final DatabaseHelper helper = DatabaseHelper.getInstance();

		final String where = CSString.sqlFormat("{0} =?", SettingTable.COLUMN_NAME);
		final String[] whereData = new String[] { mName };

		// The delete result is ignored. Deleting a name with no row does nothing.
		helper.delete(SettingTable.TABLE_NAME, where, whereData);
	}

	/**
	 * Refresh the data by fetching it again from the database.
	 */
	public void refresh() {
		// Looks up the row by the current name. If the row no longer exists, both fields stay as
		// they are.
		final SettingTableEntry row = SettingTable.select(mName);
		if (row != null) {
			mName = row.getName();
			mValue = row.getValue();
		}
	}
}
