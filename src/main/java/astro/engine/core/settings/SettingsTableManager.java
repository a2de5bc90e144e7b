/*
 * Keeps settings in the Setting database table, using a single shared instance that getInstance
 * creates on first call. read copies each row's Name and Value through the inherited set, filling
 * both the in-memory map and GlobalSettings. save writes each in-memory entry back by name,
 * inserting new names and updating existing ones, and mirrors it into GlobalSettings.
 */
package astro.engine.core.settings;

import astro.engine.databases.DataRow;
import astro.engine.databases.DataTable;

import java.util.Set;

/**
 * This conducts interactions for the user's settings.
 *
 *
 */
public class SettingsTableManager extends SettingsManager {

    private static SettingsTableManager mInstance = null;

    /**
     * Default Constructor
     *
     */
    private SettingsTableManager() {
        super();
    }

    public static SettingsTableManager getInstance() {
        if (mInstance == null) {
            mInstance = new SettingsTableManager();
        }
        return mInstance;
    }

    @Override
    public boolean read() {
        boolean result = true;
        super.read();

        try {
            final DataTable rows = SettingTable.selectAll();
            // A null or empty table leaves settings unchanged and read still returns true.
            if (rows != null && rows.hasRows()) {
                for (DataRow row : rows) {
                    set(row.getString(SettingTable.COLUMN_NAME),
                            row.getString(SettingTable.COLUMN_VALUE));
                }
            }
        } catch (Exception ex) {
            // A database failure returns false; rows set before it stay in memory.
            result = false;
        }

        return result;
    }

    @Override
    public void clear() {
        // Empties only the table; the in-memory map and GlobalSettings keep their entries.
        SettingTable.clear();
    }

    /** this will write the setting data from memory to the settings table */
    @Override
    public boolean save() {
        boolean result = false;

        try {
            final Set<String> keys = getSettingNames();

            for (String key : keys) {
                final Object value = get(key);
                // Looking the name up first picks insert for a new name and update for an existing
                // one, since update alone matches no row for a new name.
                final SettingTableEntry setting = SettingTable.select(key);
                if (setting == null) {
                    SettingTable.insert(key, value);
                } else{
                    setting.setValue(value.toString());
                    setting.update();
                }
                GlobalSettings.set(key, value);
            }
            // True only when no key raised an exception.
            result = true;
        } catch (Exception ex) {

        }

        return result;
    }
}
