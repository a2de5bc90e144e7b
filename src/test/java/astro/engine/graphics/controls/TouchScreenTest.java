package astro.engine.graphics.controls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.handlers.events.EventScrollingPointerArgs;
import astro.engine.testing.GameHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
public class TouchScreenTest
{
	private final List<String> mEvents = new ArrayList<String>();

	private TouchScreen.OnPointerListsner recorder()
	{
		return new TouchScreen.OnPointerListsner()
		{
			public void onFocus(IControl src, EventPointerArgs args) { mEvents.add("focus " + args.getPointerId()); }
			public void onLoseFocus(IControl src, EventPointerArgs args) { mEvents.add("lose " + args.getPointerId()); }
			public void onClick(IControl src, EventPointerArgs args) { mEvents.add("click " + args.getPointerId()); }
			public void onStartScroll(IControl src, EventScrollingPointerArgs args) { mEvents.add("start " + args.getPointerId()); }
			public void onScroll(IControl src, EventScrollingPointerArgs args) { mEvents.add("scroll " + args.getPointerId() + " " + args.getDXPosition()); }
			public void onStopScroll(IControl src, EventScrollingPointerArgs args) { mEvents.add("stop " + args.getPointerId()); }
		};
	}

	@Test
	public void singleTouchFollowsOnlyTheFirstPointer() throws Exception
	{
		GameHost.start();
		TouchScreen screen = new TouchScreen(false, recorder());
		screen.onTouch(ACTION_DOWN, 0, 100, 100);
		screen.onTouch(ACTION_POINTER_DOWN, 1, 500, 300);
		screen.onTouch(ACTION_MOVE, 0, 100, 100);
		screen.onTouch(ACTION_MOVE, 0, 140, 100);
		screen.onTouch(ACTION_MOVE, 1, 520, 300);
		screen.onTouch(ACTION_POINTER_UP, 1, 520, 300);
		screen.onTouch(ACTION_UP, 0, 140, 100);
		assertEquals(Arrays.asList("focus 0", "start 0", "scroll 0 0.0", "scroll 0 40.0", "focus 0", "stop 0", "click 0", "lose 0"), mEvents);

		// Multi-touch passes every pointer on
		mEvents.clear();
		screen = new TouchScreen(true, recorder());
		screen.onTouch(ACTION_DOWN, 0, 100, 100);
		screen.onTouch(ACTION_POINTER_DOWN, 1, 500, 300);
		screen.onTouch(ACTION_POINTER_UP, 1, 500, 300);
		assertEquals(Arrays.asList("focus 0", "start 0", "start 1", "stop 1", "click 1", "lose 1"), mEvents);
	}
}
