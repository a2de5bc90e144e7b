package astro.engine.graphics;

import astro.engine.components.activities.CSActivity;
import astro.engine.components.enums.ToastDuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ToastManagerTest
{
	@Test
	public void showsText()
	{
		Robolectric.buildActivity(CSActivity.class).setup();
		ToastManager toasts = ToastManager.getInstance();
		toasts.setDuration(ToastDuration.LONG);
		toasts.show("Game saved");
		assertEquals("Game saved", ShadowToast.getTextOfLatestToast());
		assertEquals(ToastDuration.LONG.value(), ShadowToast.getLatestToast().getDuration());
	}
}
