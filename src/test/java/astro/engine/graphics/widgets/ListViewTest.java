package astro.engine.graphics.widgets;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ListViewTest
{
	@Test
	public void itemsAddedChangedAndRemovedReachTheAdapter()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new FastScrollListView(activity);
		assertFalse(list.isVerticalScrollBarEnabled());
		assertFalse(list.change(0, "x"));
		list.add("Red");
		list.add(new ArrayList<String>(Arrays.asList("Green", "Blue")));
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(list.change(1, "Lime"));
		list.remove("Red");
		assertEquals(1, list.indexOf("Blue"));
		assertEquals("Lime", list.getAdapter().getItem(0));
		list.remove(0);
		assertEquals("Blue", list.getAdapter().getItem(0));
		list.clear();
		assertEquals(0, list.getAdapter().getCount());
		list.add("Again");
		assertEquals(1, list.size());
	}
}
