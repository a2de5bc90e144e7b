package astro.engine.components.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.content.pm.PackageManager;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest
{
	@Test
	public void starts()
	{
		GameScreenActivity a = Robolectric.buildActivity(GameScreenActivity.class).setup().get();
		assertNotNull(a.getSurface());
		assertEquals("astro.engine", a.getPackageName());
		assertEquals(PackageManager.PERMISSION_GRANTED, a.getPackageManager().checkPermission("android.permission.VIBRATE", a.getPackageName()));
	}
}
