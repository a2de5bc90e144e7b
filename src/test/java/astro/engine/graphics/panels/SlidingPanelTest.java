package astro.engine.graphics.panels;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.Button;
import astro.engine.screens.ui.UserInterface;
import astro.engine.testing.GameHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
public class SlidingPanelTest
{
	private final GameTime mTime = new GameTime(50);
	private UserInterface mUi;
	private SlidingPanel mPages;

	@Before
	public void start() throws Exception
	{
		GameHost.start();
		mPages = new SlidingPanel();
		mUi = new UserInterface();
		mUi.load();
		mUi.addDrawableControl(mPages);
	}

	private void swipe(float fromX, float toX)
	{
		mUi.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 240, 0), false, false);
		mUi.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, fromX, 240, 0), false, false);
		mUi.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 240, 0), false, false);
		mUi.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 240, 0), false, false);
		mUi.update(mTime);
	}

	private static Panel page()
	{
		Panel page = new Panel(854, 480);
		page.addDrawableControl(new Button(new Vector2d(427, 240), "", 100, 50, null));
		return page;
	}

	@Test
	public void swipesPastTheThresholdTurnPagesShortOnesSnapBack()
	{
		Panel first = page(), second = page(), third = page();
		mPages.add(first);
		mPages.add(second);
		mPages.add(third);
		swipe(700, 400);
		assertEquals(1, mPages.getCurrentIndex());
		assertEquals(427f, second.getXPosition(), 0f);
		assertEquals(427f, second.getControl(0).getXPosition(), 0f);
		assertEquals(-427f, first.getXPosition(), 0f);
		assertEquals(1281f, third.getXPosition(), 0f);

		// Short of 30% of the width the pages follow the finger, then go back
		mUi.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 240, 0), false, false);
		mUi.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 400, 240, 0), false, false);
		mUi.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 500, 240, 0), false, false);
		mUi.update(mTime);
		assertEquals(527f, second.getXPosition(), 0f);
		mUi.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 240, 0), false, false);
		mUi.update(mTime);
		assertEquals(427f, second.getXPosition(), 0f);
		assertEquals(1, mPages.getCurrentIndex());

		swipe(100, 600);
		swipe(100, 600);
		assertEquals(2, mPages.getCurrentIndex());
		assertEquals(427f, third.getXPosition(), 0f);
	}

	@Test
	public void aSinglePageIsShownAndRemovingItLeavesNone()
	{
		Panel only = page();
		mPages.add(only);
		assertEquals(427f, only.getXPosition(), 0f);
		mPages.remove(only);
		assertEquals(-1, mPages.getCurrentIndex());
		mPages.update(mTime);
		swipe(700, 100);
		assertEquals(-1, mPages.getCurrentIndex());
	}
}
