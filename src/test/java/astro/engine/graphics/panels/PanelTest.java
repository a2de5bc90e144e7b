package astro.engine.graphics.panels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import astro.engine.components.enums.Direction;
import astro.engine.components.enums.Location;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.Button;
import astro.engine.graphics.controls.Checkbox;
import astro.engine.graphics.controls.ProgressBar;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.testing.GameHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelTest
{
	private final List<String> mClicks = new ArrayList<String>();

	private Button button(String name, float x, float y)
	{
		Button button = new Button(new Vector2d(x, y), name, 100, 50, null);
		button.setOnClickListener((c, a) -> mClicks.add(name));
		return button;
	}

	private static MotionEvent event(int action, int pointers)
	{
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		int[] ids = new int[pointers];
		for (int i = 0; i < pointers; i++)
		{
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 200;
			coords[i].y = 100;
			ids[i] = i;
		}
		return MotionEvent.obtain(0, 0, action, pointers, ids, coords, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void touchesGoTopmostFirstAndMovesCarryTheChildren() throws Exception
	{
		GameHost.start();
		Panel panel = new Panel(400, 200);
		panel.addDrawableControl(button("under", 200, 100));
		panel.addControl(button("over", 200, 100));
		panel.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1), false, false);
		panel.onTouchEvent(event(MotionEvent.ACTION_UP, 1), false, false);
		panel.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1), false, true);
		panel.onTouchEvent(event(MotionEvent.ACTION_UP, 1), false, true);
		// A second pointer counts only when the panel is multitouchable
		int up2 = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		int down2 = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		panel.onTouchEvent(event(down2, 2), false, false);
		panel.onTouchEvent(event(up2, 2), false, false);
		panel.onTouchEvent(event(down2, 2), true, false);
		panel.onTouchEvent(event(up2, 2), true, false);
		assertEquals(Arrays.asList("over", "over", "under", "over"), mClicks);

		DrawableRoundBox box = new DrawableRoundBox(new Vector2d(50, 50), 10, 10, 0, 0);
		panel.addDrawable(box);
		panel.setPosition(250, 150);
		assertEquals(new Vector2d(100, 100), box.getPosition());
		assertEquals(new Vector2d(250, 150), panel.getControl(0).getPosition());
		assertEquals(new Vector2d(250, 150), panel.getControl(1).getPosition());
	}

	@Test
	public void controlsDrawWhereThePanelMovesThem() throws Exception
	{
		GameHost.start();
		IStyle red = StyleFactory.getInstance().getCustomStyle(Color.RED);
		Panel panel = new Panel(400, 300);
		panel.addDrawableControl(new Checkbox(new Vector2d(100, 100), 40, 40, false, red));
		panel.addDrawableControl(new ProgressBar(new Vector2d(100, 200), "", Location.CENTRE, Direction.RIGHT, 80, 20, red));
		panel.setPosition(400, 150);
		Bitmap bitmap = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		panel.draw(new Canvas(bitmap));
		// The checkbox's outline and the bar moved 200 to the right with the panel
		assertEquals(Color.RED, bitmap.getPixel(280, 100));
		assertEquals(Color.RED, bitmap.getPixel(300, 200));
		assertEquals(0, bitmap.getPixel(80, 100));
		assertEquals(0, bitmap.getPixel(100, 200));
	}
}
