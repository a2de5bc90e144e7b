package astro.engine.web;

import astro.engine.components.context.GlobalContext;
import astro.engine.graphics.ToastManager;
import astro.engine.handlers.exceptions.NoInternetException;
import astro.engine.handlers.exceptions.WebException;
import astro.engine.testing.LocalServer;
import astro.engine.threads.tasks.WebRequestTask;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class WebRequestTest
{
	@Test
	public void getSendsParametersAndPostSendsForm() throws Exception
	{
		int port = WebManagerTest.freePort();
		String at = "http://localhost:" + port;
		try (LocalServer server = new LocalServer(port, false, r -> "first\n\nthird"))
		{
			WebGetRequest get = new WebGetRequest(at + "/feed.php");
			get.addParameter("q", "a b&c");
			// the lines of the answer come back with their line breaks
			assertEquals("first\n\nthird", get.send().getContent().toString());
			assertEquals("q=a+b%26c", server.requests.get(0).query);
			assertEquals(at + "/feed.php?q=a+b%26c", get.getUrl());

			// no parameters: the url is sent as given
			new WebGetRequest(at + "/plain.php").send();
			assertEquals("/plain.php", server.requests.get(1).path);
			assertEquals(null, server.requests.get(1).query);

			WebPostRequest post = new WebPostRequest(at + "/post.php");
			post.addHeader("name", "Al Bo");
			post.addHeader("tag", "x");
			post.addHeader("tag", "y=z");
			post.send();
			assertEquals("POST", server.requests.get(2).method);
			assertEquals("name=Al+Bo&tag=x&tag=y%3Dz", server.requests.get(2).body);
		}
	}

	@Test
	public void failuresBecomeWebOrNoInternetExceptions() throws Exception
	{
		HttpServer missing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		missing.createContext("/", e -> { e.sendResponseHeaders(404, -1); e.close(); });
		missing.start();
		String url = "http://localhost:" + missing.getAddress().getPort() + "/gone.php";
		try
		{
			new WebGetRequest(url).send();
			fail();
		}
		catch (WebException ex)
		{
			assertEquals(HttpStatusCode.NOT_FOUND, ex.getStatusCode());
			assertEquals(url, ex.getUrl());
		}
		finally
		{
			missing.stop(0);
		}

		for (String down : new String[] { "http://localhost:" + WebManagerTest.freePort() + "/", "http://unknown.invalid/" })
		{
			try
			{
				new WebPostRequest(down).send();
				fail(down);
			}
			catch (NoInternetException expected)
			{
			}
		}
	}

	@Test
	public void webRequestTaskGivesEmptyContentOnFailure() throws Exception
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		ToastManager.getInstance().dispose();
		Internet.setCachedResult(true);
		assertEquals("", new WebRequestTask(false).doInBackground(new WebGetRequest("http://unknown.invalid/")));
		assertFalse(Internet.getCachedResult());
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

		HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		broken.createContext("/", e -> { e.sendResponseHeaders(503, -1); e.close(); });
		broken.start();
		try
		{
			String url = "http://localhost:" + broken.getAddress().getPort() + "/";
			ToastManager.getInstance().dispose();
			assertEquals("", new WebRequestTask(false).doInBackground(new WebGetRequest(url)));
			assertEquals(1, ShadowToast.shownToastCount());
			assertEquals("", new WebRequestTask(true).doInBackground(new WebGetRequest(url)));
			assertEquals("A problem has occurred:\nERROR 503: Service Unavailable\nURL: " + url, ShadowToast.getTextOfLatestToast());
			assertEquals("", new WebRequestTask(true).doInBackground());
		}
		finally
		{
			broken.stop(0);
		}
	}
}
