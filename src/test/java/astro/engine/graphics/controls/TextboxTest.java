package astro.engine.graphics.controls;

import android.graphics.Color;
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
import astro.engine.testing.GameHost;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
