package astro.engine.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import astro.engine.handlers.exceptions.NoInternetException;
import astro.engine.handlers.exceptions.WebException;
import astro.engine.testing.LocalServer;
import astro.engine.threads.tasks.ImageViewDownloadTask;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebManagerTest
{
	/** Runs the main looper until done holds (tasks run on real background threads). */
	public static void await(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++)
		{
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** A port that nothing listens on now. */
	public static int freePort() throws java.io.IOException
	{
		try (ServerSocket socket = new ServerSocket(0))
		{
			return socket.getLocalPort();
		}
	}

	/** Port 80 (the code's hosts) may be held a moment by another test run: wait for it. */
	public static LocalServer serve(int port, boolean https, Function<LocalServer.Request, String> answer) throws Exception
	{
		for (int i = 0; ; i++)
		{
			try
			{
				return new LocalServer(port, https, answer);
			}
			catch (java.net.BindException ex)
			{
				if (i > 1200) throw ex;
				Thread.sleep(100);
			}
		}
	}

	@Test
	public void getContentFetchesAfterTheInternetCheck() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Internet.setCachedResult(false);
		AtomicReference<String> content = new AtomicReference<>();
		try (LocalServer server = serve(80, false, r -> r.path.equals("/") ? "<html>google</html>" : "News one\nNews two"))
		{
			WebManager.getContent(activity, "http://www.studio.example/news.php", new astro.engine.threads.tasks.IAsyncTask.OnPostExecuteListener()
			{
				public <T> void onPostExecute(astro.engine.threads.tasks.IAsyncTask task, astro.engine.handlers.events.EventPostArgs<T> args)
				{
					content.set(args.getStringValue());
				}
			}, false);
			await(() -> content.get() != null);
			assertEquals("News one\nNews two", content.get());
			assertEquals(2, server.requests.size());
			assertEquals("/", server.requests.get(0).path);
			assertEquals("/news.php", server.requests.get(1).path);
			assertTrue(Internet.getCachedResult());
		}
	}

	@Test
	public void getImageDecodesTheImageOrThrows() throws Exception
	{
		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", e -> {
			boolean found = e.getRequestURI().getPath().equals("/red.png");
			e.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
			if (found) e.getResponseBody().write(png.toByteArray());
			e.close();
		});
		server.start();
		String base = "http://localhost:" + server.getAddress().getPort();
		try
		{
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			ImageView view = new ImageView(activity);
			ImageViewDownloadTask task = new ImageViewDownloadTask(view);
			task.executor(base + "/red.png");
			await(() -> view.getDrawable() != null);
			Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
			assertEquals(4, shown.getWidth());
			assertEquals(Color.RED, shown.getPixel(2, 2));

			try
			{
				WebManager.getImage(base + "/none.png");
				fail();
			}
			catch (WebException ex)
			{
				assertEquals(HttpStatusCode.NOT_FOUND, ex.getStatusCode());
			}
			// a failed download gives the view no bitmap
			ImageView empty = new ImageView(activity);
			ImageViewDownloadTask failed = new ImageViewDownloadTask(empty);
			failed.executor(base + "/none.png");
			await(() -> failed.getStatus() == android.os.AsyncTask.Status.FINISHED);
			assertNull(((BitmapDrawable) empty.getDrawable()).getBitmap());
		}
		finally
		{
			server.stop(0);
		}

		try
		{
			WebManager.getImage("http://localhost:" + freePort() + "/red.png");
			fail();
		}
		catch (NoInternetException expected)
		{
		}
	}
}
