package astro.engine.utils.tools.segment;

import android.content.Context;

import astro.engine.files.FileReader;
import astro.engine.files.IDisposable;
import astro.engine.handlers.exceptions.ReaderException;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSArrays;
import astro.engine.utils.extensions.CSString;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A segment reader will read lines of text using a segmentized structure
 */
public class SegmentReader implements IDisposable
{
    //
    // Attributes
    //

    /**
     * The segment lengths of the columns
     */
    private int[] segmentLengths = null;

    /**
     * The length of each line
     */
    private int lineLength = 0;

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
    public SegmentReader() {}

    /**
     * Initialises the reader
     * 
     * @param context The context passed from Android
     * @param filename The filename to read from
     * @param segmentLengths The segment lengths
     * @param hasHeadersInFile Whether headers are in the file
     * @param noOfHeaders The number of headers that should be in the file if not in the file
     * @throws ReaderException
     */
    public SegmentReader(Context context, String filename, int[] segmentLengths, boolean hasHeadersInFile, int noOfHeaders) throws ReaderException
    {
        // Any ReaderException from opening or reading the header leaves the constructor, so no
        // half-opened instance is returned.
        this.openFromFile(context, filename, segmentLengths, hasHeadersInFile, noOfHeaders);
    }


    //
    // Methods
    //

    /**
     * Opens a new segment reader
     * 
     * @param context The context passed from Android
     * @param filename The filename to read from
     * @param segmentLengths The segment lengths
     * @param hasHeadersInFile Whether headers are in the file
     * @param noOfHeaders The number of headers that should be in the file if not in the file
     * @throws ReaderException
     */
    public void openFromFile(Context context, String filename, int[] segmentLengths, boolean hasHeadersInFile, int noOfHeaders) throws ReaderException
    {
        // Inject instance
        this.segmentLengths = segmentLengths;
        // The expected fixed line width is the sum of all segment widths. For example, widths {4,
        // 10, 2} give 16. It is checked exactly against the header line and reported when a row
        // fails to split.
        lineLength = CSArrays.sum(segmentLengths);

        // Open the reader
        reader = new FileReader(context, filename);

        // Identify the column names
        try
        {
            establishColumnNames(hasHeadersInFile, noOfHeaders);
        }
        catch (ReaderException e)
        {
            close();
            throw e;
        }
    }

    /**
     * Reads a line from the segment
     * 
     * @return A line from the segment or null if there are no more lines to read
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
        String line = null;

        // Read the line from the file
        if ((line = reader.readLine()) != null)
        {
            // Verify there is a match
            String[] items = CSString.split(line, segmentLengths);
            // A null from the split is reported as a line-length mismatch against lineLength.
            if (items == null)
            {
                throw new ReaderException(CSString.format("Line length in line file is incorrect. Expected {0} but got {1}", lineLength, line.length()));
            }
            // Verify enough columns exist
            else if (items.length != columns.size())
            {
                // With generated column names, noOfHeaders must equal segmentLengths.length, or
                // every row is rejected here.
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
                // Values are assigned by position, so column order must match segment order.
                // Duplicate header names keep the later column's value.
                for (String column : columns)
                {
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

            // Are there columns?
            if (CSString.isNullOrEmpty(headerLine))
            {
                // An empty file, or a blank first line, is rejected when headers are expected.
                throw new ReaderException("Line file has no headers to read");
            }
            // Verify there is a match
            else if (headerLine.length() != lineLength)
            {
                // The header must be exactly as wide as the segments add up to; shorter and longer
                // lines both fail.
                throw new ReaderException(CSString.format("Line length in line file is incorrect. Expected {0} but got {1}", lineLength,
                    headerLine.length()));
            }

            // Read each section
            columns = new CSArrayList<String>();
            // currentLength is the start offset of each segment. For example, widths {4, 10} take
            // header characters 0-3 and 4-13.
            for (int i = 0, currentLength = 0; i < segmentLengths.length; i++)
            {
                // Add to the column
                columns.add(CSString.substring(headerLine, currentLength, segmentLengths[i]));
                currentLength += segmentLengths[i];
            }
        }
        // If not in the file, generate each segment automatically
        else
        {
            columns = new CSArrayList<String>();
            // Names are generated as "0", "1", ... up to noOfHeaders - 1. Zero or a negative count
            // yields no columns.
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
