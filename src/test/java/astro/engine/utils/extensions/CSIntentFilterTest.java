package astro.engine.utils.extensions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CSIntentFilterTest
{
	@Test
	public void deliversOnlyItsActions()
	{
		CSIntentFilter filter = new CSIntentFilter("tv.ouya.intent.action.OUYA_MENU_APPEARING");
		filter.addActions("game.PAUSE", "game.RESUME");
		filter.addActions((String[]) null);
		CSIntentFilter copy = new CSIntentFilter(filter);
		assertEquals(3, copy.countActions());
		assertTrue(copy.hasAction("game.RESUME"));

		final List<String> received = new ArrayList<String>();
		Context context = RuntimeEnvironment.getApplication();
		context.registerReceiver(new BroadcastReceiver()
		{
			public void onReceive(Context c, Intent intent) { received.add(intent.getAction()); }
		}, copy, Context.RECEIVER_NOT_EXPORTED);
		context.sendBroadcast(new Intent("game.PAUSE"));
		context.sendBroadcast(new Intent("game.QUIT"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[game.PAUSE]", received.toString());
	}
}
