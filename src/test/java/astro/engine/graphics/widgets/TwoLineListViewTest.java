package astro.engine.graphics.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import astro.engine.components.enums.Direction;
import astro.engine.graphics.widgets.misc.TwoLineItem;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TwoLineListViewTest
{
	@Test
	public void rowsShowBothLinesStackedOrSideBySide()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TwoLineListView list = new TwoLineListView(activity);
		list.add(new TwoLineItem("Alice", 12));
		list.add(new ArrayList<TwoLineItem>(Arrays.asList(new TwoLineItem("Bob", null))));
		assertEquals(2, list.getAdapter().getCount());
		TwoLineListItem row = (TwoLineListItem) list.getAdapter().getView(1, null, list);
		assertEquals("Bob", row.getText1().getText().toString());
		assertEquals("", row.getText2().getText().toString());
		RelativeLayout.LayoutParams second = (RelativeLayout.LayoutParams) row.getText2().getLayoutParams();
		assertEquals(row.getText1().getId(), second.getRules()[RelativeLayout.BELOW]);

		list.set(new ArrayList<TwoLineItem>(Arrays.asList(new TwoLineItem("Score", 99))), Direction.LEFT, 20, 10, Color.RED, Color.BLUE);
		assertEquals(1, list.size());
		row = (TwoLineListItem) list.getAdapter().getView(0, null, list);
		assertEquals("99", row.getText2().getText().toString());
		assertEquals(10f, row.getText2().getTextSize(), 0f);
		assertEquals(Color.RED, row.getText1().getCurrentTextColor());
		second = (RelativeLayout.LayoutParams) row.getText2().getLayoutParams();
		assertEquals(RelativeLayout.TRUE, second.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		list.remove(0);
		assertEquals(0, list.getAdapter().getCount());
	}
}
