package astro.engine.utils.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import astro.engine.components.context.GlobalContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardHelperTest
{
	@Test
	public void togglesAndHidesTheKeyboard()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GlobalContext.createInstance(activity);
		EditText field = new EditText(activity);
		activity.setContentView(field);
		field.requestFocus();
		shadowOf(activity).setCurrentFocus(field);
		ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));

		SoftKeyboardHelper.hide(activity);
		assertFalse(keyboard.isSoftInputVisible());
		SoftKeyboardHelper.toggle(activity);
		assertTrue(keyboard.isSoftInputVisible());
		SoftKeyboardHelper.hide(activity);
		assertFalse(keyboard.isSoftInputVisible());
		assertNotNull(SoftKeyboardHelper.getService());
		SoftKeyboardHelper.isAcceptingText();
	}
}
