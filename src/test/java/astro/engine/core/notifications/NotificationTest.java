package astro.engine.core.notifications;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.time.DateTime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest
{
	@Test
	public void pushedNotificationShowsInTheStatusBarUntilCancelled()
	{
		Context context = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(context);
		ShadowNotificationManager bar = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		DateTime when = new DateTime(2024, 1, 2, 3, 4, 5);

		Notification notification = Notification.create(context, 7)
				.setNotificationIcon(android.R.drawable.stat_notify_chat)
				.setIcon(android.R.drawable.sym_def_app_icon)
				.setTitle("Level up")
				.setText("You reached level 5")
				.setNumber(3)
				.setAutoCancel(true)
				.setTimestamp(when)
				.setDeterminateProgress(150)
				.push(context);
		android.app.Notification shown = bar.getNotification(7);
		assertEquals("Level up", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
		assertEquals("You reached level 5", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
		assertEquals(3, shown.number);
		assertTrue((shown.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(when.toMillis(), shown.when);
		assertEquals(100, shown.extras.getInt(android.app.Notification.EXTRA_PROGRESS));
		assertEquals(100, shown.extras.getInt(android.app.Notification.EXTRA_PROGRESS_MAX));
		assertNotNull(shown.getLargeIcon());

		// Same id: the shown notification is replaced, not added.
		notification.setIndeterminateProgress().setText("Still going").push(context);
		assertEquals(1, bar.size());
		assertTrue(bar.getNotification(7).extras.getBoolean(android.app.Notification.EXTRA_PROGRESS_INDETERMINATE));
		assertEquals("Still going", bar.getNotification(7).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());

		Notification.push(context, Notification.create(context, 8)
				.setNotificationIcon(android.R.drawable.stat_notify_chat).setTitle("Other"));
		assertEquals(2, bar.size());
		notification.cancel(context);
		assertNull(bar.getNotification(7));
		assertEquals(1, bar.size());
		Notification.cancelAll(context);
		assertEquals(0, bar.size());
	}
}
