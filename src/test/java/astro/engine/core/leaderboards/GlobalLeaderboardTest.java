package astro.engine.core.leaderboards;

import astro.engine.testing.GameHost;
import android.os.Looper;

import astro.engine.components.Pair;
import astro.engine.components.activities.GameScreenActivity;
import astro.engine.core.services.GameServiceActivityTest;
import astro.engine.crypto.MCrypt;
import astro.engine.testing.LocalServer;
import astro.engine.threads.tasks.data.WebDataTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlobalLeaderboardTest
{
	private static String sealed(String text)
	{
		return MCrypt.bytesToHex(new MCrypt().encrypt(text));
	}

	@Test
	public void submitsTheEncryptedScoreToTheStudioServerAndReadsTheAnswer() throws Exception
	{
		GameScreenActivity activity = GameHost.start();
		LocalServer server = GameServiceActivityTest.port80(r -> "3");
		try
		{
			WebDataTask task = GlobalLeaderboard.buildTask("Ann", 4200, null, "GB", "Rocks", "first go");
			task.get(10, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();

			assertEquals(1, server.requests.size());
			LocalServer.Request request = server.requests.get(0);
			assertEquals("POST", request.method);
			assertEquals("/admin/scripts/leaderboard.php", request.path);
			Map<String, String> fields = new HashMap<String, String>();
			for (String pair : request.body.split("&"))
				fields.put(pair.split("=")[0], URLDecoder.decode(pair.split("=")[1], "UTF-8"));
			// The magic number is padded with random digits: 23 characters, two cipher blocks.
			assertTrue(fields.get("MagicNumber").matches("[0-9a-f]{64}"));
			assertEquals(sealed("Rocks"), fields.get("Game"));
			assertEquals(sealed("GB"), fields.get("Country"));
			assertEquals(sealed("Ann"), fields.get("Name"));
			assertEquals(sealed("Unset"), fields.get("Difficulty"));
			assertEquals(sealed("4200"), fields.get("Score"));
			assertEquals(sealed("first go"), fields.get("Notes"));

			Pair<Boolean, String> answer = GlobalLeaderboard.parseResponse(task.response()[0].content());
			assertFalse(answer.Item1);
			assertTrue(answer.Item2, answer.Item2.contains("ranked 3rd"));
		}
		finally
		{
			server.close();
			activity.finish();
		}

		Pair<Boolean, String> low = GlobalLeaderboard.parseResponse("-1#5000");
		assertFalse(low.Item1);
		assertTrue(low.Item2.endsWith("You need to score more than 5000."));
		assertTrue(GlobalLeaderboard.parseResponse("Error: bad request").Item1);
	}
}
