package astro.engine.messaging.sms;

import android.app.Activity;
import android.app.PendingIntent;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.time.DateTime;
import astro.engine.testing.GameHost;
import astro.engine.testing.TelephonyProvider;
import astro.engine.utils.helpers.PackageHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsMessageTest
{
	private static class Calls implements SmsMessage.OnSendSmsListener
	{
		final List<String> calls = new ArrayList<>();

		public void onSmsSent(SmsMessage message, SmsResult result) { calls.add("sent " + message.getFullMessage() + " " + result); }
		public void onSmsDelivered(SmsMessage message, SmsResult result) { calls.add("delivered " + message.getFullMessage() + " " + result); }
	}

	/** Sends what the platform sends through one of the message's PendingIntents. */
	private static void broadcast(Activity activity, PendingIntent report, int resultCode)
	{
		activity.sendOrderedBroadcast(shadowOf(report).getSavedIntent(), null, null, null, resultCode, null, null);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void sendGoesToTheRecipientAndReportsOnce() throws Exception
	{
		// sent from a game's activity, as a game does
		Activity activity = GameHost.start();
		Calls first = new Calls(), second = new Calls();

		SmsMessage hello = new SmsMessage(0, "07700900123", "Hello", DateTime.now(), "2", -1, false);
		assertTrue(hello.send(activity, first));
		ShadowSmsManager.TextSmsParams sent = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("07700900123", sent.getDestinationAddress());
		assertEquals("Hello", sent.getText());

		// the next message, sent before the first one's reports come, hears only its own
		assertTrue(new SmsMessage(0, "555", "Bye", DateTime.now(), "2", -1, false).send(activity, second));
		ShadowSmsManager.TextSmsParams bye = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
		broadcast(activity, sent.getSentIntent(), Activity.RESULT_OK);
		broadcast(activity, sent.getDeliveryIntent(), Activity.RESULT_CANCELED);
		assertEquals(List.of("sent Hello OK", "delivered Hello FAILED"), first.calls);
		assertTrue(second.calls.isEmpty());
		broadcast(activity, bye.getSentIntent(), android.telephony.SmsManager.RESULT_ERROR_RADIO_OFF);
		broadcast(activity, bye.getDeliveryIntent(), Activity.RESULT_OK);
		assertEquals(2, first.calls.size());
		assertEquals(List.of("sent Bye RADIO_OFF", "delivered Bye OK"), second.calls);

		try
		{
			new SmsMessage(0, "555", "In", DateTime.now(), "1", -1, true).send(activity, first);
			fail();
		}
		catch (IllegalArgumentException expected)
		{
		}
	}

	@Test
	public void writeThenUpdateTheProviderRow()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GlobalContext.createInstance(activity);
		PackageHelper.getInstance().dispose();
		Robolectric.buildContentProvider(TelephonyProvider.class).create("sms");
		DateTime time = DateTime.fromMillis(1700000000000L);

		new SmsMessage(0, "555", "Draft text", time, "3", 0, false).write(activity, SmsManager.DRAFT_URI);
		SmsMessage row = SmsManager.getInstance().getMessages(activity, SmsManager.DRAFT_URI, "555").get(0);
		assertEquals("Draft text", row.getFullMessage());
		assertEquals(0, row.getStatus());
		assertEquals(time.toMillis(), row.getTimeSent().toMillis());
		assertEquals(1, SmsManager.getInstance().getMessages(activity, SmsManager.DRAFT_URI, "555", false).size());

		SmsMessage read = new SmsMessage(row.getIds().getFirst(), "555", "Draft text", time, "3", 1, false);
		read.update(activity, SmsManager.DRAFT_URI);
		row = SmsManager.getInstance().getMessages(activity, SmsManager.DRAFT_URI, "555", true).get(0);
		assertEquals(1, row.getStatus());
		assertFalse(row.isInbound());
		assertEquals(1, SmsManager.getInstance().getMessages(activity, SmsManager.ALL_URI, null).size());
	}
}
