package astro.engine.messaging.yo;

import android.app.Activity;

import astro.engine.components.context.GlobalContext;
import astro.engine.graphics.ToastManager;
import astro.engine.testing.HttpsRunner;
import astro.engine.testing.LocalServer;
import astro.engine.web.WebManagerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(HttpsRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts LocalServer's certificate
public class YoTest
{
	@Test
	public void yoSentOncePerMinute() throws Exception
	{
		GlobalContext.createInstance(Robolectric.buildActivity(Activity.class).setup().get());
		// made on the main thread, as CSActivity does, for the task's error toasts
		ToastManager.getInstance().dispose();
		ToastManager.getInstance();
		List<String> answers = new ArrayList<>();
		Yo.OnYoListener listener = new Yo.OnYoListener()
		{
			public void onYoAll(String response) { answers.add("all " + response); }
			public void onYoSingle(String response) { answers.add("single " + response); }
		};
		try (LocalServer api = WebManagerTest.serve(443, true, r -> "{\"success\":true}"))
		{
			Yo yo = new Yo("t0k3n");
			yo.setOnYoListener(listener);
			assertTrue(yo.canYo());
			assertTrue(yo.all());
			WebManagerTest.await(() -> answers.size() == 1);
			assertEquals("all {\"success\":true}", answers.get(0));
			assertEquals("/yoall/", api.requests.get(0).path);
			assertEquals("api_token=t0k3n", api.requests.get(0).body);
			// within the minute nothing more is sent
			assertFalse(yo.canYo());
			assertFalse(yo.single("BOB"));

			Yo other = new Yo("t2");
			other.setOnYoListener(listener);
			assertTrue(other.single("BOB"));
			WebManagerTest.await(() -> answers.size() == 2);
			assertEquals("single {\"success\":true}", answers.get(1));
			assertEquals(2, api.requests.size());
			assertEquals("/yo/", api.requests.get(1).path);
			assertEquals("api_token=t2&username=BOB", api.requests.get(1).body);
		}
	}
}
