/*
 * Accepts files whose bare name, not their path, matches the regular expression in full.
 */
package astro.engine.files.filters;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class PatternFilter implements FileFilter {

	private String mPattern = "";
	
	public PatternFilter(String pattern) {
		mPattern = pattern;
	}
	
	@Override
	public boolean accept(File file) {		
		return Pattern.matches(mPattern, file.getName());
	}

}
