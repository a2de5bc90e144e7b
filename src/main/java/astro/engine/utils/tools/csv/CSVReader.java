/*
 * Reads comma-separated text from a file one row at a time and turns each row into a map from
 * column name to field text. openFromFile opens the FileReader and fixes the column names, taken
 * either from the first line or as the numbers 0 up to noOfHeaders - 1. readRow must follow it,
 * and it returns null when no reader is open or the file has no more lines. Each line is split by
 * the two parseFields overloads, which step from separator to separator and unquote quoted fields
 * with the help of findSingleQuote.
 */
package astro.engine.utils.tools.csv;

import android.content.Context;

import astro.engine.components.Pair;
import astro.engine.files.FileReader;
import astro.engine.files.IDisposable;
import astro.engine.handlers.exceptions.ReaderException;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.primitives.CharString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CSVReader implements IDisposable {
	public static final char QUOTE_CHAR = '\"';
	public static final String QUOTE = "\"";
	public static final String SEPARATOR = ",";

	private FileReader reader = null;
	private List<String> columns = null;
	
	public CSVReader() {};

	/**
	 * Opens the file at once, so a missing or empty header line makes construction throw.
	 */
	public CSVReader(Context context, String filename, boolean hasHeadersInFile, int noOfHeaders) throws ReaderException {
		openFromFile(context, filename, hasHeadersInFile, noOfHeaders);
	}
	
	public void openFromFile(Context context, String filename, boolean hasHeadersInFile, int noOfHeaders) throws ReaderException {
		// Disposes any reader left open by an earlier call before the new one replaces it.
		close();
		reader = new FileReader(context, filename);
		try {
			establishColumnNames(hasHeadersInFile, noOfHeaders);
		} catch (ReaderException e) {
			// If the header line cannot be read, the new reader is disposed and cleared, so
			// readRow then returns null instead of reading rows.
			reader.dispose();
			reader = null;
			throw e;
		}
	}

	public Map<String, String> readRow() throws ReaderException {
		if (reader == null)
			return null;

		String line = reader.readLine();
		if (line == null)
			return null;

		String[] items = parseFields(line).toArray(new String[0]);
		// A row must have exactly as many fields as there are columns, or the whole read fails.
		if (items.length != columns.size())
			throw new ReaderException(
					CSString
							.format("Unexpected number of columns encountered in row. Expected {0} but got {1}",
									columns.size(), items.length));

		Map<String, String> result = new HashMap<String, String>();

		int count = 0;
		// Fields are paired with columns by position, so the header order decides which value goes
		// to which key.
		for (String column : columns)
			result.put(column, items[count++]);

		return result;
	}

	
	private void establishColumnNames(boolean hasHeadersInFile, int noOfHeaders) throws ReaderException {
		if (hasHeadersInFile) {
			String headerLine = reader.readLine();
			// A missing or empty first line is rejected, because there would be no column names.
			if (CSString.isNullOrEmpty(headerLine))
				throw new ReaderException("CSV file has no headers to read");

			String[] headers = parseFields(headerLine).toArray(new String[0]);

			columns = new CSArrayList<String>(headers);
		}
		else {
			columns = new CSArrayList<String>();
			// Without a header line, the names are the indexes as text; for example, noOfHeaders 3
			// gives "0", "1" and "2".
			for (int i = 0; i < noOfHeaders; i++)
				columns.add(i + "");
		}
	}

	private ArrayList<String> parseFields(String data) {
		ArrayList<String> result = new ArrayList<String>();

		// Starts at -1 because the inner overload steps past the position it is given before it
		// reads. Each returned position is a separator or the end of the line. Example: "a,"
		// yields "a" (position 1), then "" (position 2), which stops the loop. An empty line
		// yields one empty field.
		int index = -1;
		do {
			Pair<String,Integer> temp = parseFields(data, index);
			result.add(temp.Item1);

			index = temp.Item2;
		} while (index < data.length());

		return result;
	}

	// Reads the field that follows position index; returns its value and the position of the next separator
	private Pair<String,Integer> parseFields(String data, int index) {
		Pair<String,Integer> result = new Pair<String,Integer>();

		// A position on the last character means the line ends with a separator, so the last field
		// is empty.
		if (index == data.length() - 1) {
			result.Item1 = "";
			result.Item2 = index + 1;
			return result;
		}

		index++;
		CharString dataChar = new CharString(data);

		if (dataChar.get(index) == QUOTE_CHAR) // quoted value
		{
			// A lone quote as the final character becomes the value itself.
			if (index == dataChar.length() - 1) // quote at end of line
			{
				result.Item1 = QUOTE;
				result.Item2 = index + 1;
				return result;
			}

			// If no closing quote exists, findSingleQuote returns the line length, so the value
			// runs to the end of the line.
			int endPos = findSingleQuote(dataChar, index + 1);
			// Doubled quotes collapse. Example: "a""b" gives a"b, because findSingleQuote skips
			// the pair at positions 2 and 3 and stops at position 5.
			result.Item1 = data.substring(index + 1, endPos)
					.replaceAll(QUOTE + QUOTE, QUOTE);
			// The next position is the character after the closing quote, which is expected to be
			// the separator.
			result.Item2 = endPos + 1;
		} else {
			int commaPos = data.indexOf(SEPARATOR, index);
			if (commaPos == -1) // last parameter
			{
				result.Item1 = data.substring(index);
				result.Item2 = dataChar.length();
			} else {
				result.Item1 = data.substring(index, commaPos);
				result.Item2 = commaPos;
			}
		}

		return result;
	}

	// Finds the closing quote, skipping escaped (doubled) quotes
	private int findSingleQuote(CharString data, int startIndex) {
		int index = startIndex - 1;

		do {
			index++;
			if (index >= data.length())
				break;

			if (data.get(index) != QUOTE_CHAR)
				continue;

			if (index >= data.length() - 1)
				break;

			if (data.get(index + 1) != QUOTE_CHAR)
				break;

			index++;
		} while (true);

		return index;
	}

	/**
	 * The reference is kept after disposal, so isDisposed then reports the reader's own state.
	 */
	public void close() {
		if (reader != null)
			reader.dispose();
	}

	@Override
	public void dispose() {
		close();
	}

	@Override
	public boolean isDisposed() {
		// Also true when no file was ever opened or when opening failed at the header line.
		if (reader == null)
			return true;

		return reader.isDisposed();
	}
}
