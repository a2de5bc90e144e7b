package astro.engine.graphics.controls;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import astro.engine.components.enums.Location;
import astro.engine.core.time.GameTime;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.text.LoopingText;
import astro.engine.testing.GameHost;
import astro.engine.testing.LocalServer;
import astro.engine.web.Internet;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
public class NewsfeedTest
{
	@Test
	public void feedRunsAlongTheTopAndShowsFetchedNews() throws Exception
	{
		GameHost.start();
		Newsfeed feed = new Newsfeed(Location.TOP, "Old news", 20, 100, StyleFactory.getInstance().getBlackWhiteStyle());
		Field field = Newsfeed.class.getDeclaredField("mText");
		field.setAccessible(true);
		LoopingText text = (LoopingText) field.get(feed);
		assertEquals(427f, feed.getXPosition(), 0f);
		assertEquals(text.getHeight() * 0.5f, feed.getYPosition(), 0.01f);
		assertEquals(854f, text.getXPosition(), 0f);
		GameTime time = new GameTime(50);
		time.update(500);
		feed.update(time);
		assertEquals(804f, text.getXPosition(), 0.01f);

		Internet.setCachedResult(true);
		try (LocalServer server = new LocalServer(18761, false, request -> "Breaking"))
		{
			feed.fetch("http://localhost:18761/news");
			long end = System.currentTimeMillis() + 10000;
			while (!"Breaking".equals(text.getText()) && System.currentTimeMillis() < end)
			{
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertEquals("/news", server.requests.get(0).path);
		}
		assertEquals("Breaking", text.getText());
	}
}
