package astro.engine.graphics.widgets;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import astro.engine.testing.HttpsRunner;
import astro.engine.testing.LocalServer;
import astro.engine.web.Internet;
import astro.engine.web.WebManagerTest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HttpsRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The JDK's TLS, which trusts the test server's certificate, not the Conscrypt an earlier test may have put first
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReCaptchaTest
{
	// A 1x1 24-bit BMP whose bytes are all below 0x80, so it survives the server's text answer
	private static final String IMAGE = "BM:\0\0\0\0\0\0\0006\0\0\0(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0\0\0\0\0\4\0\0\0"
		+ "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\20\40\160\0";
	private static final String PAGE = "<html><img src=\"image?c=ch_7\">\n"
		+ "<input type=\"hidden\" name=\"recaptcha_challenge_field\" id=\"recaptcha_challenge_field\" value=\"ch_7\">\n</html>";

	@Test
	public void showsTheChallengeImageAndReportsTheVerdict() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ReCaptcha captcha = new ReCaptcha(activity);
		captcha.initialise(activity);
		final List<Boolean> verdicts = new ArrayList<Boolean>();
		captcha.setOnValidatedListener((view, flag) -> verdicts.add(flag));
		final String[] verdict = { "true\nok" };
		final CountDownLatch gate = new CountDownLatch(1);
		final boolean[] answered = { false };
		Internet.setCachedResult(true);
		try (LocalServer server = new LocalServer(443, true, request ->
		{
			if (!request.path.endsWith("/verify"))
				return request.path.endsWith("/noscript") ? PAGE : IMAGE;
			try
			{
				gate.await(10, TimeUnit.SECONDS);
			}
			catch (InterruptedException e)
			{
			}
			answered[0] = true;
			return verdict[0];
		}))
		{
			// Submitted before any public key: a failure, with no challenge to fetch
			captcha.getChildAt(2).performClick();
			WebManagerTest.await(() -> verdicts.size() == 1);
			assertTrue(server.requests.isEmpty());

			captcha.setPublicKey(activity, "pub");
			ImageView image = (ImageView) captcha.getChildAt(0);
			long end = System.currentTimeMillis() + 10000;
			while (image.getDrawable() == null && System.currentTimeMillis() < end)
			{
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
			assertEquals(Color.rgb(0x70, 0x20, 0x10), bitmap.getPixel(0, 0));
			assertEquals("/recaptcha/api/noscript", server.requests.get(0).path);
			assertEquals("k=pub", server.requests.get(0).query);
			assertEquals("c=ch_7", server.requests.get(1).query);

			captcha.setPrivateKey("secret");
			((EditText) captcha.getChildAt(1)).setText("two words");
			captcha.getChildAt(2).performClick();
			// The check does not hold the UI thread while the service answers
			assertFalse(answered[0]);
			gate.countDown();
			WebManagerTest.await(() -> verdicts.size() == 2);
			verdict[0] = "false\nincorrect-captcha-sol";
			captcha.getChildAt(2).performClick();
			WebManagerTest.await(() -> verdicts.size() == 3);
			// and the challenge that replaces the used one
			WebManagerTest.await(() -> server.requests.size() == 8);

			LocalServer.Request check = server.requests.get(2);
			assertEquals("POST", check.method);
			assertEquals("/recaptcha/api/verify", check.path);
			assertTrue(check.body, check.body.contains("privatekey=secret") && check.body.contains("challenge=ch_7")
				&& check.body.contains("response=two+words"));
		}
		assertEquals("[false, true, false]", verdicts.toString());
	}
}
