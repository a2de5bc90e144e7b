package astro.engine.web;

import android.app.Activity;
import android.content.Intent;

import astro.engine.components.enums.ContentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmailTest
{
	@Test
	public void sendOpensTheMailChooser()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Email.send(activity, new String[] { "a@b.example", "c@d.example" }, "Hi", "<b>Body</b>", ContentType.HTML);

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send Mail...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/html", mail.getType());
		assertArrayEquals(new String[] { "a@b.example", "c@d.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("<b>Body</b>", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
