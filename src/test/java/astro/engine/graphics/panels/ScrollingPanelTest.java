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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
public class ScrollingPanelTest
{
	private final List<String> mClicks = new ArrayList<String>();
	private final GameTime mTime = new GameTime(50);
	private UserInterface mUi;
	private ScrollingPanel mPanel;
	private Button mButton;

	@Before
	public void start() throws Exception
	{
		GameHost.start();
		// A page twice the screen's height that scrolls up and down, as a game's menu
		mPanel = new ScrollingPanel(null, 854, 1000, false, true);
		mButton = new Button(new Vector2d(427, 100), "Play", 200, 60, null);
		mButton.setOnClickListener((c, a) -> mClicks.add("play"));
		mPanel.addDrawableControl(mButton);
		mUi = new UserInterface();
		mUi.load();
		mUi.addDrawableControl(mPanel);
	}

	private void touch(int action, float x, float y)
	{
		mUi.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0), false, false);
	}

	private void drag(float x, float fromY, float toY)
	{
		touch(MotionEvent.ACTION_DOWN, x, fromY);
		touch(MotionEvent.ACTION_MOVE, x, fromY);
		touch(MotionEvent.ACTION_MOVE, x, toY);
	}

	@Test
	public void dragMovesTheContentWithThePageAndTapsStillClick()
	{
		drag(427, 100, 40);
		mUi.update(mTime);
		// A third of the 60 px drag per update, the same for the page and its button
		assertEquals(500f - 19.8f, mPanel.getYPosition(), 0.001f);
		assertEquals(100f - 19.8f, mButton.getYPosition(), 0.001f);
		// The drag began on the button, but a drag is not a click
		touch(MotionEvent.ACTION_UP, 427, 40);
		assertEquals(0, mClicks.size());

		touch(MotionEvent.ACTION_DOWN, 427, 85);
		touch(MotionEvent.ACTION_UP, 427, 85);
		assertEquals(1, mClicks.size());
	}

	@Test
	public void flingStopsAtTheBottomThenTheTopEdge()
	{
		drag(427, 400, 300);
		touch(MotionEvent.ACTION_UP, 427, 300);
		for (int i = 0; i < 300; i++)
			mUi.update(mTime);
		assertEquals(480f, mPanel.getBottom(), 0.001f);
		assertEquals(100f, mButton.getYPosition() - mPanel.getTop(), 0.001f);

		drag(427, 100, 200);
		touch(MotionEvent.ACTION_UP, 427, 200);
		for (int i = 0; i < 300; i++)
			mUi.update(mTime);
		assertEquals(0f, mPanel.getTop(), 0.001f);
		assertEquals(100f, mButton.getYPosition(), 0.001f);
	}
}
