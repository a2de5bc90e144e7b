package astro.engine.ai;

import org.junit.Test;

import static org.junit.Assert.*;

public class PatternListTest
{
	@Test
	public void predictsWhatFollowedTheLongestRepeat()
	{
		PatternList<String> choices = new PatternList<String>(new String[] { "rock", "paper", "rock", "paper", "rock" });
		assertEquals("paper", choices.makeChoice(10));
		
		// The longest earlier match of the recent choices wins over a shorter, later one.
		choices = new PatternList<String>(new String[] { "a", "b", "c", "x", "b", "d", "a", "b" });
		assertEquals("c", choices.makeChoice(10));
		// A window capped at 1 compares only the last two choices.
		choices.add("c");
		assertEquals("x", choices.makeChoice(1));
		
		assertNull(new PatternList<String>(new String[] { "a", "b", "c" }).makeChoice(10));
		assertNull(new PatternList<String>().makeChoice(5));
	}
}
