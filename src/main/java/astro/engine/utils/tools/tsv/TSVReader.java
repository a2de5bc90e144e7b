package astro.engine.utils.tools.tsv;

import android.content.Context;

import astro.engine.files.FileReader;
import astro.engine.files.IDisposable;
import astro.engine.handlers.exceptions.ReaderException;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A TSV reader will read lines of text using a TSV tokenized-structure
 */
public class TSVReader implements IDisposable
{
    //
    // Attributes
    //

    /**
     * The TSV separator
     */
    public static final String SEPARATOR = "\t";

    /**
     * The reader
     */
    private FileReader reader = null;

    /**
     * A collection of columns
     */
    private List<String> columns = null;


    //
    // Constructor
    //

    /**
     * Initialises the reader
     */
    public TSVReader() {}

    /**
     * Initialises the reader
     * 
     * @param context The context passed from Android
     * @param filename The filename to read from
     * @param hasHeadersInFile Whether headers are in the file
     * @param noOfHeaders The number of headers that should be in the file if not in the file
     * @throws ReaderException
     */
    public TSVReader(Context context, String filename, boolean hasHeadersInFile, int noOfHeaders) throws ReaderException
    {
        // Any ReaderException from opening or reading the header leaves the constructor, so no
        // half-opened instance is returned.
        this.openFromFile(context, filename, hasHeadersInFile, noOfHeaders);
    }


    //
    // Methods
    //

    /**
     * Opens a new tsv reader
     * 
     * @param context The context passed from Android
     * @param filename The filename to read from
     * @param hasHeadersInFile Whether headers are in the file
     * @param noOfHeaders The number of headers that should be in the file if not in the file
     * @throws ReaderException
     */
    public void openFromFile(Context context, String filename, boolean hasHeadersInFile, int noOfHeaders) throws ReaderException
    {
        // Open the reader
        reader = new FileReader(context, filename);

        // Identify the column names
        try
        {
            establishColumnNames(hasHeadersInFile, noOfHeaders);
        }
        catch (ReaderException e)
        {
            reader.dispose();
            throw e;
        }
    }

    /**
     * Reads a line from the TSV
     * 
     * @return A line from the TSV or null if there are no more lines to read
     * @throws ReaderException
     */
    public Map<String, String> readRow() throws ReaderException
    {
        // Verify file is opened
        if (reader == null)
        {
            // Without openFromFile (default constructor), this returns null just as at end of
            // file, so callers cannot tell the two apart.
            return null;
        }

        // Row to read
        String lineFile = null;

        // Read the line from the file
        if ((lineFile = reader.readLine()) != null)
        {
            // Verify there is a match
            String[] items = CSString.split(lineFile, SEPARATOR);
            // The column count comes from the header line or from noOfHeaders. Every row must
            // split into exactly that many fields, so with generated names noOfHeaders must match
            // the file's field count.
            if (items.length != columns.size())
            {
                throw new ReaderException(CSString.format("Unexpected number of columns encountered in row. Expected {0} but got {1}", columns.size(),
                    items.length));
            }
            // Generate a new row
            else
            {
                // Create a new row
                Map<String, String> row = new HashMap<String, String>();

                // Pass in the column names
                int count = 0;
                for (String column : columns)
                {
                    // Values are assigned by position. Duplicate header names keep the later
                    // column's value.
                    row.put(column, items[count++]);
                }

                // Return the row
                return row;
            }
        }

        // Function did not pass successfully
        return null;
    }

    /**
     * Establishes the column names
     * 
     * @param hasHeadersInFile Whether headers are in the file
     * @param noOfHeaders The number of headers that should be in the file if not in the file
     * @throws ReaderException
     */
    private void establishColumnNames(boolean hasHeadersInFile, int noOfHeaders) throws ReaderException
    {
        // Is the header in the file?
        if (hasHeadersInFile)
        {
            // Obtain the header from the file
            String headerLine = reader.readLine();

            // Are there columns
            if (CSString.isNullOrEmpty(headerLine))
            {
                // An empty file, or a blank first line, is rejected when headers are expected.
                throw new ReaderException("TSV file has no headers to read");
            }

            // Parse the line
            String[] headers = CSString.split(headerLine, SEPARATOR);

            // Read headers
            columns = new CSArrayList<String>(headers);
        }
        // If not in the file, generate each segment automatically
        else
        {
            // Names are generated as "0", "1", ... up to noOfHeaders - 1. Zero or a negative count
            // yields no columns.
            columns = new CSArrayList<String>();
            for (int i = 0; i < noOfHeaders; i++)
            {
                columns.add("" + i);
            }
        }
    }

    /**
     * Closes the reader
     */
    public void close()
    {
        // The reference is kept after disposal, so isDisposed defers to the reader's own state.
        if (reader != null)
        {
            reader.dispose();
        }
    }

    /**
     * Disposes the object from memory
     */
    @Override
    public void dispose()
    {
        // Close reader
        close();
    }

    /**
     * Returns whether the object has been disposed from memory
     */
    @Override
    public boolean isDisposed()
    {
        // A reader that was never opened counts as disposed.
        return (reader == null ? true : reader.isDisposed());
    }
}
