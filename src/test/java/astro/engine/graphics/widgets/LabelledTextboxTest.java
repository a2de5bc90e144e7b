package astro.engine.graphics.widgets;

import android.app.Activity;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LabelledTextboxTest
{
	@Test
	public void sizesFromTheLayoutAttributesAndLabelAboveTheBox()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// As a layout file would give them, compiled
		AttributeSet attrs = Robolectric.buildAttributeSet()
			.addAttribute(android.R.attr.layout_width, "200dp")
			.addAttribute(android.R.attr.layout_height, "60dp")
			.addAttribute(android.R.attr.textSize, "18sp")
			.build();
		LabelledTextbox box = new LabelledTextbox(activity, attrs);
		box.getLabel().setText("Name");
		FrameLayout root = new FrameLayout(activity);
		root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		activity.setContentView(root);
		root.measure(0, 0);
		root.layout(0, 0, 480, 800);

		Textbox textbox = box.getTextbox();
		assertEquals(200, textbox.getLayoutParams().width);
		assertEquals(60, textbox.getLayoutParams().height);
		assertEquals(18f, textbox.getTextSize(), 0f);
		assertFalse(box.isMultiline());
		assertTrue(box.getLabel().getBottom() + 3 <= textbox.getTop());
		assertEquals(200, textbox.getWidth());
		assertEquals(60, textbox.getHeight());
	}

	@Test
	public void twoOnAScreenEachGetTheirOwnTextBack()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SparseArray<Parcelable> saved = new SparseArray<Parcelable>();
		screen(activity, "Ann", "Bob").saveHierarchyState(saved);
		// as the screen is made again after a rotation
		FrameLayout again = screen(activity, "", "");
		again.restoreHierarchyState(saved);
		assertEquals("Ann", again.getChildAt(0).toString());
		assertEquals("Bob", again.getChildAt(1).toString());
	}

	private static FrameLayout screen(Activity activity, String... texts)
	{
		FrameLayout root = new FrameLayout(activity);
		for (int i = 0; i < texts.length; i++)
		{
			LabelledTextbox box = new LabelledTextbox(activity);
			box.setId(i + 1);
			box.getTextbox().setText(texts[i]);
			root.addView(box);
		}
		return root;
	}
}
