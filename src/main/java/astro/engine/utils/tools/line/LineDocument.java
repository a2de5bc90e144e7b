/*
 * Holds text in the header-and-lines format and parses it on demand into LineNode records through
 * LineParseHelper. The static write goes the other way: it formats the nodes with LineFormatter
 * and overwrites the named file.
 */
package astro.engine.utils.tools.line;

import android.content.Context;

import astro.engine.files.FileManager;
import astro.engine.files.FileMode;
import astro.engine.utils.extensions.CSString;

import java.util.List;

public class LineDocument {
	private String mSource = "";
	
	public LineDocument() {
		
	}
	
	public LineDocument(String source) {
		setSource(source);
	}
	
	public void setSource(String source) {
		mSource = source;
	}
	
	public boolean hasContent() {
		return !CSString.isNullOrEmpty(mSource);
	}
	
	/**
	 * Each call parses the stored text again, so it returns new node objects every time.
	 */
	public List<LineNode> getNodes() {
		return LineParseHelper.parse(mSource);
	}
	
	public static void write(Context context, List<LineNode> nodes, String filename) {
		FileManager.write(
			context,
			filename,
			new LineFormatter(nodes).toString(),
			FileMode.OVERWRITE);
	}
	
	@Override 
	public String toString() {
		return mSource;
	}
}
