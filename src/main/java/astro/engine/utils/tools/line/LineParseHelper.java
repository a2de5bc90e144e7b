/*
 * Turns text written by LineFormatter back into LineNode records in a single pass over its lines.
 * Two flags track whether the scan is inside the headers block or a lines block. The headers are
 * read once. Each lines block then fills a template node value by value in header order, and a
 * copy of the template is appended when the block closes.
 */
package astro.engine.utils.tools.line;

import astro.engine.utils.extensions.CSString;

import java.util.ArrayList;
import java.util.List;

public abstract class LineParseHelper {
	/**
	 * Each line is trimmed and empty lines outside a lines block are skipped. Tags are compared in
	 * lower case, but header names keep their case. Text outside a block is ignored.
	 */
	public static List<LineNode> parse(String source) {
		String[] array = CSString.toArray(source, "\n");
		ArrayList<LineNode> list = new ArrayList<LineNode>();
		
		ArrayList<String> headers = new ArrayList<String>(); 
		// The template starts with each header mapped to "". Each value line then overwrites one
		// entry.
		LineNode cloner = new LineNode();
		
		boolean isHeader = false;
		boolean isLine = false;
		int headerCount = 0;
		int lineCounter = 0;
		for (int i = 0; i < array.length; i ++) {
			String line = array[i].trim();
			String lwrLine = CSString.toLowerCase(line);
			// Blank lines inside a lines block are kept as empty values, so the value count still
			// matches the header count.
			if (CSString.isNullOrEmpty(line) && !isLine)
				continue;
			
			if (LineFormatter.OPEN_HEADERS_TAG.equals(lwrLine)) {
				// A second headers block is rejected.
				if (headerCount > 0)
					throw new RuntimeException("Attemping to create headers when they have already been created.");
				isHeader = true;
			}
			else if (LineFormatter.CLOSE_HEADERS_TAG.equals(lwrLine)) {
				isHeader = false;
			}
			else if (isHeader) {
				headerCount ++;
				cloner.add(line, "");
				headers.add(line);
			}
			else if (LineFormatter.OPEN_LINES_TAG.equals(lwrLine)) {
				if (headerCount == 0)
					throw new RuntimeException("Attempting to create lines before creating headers.");
				isLine = true;
				lineCounter = 0;
			}
			else if (LineFormatter.CLOSE_LINES_TAG.equals(lwrLine)) {
				// Example: 3 headers but 2 value lines between the tags throws "Expecting 3 lines,
				// but got 2".
				if (headerCount != lineCounter)
					throw new RuntimeException("Number of lines does not match number of headers. Expecting " + headerCount + " lines, but got " + lineCounter);
				isLine = false;
				lineCounter = 0;
				list.add(cloner.clone());
			}
			else if (isLine) {
				cloner.add(headers.get(lineCounter), line);
				lineCounter ++;
			}
		}
		
		return list;
	}
}
