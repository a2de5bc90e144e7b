package astro.engine.utils.tools.tsv;

import android.content.Context;

import astro.engine.files.FileManager;
import astro.engine.files.FileMode;
import astro.engine.handlers.exceptions.BuilderException;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A TSV builder provides a simplistic means to store and retrieve data in memory and in text form
 */
public class TSVBuilder
{
    //
    // Attributes
    //

    /**
     * The TSV separator
     */
    private char[] SEPARATOR = {'\t'};

    /**
     * The character to convert the separator to
     */
    private char CONVERT_TO = ' ';

    /**
     * The headers
     */
    private CSArrayList<String> headers = null;

    /**
     * A collection of rows containing tsv lines
     */
    private CSArrayList<String> rows = null;

    /**
     * Whether writing headers is enabled or not
     */
    private boolean headersEnabled = true;


    //
    // Constructors
    //

    /**
     * Initialises the object
     */
    public TSVBuilder() {
        // Generate resources
        initialise();
    }

    /**
     * Initialises the object with data from the given text
     * 
     * @param context The context passed from Android
     * @param filename The filename to read from
     * @throws BuilderException
     */
    public TSVBuilder(Context context, String filename) throws BuilderException
    {
        // Generate resources
        initialise();

        // Read the text file
        ArrayList<String> file = FileManager.read(context, filename);
        // A missing or empty file leaves the builder with no headers and no rows, and headers
        // still enabled.
        if (file == null || file.size() <= 0)
        {
            return;
        }

        // Set the headers
        addHeaders(split(file.get(0)));

        // Enumerate the lines and add each row
        for (int i = 1; i < file.size(); i++)
        {
            // Add the row
            addRow(split(file.get(i)));
        }
    }

    /**
     * Initialises the object TSVBuilder
     * 
     * @param headers The header names to use when writing
     */
    public TSVBuilder(String[] headers) {
        // Generate resources
        initialise();

        // Set the headers
        addHeaders(headers);
    }

    /**
     * Initialises the object TSVBuilder
     * 
     * @param headers The header names to use when writing
     * @param rowItems The row items to add after forming the initial headers
     * @throws BuilderException
     */
    public TSVBuilder(String[] headers, String[][] rowItems) throws BuilderException
    {
        // Generate resources
        initialise();

        // Set the headers
        addHeaders(headers);

        // Enumerate each row
        for (int i = 0; i < rowItems.length; i++)
        {
            // A row whose width differs from the header count aborts construction with
            // BuilderException.
            addRow(rowItems[i]);
        }
    }


    //
    // Initialisers
    //

    /**
     * Generates resources for use
     */
    private void initialise()
    {
        // Generate resources
        headers = new CSArrayList<String>();
        // Every constructor calls this first, so the other methods may assume both lists are
        // non-null.
        rows = new CSArrayList<String>();
    }

    /**
     * Parses a string as a tsv
     * 
     * @param value The string to parse
     * @return The parsed line from TSV format
     */
    public String[] split(String value)
    {
        // This must split on the same tab that generateTSVLine joins with, or stored rows would
        // not round-trip.
        return (CSString.split(value, "\t"));
    }

    /**
     * Replaces the separator characters
     * 
     * @param value The string to replace the characters in
     * @return The formed tsv line including the necessary replacement of items
     */
    public String replace(String value)
    {
        // Only the first separator character is used. Tabs inside a value become spaces so a value
        // can never shift later columns; for example "a\tb" is stored as "a b". A null value
        // throws NullPointerException.
        return (value.replace(SEPARATOR[0], CONVERT_TO));
    }


    //
    // Methods
    //

    /**
     * Adds a TSV header item
     * 
     * @param value The header value
     */
    public void addHeader(String value)
    {
        // Add the header value
        headers.add(value);

        // Add an extra character to each row
        rowPadding(1);
    }

    /**
     * Adds a number of TSV headers
     * 
     * @param values The header values
     */
    public void addHeaders(String[] values)
    {
        // Add the header values
        headers.addAll(values);

        // Add an extra character to each row
        rowPadding(values.length);
    }

