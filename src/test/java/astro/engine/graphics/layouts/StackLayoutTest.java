package astro.engine.graphics.layouts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.core.time.GameTime;
import astro.engine.core.time.events.TimedEventManager;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StackLayoutTest
{
	private static Drawable box(float height)
	{
		Drawable box = new Drawable();
		box.setSize(40, height);
		return box;
	}

	@Test
	public void drawablesStackUpwardsAndCloseGaps()
	{
		StackLayout stack = new StackLayout(new Vector2d(100, 300));
		Drawable first = box(100), second = box(50), third = box(20);
		stack.add(first);
		stack.add(second);
		stack.add(third);
		// 1% gaps: centres 0.51 of each height apart
		assertEquals(new Vector2d(100, 300), first.getPosition());
		assertEquals(300 - 51 - 25.5f, second.getYPosition(), 0.001f);
		assertEquals(300 - 51 - 51 - 10.2f, third.getYPosition(), 0.001f);
		stack.remove(second);
		assertEquals(300 - 51 - 10.2f, third.getYPosition(), 0.001f);
		stack.setPosition(200, 400);
		assertEquals(new Vector2d(200, 400 - 51 - 10.2f), third.getPosition());
	}

	private static void update(GameTime time) throws InterruptedException
	{
		TimedEventManager.getInstance().update(time);
		Thread.sleep(10);
	}

	@Test
	public void timedDrawableFadesThenLeaves() throws InterruptedException
	{
		StackLayout stack = new StackLayout(new Vector2d(100, 300));
		final List<IDrawable> faded = new ArrayList<IDrawable>();
		stack.setOnFadeOutListener(faded::add);
		Drawable note = box(20);
		stack.add(note, 1000, 500, true);
		// The events run on the wall clock
		GameTime time = new GameTime(50);
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < 800)
			update(time);
		assertEquals(1, stack.size());
		assertTrue(note.getAlpha() < 255);
		while (stack.size() > 0 && System.currentTimeMillis() - start < 3000)
			update(time);
		assertEquals(0, stack.size());
		assertEquals(1, faded.size());
	}
}
