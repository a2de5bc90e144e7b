package astro.engine.threads.tasks.data;

import astro.engine.handlers.data.WebDataObject;
import astro.engine.testing.LocalServer;
import astro.engine.web.WebGetRequest;
import astro.engine.web.WebPostRequest;
import astro.engine.web.WebRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WebDataTaskTest
{
	@Test
	public void oneResultPerRequestOrOneError() throws Exception
	{
		int port = astro.engine.web.WebManagerTest.freePort();
		String at = "http://localhost:" + port;
		try (LocalServer server = new LocalServer(port, false, r -> "answer " + r.path))
		{
			WebDataTask task = new WebDataTask("scores");
			WebPostRequest post = new WebPostRequest(at + "/post.php");
			post.addHeader("Score", "10");
			task.execute(new WebRequest[] { post, new WebGetRequest(at + "/get.php") });
			for (int i = 0; i < 1000 && task.response() == null; i++)
			{
				ShadowLooper.idleMainLooper();
				Thread.sleep(10);
			}
			WebDataObject[] results = task.response();
			assertEquals(2, results.length);
			assertEquals("answer /post.php", results[0].content());
			assertEquals("answer /get.php", results[1].content());
			assertFalse(results[1].hasErrored());
			assertEquals("Score=10", server.requests.get(0).body);

			// one request failing replaces every result with a single error
			results = new WebDataTask("x").doInBackground(new WebGetRequest(at + "/a"), new WebGetRequest("http://unknown.invalid/"));
			assertEquals(1, results.length);
			assertEquals(2, results[0].errorNumber());
			assertEquals(1, new WebDataTask("x").doInBackground()[0].errorNumber());
		}
	}
}
