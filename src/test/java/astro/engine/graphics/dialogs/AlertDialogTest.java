package astro.engine.graphics.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest
{
	@Test
	public void buttonsAndItemsReachTheListener()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> clicks = new ArrayList<String>();
		IDialog.OnClickListener listener = (dialog, selection, id) -> clicks.add(selection + " " + id);

		AlertDialog alert = new AlertDialog(activity, "Quit?", true, DialogTheme.HOLO_DARK);
		alert.setPositiveButton();
		alert.setNegativeButton("No");
		alert.setOnClickListener(listener);
		alert.create();
		alert.show();
		android.app.AlertDialog shown = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit?", shadowOf(shown).getMessage());
		assertTrue(shadowOf(shown).isCancelable());
		assertEquals("OK", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog fixed = new AlertDialog(activity, "Title", "Wait", false, DialogTheme.TRADITIONAL);
		fixed.create();
		fixed.show();
		assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
		fixed.close();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		ListDialog list = new ListDialog(activity, "Level", new String[] { "Easy", "Hard" }, DialogTheme.HOLO_LIGHT);
		list.setOnClickListener(listener);
		list.create();
		list.show();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("NEGATIVE " + DialogInterface.BUTTON_NEGATIVE, "NONE 1"), clicks);
	}
}
