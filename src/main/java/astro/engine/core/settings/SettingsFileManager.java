/*
 * Keeps one user's settings in a two-column TSV file with Name and Value columns, using a single
 * shared instance that getInstance creates on first call. read replays each file row through the
 * inherited set, so every value lands both in the in-memory map and in GlobalSettings. save walks
 * the in-memory map, builds the file rows and mirrors each value into GlobalSettings before
 * writing the file. clear acts only on the file, not on the in-memory map or GlobalSettings.
 */
package astro.engine.core.settings;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.FileManager;
import astro.engine.utils.tools.tsv.TSVBuilder;
import astro.engine.utils.tools.tsv.TSVReader;

import java.util.Map;

/**
 * This conducts interactions for a single user's settings stored in a file.
 */
 public class SettingsFileManager extends SettingsManager {

    //region variables

    public static final String COLUMN_NAME = "Name";
    public static final String COLUMN_VALUE = "Value";

    /**
     * Shared instance; the filename given on the first getInstance call binds it, and later calls
     * with another name still return this same instance.
     */
    private static SettingsFileManager mInstance = null;
    private String mFilename = "";

    //endregion

    //region constructors

    /**
     * Default Constructor
     *
     */
    private SettingsFileManager(String filename) {
        super();
        mFilename = filename;
    }

    public static SettingsFileManager getInstance(String filename) {
        if (mInstance == null) {
            mInstance = new SettingsFileManager(filename);
        }
        return mInstance;
    }

    //endregion

    //region public methods


    @Override
    public boolean read() {
        boolean result = true;
        // The base read only makes sure the inherited map exists; its false result is ignored
        // here.
        super.read();

        try {
            TSVReader tsvReader = new TSVReader(
                    GlobalContext.getInstance().getContext(), mFilename, true, 2);

            try {
                Map<String, String> rowMap;
                String key, value;
                while (true) {
                    // A null row marks the end of the file and ends the loop.
                    rowMap = tsvReader.readRow();
                    if (rowMap == null) {
                        break;
                    } else {
                        key = rowMap.get(COLUMN_NAME);
                        value = rowMap.get(COLUMN_VALUE);
                        set(key, value);
                    }
                }
            } finally {
                // If reading throws, the reader is still disposed and read returns false. Rows read
                // before the failure stay set.
                tsvReader.dispose();
            }
        } catch (Exception ex) {
            // Any failure in opening or reading the file makes read return false.
            result = false;
        }

        return result;
    }

    /** indicates whether the file exists or not */
    public boolean exists() {
        return FileManager.exists(
                GlobalContext.getInstance().getContext(), mFilename);
    }

    @Override
    public void clear() {
        FileManager.clear(
                GlobalContext.getInstance().getContext(), mFilename);
    }

    @Override
    public boolean save() {
        boolean result = false;

        try {
            // The header columns match the names read looks up, so a saved file can be read back.
            TSVBuilder tsvBuilder = new TSVBuilder(new String[]{ COLUMN_NAME, COLUMN_VALUE});

            for (String key : getSettingNames()) {
                Object value = get(key);
                // A null value throws here; the catch turns that into a false result, and the file
                // is not written.
                tsvBuilder.addRow(new String[]{key, value.toString()});
                // GlobalSettings is updated before saveToFile runs, so a failed write still leaves
                // it holding the new values.
                GlobalSettings.set(key, value);
            }
            tsvBuilder.saveToFile(GlobalContext.getInstance().getContext(), mFilename);
            // Reached only if building and writing the file threw nothing.
            result = true;
        } catch (Exception ex) {

        }

        return result;
    }

    //endregion
}
