package astro.engine.graphics.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextboxTest
{
	@Test
	public void placeholderShowsWhileEmptyAndUnfocused() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Textbox name = new Textbox(activity);
		name.setTextColor(Color.BLUE);
		name.setPlaceholder("Your name");
		name.setPlaceholderColour(Color.GREEN);
		Textbox other = new Textbox(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.addView(name);
		layout.addView(other);
		activity.setContentView(layout);
		final List<String> changes = new ArrayList<String>();
		name.setOnTextChangedListener((v, text) -> changes.add(text));

		assertEquals("Your name", name.getText().toString());
		assertEquals(Color.GREEN, name.getCurrentTextColor());
		assertTrue(name.isEmpty());
		name.requestFocus();
		assertEquals("", name.getText().toString());
		assertEquals(Color.BLUE, name.getCurrentTextColor());
		name.append("Ann");
		other.requestFocus();
		assertEquals("Ann", name.toString());
		name.requestFocus();
		name.empty();
		other.requestFocus();
		assertEquals("Your name", name.getText().toString());
		assertEquals(Color.GREEN, name.getCurrentTextColor());
		assertEquals("", name.toString());
		assertEquals("[, Ann, , Your name]", changes.toString());

		name.setText("Hello world");
		name.highlight(0, 5, Color.YELLOW);
		name.highlight(5, 2, Color.YELLOW);
		assertEquals(1, name.getText().getSpans(0, 11, BackgroundColorSpan.class).length);
		assertEquals(5, name.getText().getSpanEnd(name.getText().getSpans(0, 11, BackgroundColorSpan.class)[0]));
		name.unHighlight();
		assertEquals(0, ((Spanned) name.getText()).getSpans(0, 11, BackgroundColorSpan.class).length);

		MultiTextbox notes = new MultiTextbox(activity);
		assertTrue(notes.isMultiline());
		assertTrue((notes.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0);
		layout.addView(notes);
		notes.setText("first line\nsecond line\nthird");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, notes.getLineCount());
	}
}
