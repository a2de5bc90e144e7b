package astro.engine.utils.helpers;

import org.junit.Test;

import static org.junit.Assert.*;

public class CorruptHelperTest
{
	@Test
	public void cutsAndAltersBytes()
	{
		byte[] data = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		assertArrayEquals(new byte[] { 2, 3, 4, 5, 6, 7, 8, 9 }, CorruptHelper.removeFirst(data, 2));
		assertArrayEquals(new byte[] { 0, 1, 2, 3, 4, 5, 6 }, CorruptHelper.removeLast(data, 3));
		assertArrayEquals(new byte[] { 0, 1, 2, 3, 4, 7, 8, 9 }, CorruptHelper.removeMiddle(data, 2, 0.5));
		assertArrayEquals(new byte[] { 7, 7, 2, 3, 4, 5, 6, 7, 8, 9 }, CorruptHelper.alterFirst(data.clone(), 2, (byte) 7));
		byte[] altered = CorruptHelper.alterMiddle(data, 2, (byte) 9, 0.5);
		assertSame(data, altered);
		assertArrayEquals(new byte[] { 0, 1, 2, 3, 4, 9, 9, 7, 8, 9 }, altered);
	}
}
