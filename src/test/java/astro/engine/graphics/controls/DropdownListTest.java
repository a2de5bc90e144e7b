package astro.engine.graphics.controls;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.dialogs.DialogTheme;
import astro.engine.testing.GameHost;
import astro.engine.utils.extensions.CSArrayList;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DropdownListTest
{
	@Test
	public void tapOpensTheListAndAChoiceSelectsIt() throws Exception
	{
		GameScreenActivity activity = GameHost.start();
		CSArrayList<String> items = new CSArrayList<String>(new String[] { "Easy", "Normal", "Hard" });
		Bitmap image = Bitmap.createBitmap(120, 30, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.YELLOW);
		DropdownList list = new ImageDropdownList(new Vector2d(100, 50), items, image, 0, activity, "Level", DialogTheme.HOLO_DARK);
		final int[] selected = { -1 };
		list.setOnItemSelectListener((control, index) -> selected[0] = index);

		list.onTouch(ACTION_DOWN, 0, 100, 50);
		list.onTouch(ACTION_UP, 0, 100, 50);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(3, dialog.getListView().getCount());
		shadowOf(dialog).clickOnItem(2);

		assertFalse(dialog.isShowing());
		assertEquals(2, selected[0]);
		assertEquals("Hard", list.getSelectedItem());
		Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		list.draw(new Canvas(bitmap));
		assertEquals(Color.YELLOW, bitmap.getPixel(158, 38));
	}
}
