package astro.engine.graphics.controls;

import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.core.controllers.ControllerButton;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.panels.Panel;
import astro.engine.testing.GameHost;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
public class TextboxTest
{
	@Test
	public void editViewSitsOverTheControlAndTakesTapsAndKeys() throws Exception
	{
		GameScreenActivity activity = GameHost.start();
		Textbox box = new Textbox(new Vector2d(400, 300), 200, 100, null, Color.BLACK, false);
		EditText edit = activity.findViewById(4096);
		ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) edit.getLayoutParams();
		assertEquals(300, margins.leftMargin);
		assertEquals(250, margins.topMargin);
		assertEquals(354, margins.rightMargin);
		assertEquals(130, margins.bottomMargin);

		box.onTouch(ACTION_DOWN, 0, 400, 300);
		box.onTouch(ACTION_UP, 0, 400, 300);
		assertTrue(edit.isFocused());

		box.setText("ab");
		edit.setSelection(2);
		box.setFocused(true);
		box.onKeyDown(ControllerButton.NONE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C));
		assertEquals("abc", box.getText());
	}

	@Test
	public void multiLineTextboxShowsEachLine() throws Exception
	{
		GameScreenActivity activity = GameHost.start();
		Textbox box = new Textbox(new Vector2d(400, 300), 200, 100, null, Color.BLACK, true);
		box.setText("line one\nline two");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((EditText) activity.findViewById(4096)).getLineCount());
	}

	@Test
	public void keysReachTheFocusedEnabledTextboxOnly() throws Exception
	{
		GameHost.start();
		Textbox first = new Textbox(new Vector2d(400, 100), 200, 50, null, Color.BLACK, false);
		Textbox second = new Textbox(new Vector2d(400, 300), 200, 50, null, Color.BLACK, false);
		Panel panel = new Panel(854, 480);
		panel.addControls(first, second);
		first.setFocused(true);
		panel.onKeyDown(KeyEvent.KEYCODE_H, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_H));
		panel.onKeyDown(KeyEvent.KEYCODE_I, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_I));
		assertEquals("hi", first.getText());
		assertEquals("", second.getText());

		first.setEnabled(false);
		panel.onKeyDown(KeyEvent.KEYCODE_J, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_J));
		assertEquals("hi", first.getText());
	}
}
