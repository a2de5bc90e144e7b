package astro.engine.components.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.device.GlobalDevice;
import astro.engine.handlers.exceptions.NotImplementedException;
import astro.engine.handlers.keys.DeviceKeyListener;
import astro.engine.handlers.keys.KeyActionType;
import astro.engine.handlers.motions.IMotionListener;
import astro.engine.handlers.motions.MotionActionType;
import astro.engine.handlers.receivers.EventReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CSActivityTest
{
	@Test
	public void servicesOfAnActivity()
	{
		final List<String> seen = new ArrayList<String>();
		ActivityController<CSActivity> controller = Robolectric.buildActivity(CSActivity.class).setup();
		CSActivity activity = controller.get();

		// tracked receivers
		EventReceiver receiver = new EventReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent, String action, int resultCode)
			{
				seen.add(action);
			}
		};
		activity.registerEventReceiver(receiver, "game.PING");
		activity.sendBroadcast(new Intent("game.PING"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("game.PING"), seen);
		try
		{
			activity.registerReceiver(receiver, new IntentFilter("x"));
			fail();
		}
		catch (NotImplementedException expected) { }

		// key and motion listeners come before the default handling
		activity.addKeyListener(new DeviceKeyListener()
		{
			@Override
			public boolean onMenuKey(KeyEvent keyEvent, KeyActionType type)
			{
				seen.add("menu " + type);
				return true;
			}
		});
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		activity.addMotionListener(new IMotionListener()
		{
			public boolean handleMotionEvent(MotionEvent event, MotionActionType type)
			{
				seen.add("motion " + type);
				return true;
			}
		});
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		assertTrue(activity.onTouchEvent(touch));
		activity.setConsumeMotionEvents(false);
		assertFalse(activity.onGenericMotionEvent(touch));
		assertEquals(List.of("game.PING", "menu DOWN", "motion TOUCH"), seen);

		// soft keyboard: content much shorter than the window
		FrameLayout content = activity.findViewById(android.R.id.content);
		activity.setOnSoftKeyboardVisibilityChangeListener(visible -> seen.add("keyboard " + visible));
		int height = content.getRootView().getHeight();
		content.layout(0, 0, content.getWidth(), height);
		content.getViewTreeObserver().dispatchOnGlobalLayout();
		content.layout(0, 0, content.getWidth(), height - 300);
		content.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(List.of("keyboard false", "keyboard true"), seen.subList(3, 5));

		// starting an activity with extras
		Bundle extras = new Bundle();
		extras.putInt("level", 3);
		activity.startActivity(CSActivity.class, extras);
		Intent started = shadowOf(activity).getNextStartedActivity();
		CSActivity next = Robolectric.buildActivity(CSActivity.class, started).setup().get();
		assertTrue(next.hasExtras());
		assertEquals(3, next.Extras.getInt("level"));

		// receivers are let go with the activity
		controller.pause().stop().destroy();
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void globalsOutliveRotationButNotTheLastFinish()
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication()).dispose();
		ActivityController<CSActivity> controller = Robolectric.buildActivity(CSActivity.class).setup();
		controller.recreate();
		assertFalse(GlobalContext.getInstance().isDisposed());
		// another activity's finish disposes them while this one is away: its resume makes them again
		controller.get().setContentView(new FrameLayout(controller.get()));
		controller.pause();
		GlobalContext.getInstance().dispose();
		controller.resume();
		assertFalse(GlobalContext.getInstance().isDisposed());
		controller.get().finish();
		assertTrue(GlobalContext.getInstance().isDisposed());
	}

	@Test
	public void configurationChangeReachesDevice()
	{
		CSActivity activity = Robolectric.buildActivity(CSActivity.class).setup().get();
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO;
		activity.onConfigurationChanged(config);
		assertTrue(GlobalDevice.getInstance().isKeyboardAvailable());
		config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
		activity.onConfigurationChanged(config);
		assertFalse(GlobalDevice.getInstance().isKeyboardAvailable());
	}
}
