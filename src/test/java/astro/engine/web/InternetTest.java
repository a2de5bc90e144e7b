package astro.engine.web;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import astro.engine.testing.LocalServer;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InternetTest
{
	private static boolean check(Activity activity) throws Exception
	{
		AtomicReference<Boolean> result = new AtomicReference<>();
		Internet.check(activity, result::set);
		WebManagerTest.await(() -> result.get() != null);
		return result.get();
	}

	@Test
	public void checkFetchesGoogleUntilItAnswers() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Internet.setCachedResult(false);

		// www.google.co.uk:80 takes connections and closes them unanswered
		ServerSocket silent = null;
		for (int i = 0; silent == null; i++)
		{
			try { silent = new ServerSocket(80, 50, java.net.InetAddress.getByName("127.0.0.1")); }
			catch (java.net.BindException ex) { if (i > 1200) throw ex; Thread.sleep(100); }
		}
		final ServerSocket closer = silent;
		Thread accept = new Thread(() -> {
			try { while (true) try (Socket s = closer.accept()) { } }
			catch (Exception end) { }
		});
		accept.start();
		try
		{
			assertFalse(check(activity));
		}
		finally
		{
			closer.close();
		}
		assertFalse(Internet.getCachedResult());

		try (LocalServer google = WebManagerTest.serve(80, false, r -> "<html></html>"))
		{
			assertTrue(check(activity));
			assertTrue(Internet.getCachedResult());
			assertEquals(1, google.requests.size());
			// once it has answered, only the network is checked
			assertTrue(check(activity));
			assertEquals(1, google.requests.size());
		}

		// no network at all
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(Internet.available(activity));
		assertFalse(check(activity));
		assertFalse(Internet.getCachedResult());
	}
}
