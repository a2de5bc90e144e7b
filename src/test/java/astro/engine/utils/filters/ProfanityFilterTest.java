package astro.engine.utils.filters;

import org.junit.Test;

import static org.junit.Assert.*;

public class ProfanityFilterTest
{
	@Test
	public void findsWordsWhateverTheCaseOrPunctuation()
	{
		IFilter filter = new ProfanityFilter();
		assertTrue(filter.check("you s.h i-t"));
		assertTrue(filter.check("What The F*U*C*K"));
		assertFalse(filter.check("Player One"));
	}
}
