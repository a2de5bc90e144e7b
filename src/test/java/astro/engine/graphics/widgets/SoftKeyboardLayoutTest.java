package astro.engine.graphics.widgets;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import astro.engine.graphics.widgets.layouts.SoftKeyboardLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardLayoutTest
{
	@Test
	public void shrinkingReportsTheKeyboardShownAndBackReportsItHidden()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SoftKeyboardLayout layout = new SoftKeyboardLayout(activity);
		final List<String> events = new ArrayList<String>();
		layout.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardLayout.OnSoftKeyboardVisibilityChangeListener()
		{
			public void onSoftKeyboardShow() { events.add("show"); }
			public void onSoftKeyboardHide() { events.add("hide"); }
		});
		int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
		layout.measure(width, View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		layout.layout(0, 0, 480, 800);
		layout.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		layout.measure(width, View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
		layout.measure(width, View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
		layout.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		layout.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Arrays.asList("show", "hide"), events);
	}
}