    /**
     * Adds a row to the TSV structure
     * 
     * @param items The row of values to add after replacing the relevant characters
     * @throws BuilderException
     */
    public void addRow(String[] items) throws BuilderException
    {
        // Validate the items
        if (headersEnabled && items.length != headers.size())
        {
            // The width is only checked while headers are enabled; with headers disabled, rows of
            // any width are accepted. The exception is raised for too many items as well as too
            // few.
            throw new BuilderException(CSString.format("Not enough items passed. Expected {0} but got {1}", headers.size(), items.length));
        }

        // Replace the values
        rows.add(generateTSVLine(items));
    }

    /**
     * Adds a number of rows to the TSV structure
     * 
     * @param rowItems The rows of values to add after replacing the relevant characters
     * @throws BuilderException
     */
    public void addRows(String[][] rowItems) throws BuilderException
    {
        // Enumerate each row and add
        for (String[] items : rowItems)
        {
            // Rows are added one at a time, so a failing row leaves the earlier rows of the batch
            // in place.
            addRow(items);
        }
    }

    /**
     * Adds a row to the TSV structure
     * 
     * @param items The row of values to add after replacing the relevant characters in a label value format
     * @throws BuilderException
     */
    public void addRow(HashMap<String, String> items) throws BuilderException
    {
        // Validate the headers
        if (!headersEnabled)
        {
            // The map form needs header names to put values in column order, so it is refused
            // while headers are disabled.
            throw new BuilderException("Headers are disabled, cannot perform this function");
        }
        // Validate the items
        else if (items.size() != headers.size())
        {
            // Only the count is compared here; values are then looked up by header name.
            throw new BuilderException(CSString.format("Not enough items passed. Expected {0} but got {1}", headers.size(), items.size()));
        }

        // Append the items to a string array
        String[] _items = new String[items.size()];
        // Column order follows the headers list, not the map's iteration order.
        for (int i = 0; i < headers.size(); i++)
        {
            // Every header must have a matching key
            if (!items.containsKey(headers.get(i)))
            {
                throw new BuilderException(CSString.format("Missing item for header {0}", headers.get(i)));
            }

            // Add the item
            _items[i] = items.get(headers.get(i));
        }

        // Replace the new string array
        rows.add(generateTSVLine(_items));
    }

    /**
     * Removes all rows from the TSVBuilder as well as keeping the headers intact, thus only removing all row items
     */
    public void clearRows()
    {
        // Clear all rows from the builder
        rows.clear();
    }

    /**
     * Removes all rows and headers from the TSVBuilder
     */
    public void clearHeaders()
    {
        // Clear the headers and rows array from the builder
        headers.clear();
        // Rows are cleared as well, because each row's field count is tied to the headers.
        rows.clear();
    }

    /**
     * Returns whether a header value exists in the TSV builder
     * 
     * @return True if the item exists, otherwise False
     */
    public boolean containsHeader(String header)
    {
        // Perform function
        return (headers.contains(header));
    }

    /**
     * Returns the index of a header value, which is position dependent
     * 
     * @return The index or -1 if it was not found
     */
    public int indexOfHeader(String header)
    {
        // The result is a position in the headers list, which is also the field index inside each
        // stored row.
        return (headers.indexOf(header));
    }

    /**
     * Returns a row from the TSV builder that matches the given parameters
     * 
     * @param index The row index
     * @return The row as a label-value format
     */
    public Map<String, String> getRow(int index)
    {
        // Row to save
        HashMap<String, String> row = new HashMap<String, String>();

        // Enumerate row and get the items
        String[] rowItems = split(rows.get(index));

        // Iterate the headers and save each value
        for (int i = 0; i < headers.size(); i++)
        {
            // Fields are paired with headers by position. Duplicate header names keep the value of
            // the later column.
            row.put(headers.get(i), rowItems[i]);
        }

        // Return the row
        return (row);
    }

    /**
     * Returns the value of a row that matches the given parameters
     * 
     * @param index The row index
     * @param header The column header
     * @return The column value on the given row
     */
    public String getRowItem(int index, String header)
    {
        // Get the index of the header we want
        int hi = this.indexOfHeader(header);

        // Search through only the found headers if there are any
        String[] items = split(rows.get(index));

        // Get item at the found header index
        return items[hi];
    }

    /**
     * Sets the value of a row that matches the given parameters
     * 
     * @param index The row index
     * @param header The column header
     * @param value The value to set the column value to
     */
    public void setRowItem(int index, String header, String value)
    {
        // Get the index of the header we want
        int hi = this.indexOfHeader(header);

        // Search through only the found headers if there are any
        String[] items = split(rows.get(index));

        // Get item at the found header index
        items[hi] = replace(value);

        // Update the row
        rows.set(index, generateTSVLine(items));
    }

