/*
 * Builds text in the line format: one headers block listing the column names, then one lines block
 * per node listing its values in the same header order. Each entry sits on its own line between
 * tag lines. The first node added fixes the headers, and every later node must have the same
 * number of entries. LineParseHelper reads this text back by matching the same tag constants.
 */
package astro.engine.utils.tools.line;

import astro.engine.handlers.exceptions.NullArgumentException;
import astro.engine.utils.extensions.CSArrayList;

import java.util.List;

public class LineFormatter {
	public static final String OPEN_HEADERS_TAG = "<[headers]>";
	public static final String CLOSE_HEADERS_TAG = "<[/headers/>";

	public static final String OPEN_LINES_TAG = "<[lines]>";
	public static final String CLOSE_LINES_TAG = "<[/lines/>";

	private CSArrayList<String> mHeaders = null;
	private String mLines = "";
	
	public LineFormatter() {
		mHeaders = new CSArrayList<String>();
	}
	
	public LineFormatter(List<LineNode> nodes) {
		mHeaders = new CSArrayList<String>();

		if (nodes == null)
			throw new NullArgumentException("nodes");
		
		for (int i = 0; i < nodes.size(); i ++)
			add(nodes.get(i));
	}
	
	public void add(LineNode node) {
		if (node == null)
			return;
		
		// An empty header list means no node has been accepted yet, so this node supplies the
		// headers.
		if (mHeaders.size() == 0) {
			addWithHeaders(node);
		}
		else {
			addLinesOnly(node);
		}
	}
	
	private void addWithHeaders(LineNode node) {
		// The header order is the iteration order of the first node's key set, and all later nodes
		// are written in that same order.
		mHeaders.addAll(node.getHeaders().toArray(new String[0]));
		
		String line = OPEN_HEADERS_TAG;
		for (String header : mHeaders) 
			line += ("\n" + header);
		
		line += ("\n" + CLOSE_HEADERS_TAG);

		// Every block is preceded by a newline, so the text starts with a blank line, which the
		// parser skips.
		mLines += ("\n" + line);
		
		addLinesOnly(node);
	}

	private void addLinesOnly(LineNode node) {
		// Only the count is checked. A node with the same count but different names writes "null"
		// for each header it lacks, because getText returns null and string concatenation turns it
		// into that text.
		if (node.size() != mHeaders.size())
			throw new RuntimeException("Number of headers in node does not match number of headers in file.");
		
		String line = OPEN_LINES_TAG;
		for (String header : mHeaders)
			line += ("\n" + node.getText(header));
		
		line += ("\n" + CLOSE_LINES_TAG);
		
		mLines += ("\n" + line);
	}
	
	@Override
	public String toString() {
		return mLines;
	}
}
