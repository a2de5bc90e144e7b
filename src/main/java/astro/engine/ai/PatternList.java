package astro.engine.ai;

import astro.engine.utils.extensions.CSArrayList;

import java.util.Collection;
import java.util.List;

/**
 * <b>Goal</b>: List that finds patterns in its internal data and derives decisions from
 * that.
 * 
 */
public class PatternList<T> extends CSArrayList<T> {

	private static final long serialVersionUID = -7306935399670491656L;

	public PatternList() {
		super();
	}

	public PatternList(T[] a) {
		super(a);
	}

	public PatternList(Collection<? extends T> c) {
		super(c);
	}

	/**
	 * Compares the most recent elements with earlier stretches of the list,
	 * starting with the largest window, and returns the element that followed
	 * the first earlier stretch equal to the recent one.
	 * @param maxNumberOfPreviouseChoisesToRemember upper bound for the window size
	 * @return the element that followed the matching stretch, or null if none matches
	 */
	public T makeChoice(int maxNumberOfPreviouseChoisesToRemember) {
		
		int ps_size = super.size();
		int minWinSize = ps_size;
		
		// The outer loop runs at most min(size, max) times, so an empty list returns null.
		if(ps_size > maxNumberOfPreviouseChoisesToRemember)
			minWinSize = maxNumberOfPreviouseChoisesToRemember;
		
		// Windows shrink by one per pass, so the longest match wins. When size exceeds max, the
		// smallest window still spans two elements.
		for(int i = 0; i < minWinSize; i++) {
			
			int windowSize;
			
 			if(ps_size > maxNumberOfPreviouseChoisesToRemember)
				windowSize = maxNumberOfPreviouseChoisesToRemember - i;
			else
				windowSize = ps_size - i - 1;
			
			// The pattern is the last windowSize + 1 elements. j walks back over earlier stretches
			// of that length, which may overlap it.
			List<T> subPattern = super.subList(ps_size - windowSize - 1, ps_size);
	 		
			// Example: [A,B,A,B,A] with max 10 matches [A,B,A] at j = 2 and returns element 3, B.
			for (int j = ps_size - 2; j >= windowSize; j--)
				if (super.subList(j - windowSize, j + 1).equals(subPattern))
					return super.get(j + 1);
		}
		
		return null;
	}
}
