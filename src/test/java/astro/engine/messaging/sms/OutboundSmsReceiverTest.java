package astro.engine.messaging.sms;

import android.app.Application;
import android.content.ContentResolver;

import astro.engine.components.context.GlobalContext;
import astro.engine.testing.TelephonyProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class OutboundSmsReceiverTest
{
	@Test
	public void tellsListenersOfTheNewestSentMessage()
	{
		Application app = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(app);
		Robolectric.buildContentProvider(TelephonyProvider.class).create("sms");
		ContentResolver resolver = app.getContentResolver();
		List<String> sent = new ArrayList<>();
		OutboundSmsReceiver.OnMessageSentListener listener = m -> sent.add(m.getRecipient() + ": " + m.getFullMessage());

		OutboundSmsReceiver receiver = OutboundSmsReceiver.getInstance(resolver);
		receiver.register(resolver);
		receiver.listen(listener);
		receiver.listen(listener);
		SmsManagerTest.sms(app, SmsManager.SENT_URI, "555", 1000, "first", true);
		ShadowLooper.idleMainLooper();
		SmsManagerTest.sms(app, SmsManager.SENT_URI, "0123", 2000, "second", true);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("555: first", "0123: second"), sent);

		receiver.unlisten(listener);
		SmsManagerTest.sms(app, SmsManager.SENT_URI, "0123", 3000, "third", true);
		ShadowLooper.idleMainLooper();
		assertEquals(2, sent.size());

		receiver.unregister(resolver);
		assertFalse(receiver == OutboundSmsReceiver.getInstance(resolver));
	}
}
