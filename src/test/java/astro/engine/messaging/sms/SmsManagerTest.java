package astro.engine.messaging.sms;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import astro.engine.components.context.GlobalContext;
import astro.engine.messaging.contacts.Contact;
import astro.engine.messaging.contacts.ContactsManager;
import astro.engine.testing.TelephonyProvider;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.helpers.PackageHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmsManagerTest
{
	private Application mApp;

	static void sms(Application app, Uri box, String address, long date, String body, boolean read)
	{
		ContentValues row = new ContentValues();
		row.put("address", address);
		row.put("date", date);
		row.put("body", body);
		row.put("read", read);
		app.getContentResolver().insert(box, row);
	}

	static void contact(Application app, String name, String data1, String data4, long lastContacted)
	{
		ContentValues row = new ContentValues();
		row.put(Phone.DISPLAY_NAME, name);
		row.put(Phone.DATA1, data1);
		row.put(Phone.DATA4, data4);
		row.put(Phone.LAST_TIME_CONTACTED, lastContacted);
		app.getContentResolver().insert(Phone.CONTENT_URI, row);
	}

	@Before
	public void setUp()
	{
		mApp = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(mApp);
		PackageHelper.getInstance().dispose();
		Robolectric.buildContentProvider(TelephonyProvider.class).create("sms");
		Robolectric.buildContentProvider(TelephonyProvider.class).create("com.android.contacts");
	}

	@Test
	public void conversationWithANumber()
	{
		sms(mApp, SmsManager.INBOX_URI, "+44 7700 900123", 3000, "fine", true);
		sms(mApp, SmsManager.SENT_URI, "07700900123", 2000, "how are you?", true);
		sms(mApp, SmsManager.INBOX_URI, "+447700900123", 1000, "hi", true);
		sms(mApp, SmsManager.INBOX_URI, "555", 1500, "other", false);

		SmsMessage[] talk = SmsManager.getInstance().getConversationWith(mApp, "+44 7700 900123");
		assertEquals(3, talk.length);
		assertEquals("hi", talk[0].getFullMessage());
		assertEquals("how are you?", talk[1].getFullMessage());
		assertEquals("fine", talk[2].getFullMessage());
		assertTrue(talk[0].isInbound());
		assertFalse(talk[1].isInbound());
		assertEquals("07700900123", talk[1].getRecipient());

		// read state: unread ones only, and no number gives null
		CSArrayList<SmsMessage> unread = SmsManager.getInstance().getMessages(mApp, SmsManager.INBOX_URI, "555", false);
		assertEquals(1, unread.size());
		assertEquals("other", unread.get(0).getFullMessage());
		assertEquals(0, SmsManager.getInstance().getMessages(mApp, SmsManager.INBOX_URI, "555", true).size());
		assertEquals(null, SmsManager.getInstance().getMessages(mApp, SmsManager.INBOX_URI, "", true));
		assertEquals(4, SmsManager.getInstance().getMessages(mApp, SmsManager.ALL_URI, null).size());
	}

	@Test
	public void smsContactsNamedFromTheContacts()
	{
		contact(mApp, "Ann", "07700 900123", "+447700900123", 5000);
		contact(mApp, "Bob", "0123", null, 9000);
		contact(mApp, "Cy", "0999", null, 7000);
		sms(mApp, SmsManager.INBOX_URI, "555", 1, "a", true);
		sms(mApp, SmsManager.INBOX_URI, "+447700900123", 2, "b", true);
		sms(mApp, SmsManager.INBOX_URI, "0123", 3, "c", true);
		sms(mApp, SmsManager.INBOX_URI, "0123", 4, "d", true);

		Contact[] senders = SmsManager.getInstance().getSmsContacts(mApp);
		assertEquals(3, senders.length);
		assertEquals("Bob", senders[0].getDisplayName());
		assertEquals("Ann", senders[1].getDisplayName());
		assertEquals("555", senders[2].getDisplayName());

		// by name or number (either matches), newest contact first; DATA4 before DATA1
		CSArrayList<Contact> found = ContactsManager.getInstance().getContacts(mApp, "Cy", "+44 7700 900123", true);
		assertEquals(2, found.size());
		assertEquals("Cy", found.get(0).getDisplayName());
		assertEquals("0999", found.get(0).getNumber());
		assertEquals("+447700900123", found.get(1).getNumber());
		assertEquals(3, ContactsManager.getInstance().getContacts(mApp, null, null, false).size());
	}
}
