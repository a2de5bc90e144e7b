package astro.engine.components.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest
{
	@Test
	public void starts()
	{
		GameScreenActivity a = Robolectric.buildActivity(GameScreenActivity.class).setup().get();
		assertNotNull(a.getSurface());
	}
}