    /**
     * Returns a column from the TSV builder that matches the given parameters
     * 
     * @param header The column header
     * @return The column values of every row
     */
    public List<String> getColumn(String header)
    {
        // Column to return
        ArrayList<String> column = new ArrayList<String>();

        // Populate column
        for (int i = 0; i < rows.size(); i++)
        {
            // Each call splits one stored row again, so a column read costs one split per row.
            column.add(this.getRowItem(i, header));
        }

        // Return the column
        return (column);
    }

    /**
     * Returns a column from the TSV builder that matches the given parameters
     * 
     * @param index The column index
     * @return The column values of every row
     */
    public List<String> getColumn(int index)
    {
        // Return the column
        return (this.getColumn(headers.get(index)));
    }

    /**
     * Generates a line for the TSV format using the given list of items
     * 
     * @param items The items to replace the tsv separator with before generating the line
     * @return An tsv corrected line
     */
    public String generateTSVLine(String[] items)
    {
        // Build the line
        String temp = "";
        // Items are joined with single tabs and no trailing separator. For example {"a", "b\tc"}
        // gives "a\tb c", and an empty array gives "".
        for (int i = 0; i < items.length; i++)
        {
            // Each value has its tabs replaced before joining, so the field count equals
            // items.length.
            temp += replace(items[i]);
            if (i != items.length - 1)
            {
                temp += SEPARATOR[0];
            }
        }

        // Return the result
        return (temp);
    }

    /**
     * Saves the TSV file
     * 
     * @param context The context passed from Android
     * @param filename The filename to save the TSV file as
     */
    public void saveToFile(Context context, String filename)
    {
        // Write the output
        FileManager.write(context, filename, toString(), FileMode.OVERWRITE);
    }

    /**
     * Appends the TSV file to new or existing file
     * 
     * @param context The context passed from Android
     * @param filename The filename to append the TSV file to
     */
    public void appendToFile(Context context, String filename)
    {
        // Write the output
        FileManager.append(context, filename, toString());
    }

    /**
     * Returns the TSVBuilder in string format
     */
    @Override
    public String toString()
    {
        // TSV string
        String hdrs = "", rws = "";

        // Parse the headers
        String[] _headers = new String[headers.size()];
        // Headers are copied to an array so the header line goes through generateTSVLine, which
        // also replaces tabs in header names.
        for (int i = 0; i < headers.size(); i++)
        {
            _headers[i] = headers.get(i);
        }
        hdrs = generateTSVLine(_headers);

        // Iterate the rows and build
        for (int i = 0; i < rows.size(); i++)
        {
            // Append the row
            rws += rows.get(i);

            // Not the last row? Add new line
            if (i != rows.size() - 1)
            {
                // Newlines go only between rows, so the output has no trailing newline. With no
                // rows it ends right after the header line and one newline.
                rws += "\n";
            }
        }

        // Return the total string
        return (headersEnabled ? hdrs + "\n" : "") + rws;
    }

    /**
     * Adds padding characters to the TSV rows
     * 
     * @param noOfHeadersAdded The number of headers that have been added after
     */
    private void rowPadding(int noOfHeadersAdded)
    {
        // Save padding
        if (rows.size() == 0)
        {
            // With no rows there is nothing to widen, since rows are padded only when headers are
            // added after them.
            return;
        }

        // Prepare padding
        String pad = "";
        // One tab is built per added header. For example, adding 2 headers gives "\t\t", turning
        // row "a\tb" into "a\tb\t\t" with two empty fields.
        for (int p = 0; p < noOfHeadersAdded; p++)
        {
            pad += SEPARATOR[0];
        }

        // Iterate the rows and add padding
        for (int i = 0; i < rows.size(); i++)
        {
            // Each existing row is rewritten so its field count stays equal to the header count.
            rows.set(i, rows.get(i) + pad);
        }
    }

    /**
     * Enables the ability to write headers
     * 
     * @param value Whether it is enabled or not
     */
    public void enableHeaders(boolean value)
    {
        // Disabling leaves the header line out of the text, skips the width check for array rows and
        // makes the map form of addRow throw.
        headersEnabled = value;
    }

    /**
     * Returns the enabled header flag
     */
    public boolean headersEnabled()
    {
        return (headersEnabled);
    }
}
