package astro.engine.graphics.controls;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.core.controllers.ControllerButton;
import astro.engine.core.controllers.JoystickDirection;
import astro.engine.core.device.GlobalDevice;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.panels.Panel;
import astro.engine.handlers.events.EventScrollingPointerArgs;
import astro.engine.screens.Scene;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.UserInterface;
import astro.engine.testing.GameHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
public class ControlTest
{
	private final List<String> mEvents = new ArrayList<String>();
	private GameScreenActivity mActivity;

	@Before
	public void start() throws Exception
	{
		mActivity = GameHost.start();
	}

	private Button button(String name, float x, float y)
	{
		final Button button = new Button(new Vector2d(x, y), name, 100, 50, null);
		button.setOnClickListener((c, a) -> mEvents.add(name + " click"));
		button.setOnFocusListener((c, a) -> mEvents.add(name + " focus"));
		button.setOnLoseFocusListener((c, a) -> mEvents.add(name + " lose"));
		// Declared order: action, pointer id, x, y, current state, previous state
		button.setOnTouchListener((action, id, x1, y1, current, previous) ->
			mEvents.add(name + " touch " + action + " " + id + " " + current + " " + previous + (button.wasScrolling() ? " was scrolling" : "")));
		return button;
	}

	@Test
	public void tapOnAButtonInASceneClicksIt() throws Exception
	{
		UserInterface ui = new UserInterface();
		ui.addDrawableControl(button("b", 200, 200));
		Scene scene = new Scene(false, ui);
		ScreenManager.getInstance().add(scene);
		try
		{
			mActivity.getSurface().onTouchEvent(MotionEvent.obtain(0, 0, ACTION_DOWN, 190, 210, 0));
			mActivity.getSurface().onTouchEvent(MotionEvent.obtain(0, 0, ACTION_UP, 195, 210, 0));
		}
		finally
		{
			ScreenManager.getInstance().remove(scene);
		}
		assertEquals(Arrays.asList("b focus", "b touch 0 0 FOCUSED NORMAL", "b click", "b lose", "b touch 1 0 NORMAL FOCUSED"), mEvents);
	}

	@Test
	public void dragScrollsThenLeavingDropsFocusAndDisabledIgnoresTouch()
	{
		Button button = button("b", 200, 200);
		button.setScrollable(true, false);
		button.setOnScrollListener(new IControl.OnScrollListener()
		{
			public void onStartScroll(IControl c, EventScrollingPointerArgs a) { mEvents.add("start"); }
			public void onScroll(IControl c, EventScrollingPointerArgs a) { mEvents.add("scroll " + a.getDXPosition() + " " + a.getDYPosition()); }
			public void onStopScroll(IControl c, EventScrollingPointerArgs a) { mEvents.add("stop " + a.getDXPosition()); }
		});
		button.onTouch(ACTION_DOWN, 0, 200, 200);
		button.onTouch(ACTION_MOVE, 0, 200, 200);
		button.onTouch(ACTION_MOVE, 0, 230, 210);
		assertTrue(button.isScrolling());
		button.onTouch(ACTION_UP, 0, 230, 210);
		assertEquals(Arrays.asList("b focus", "start", "b touch 0 0 FOCUSED NORMAL",
			"scroll 0.0 0.0", "b touch 2 0 SCROLLING FOCUSED", "scroll 30.0 0.0", "b touch 2 0 SCROLLING SCROLLING",
			"stop 30.0", "b click", "b lose", "b touch 1 0 NORMAL SCROLLING was scrolling"), mEvents);

		// A pointer that leaves the control releases it; its up outside is not a click
		mEvents.clear();
		button.setScrollable(false);
		button.onTouch(ACTION_DOWN, 1, 200, 200);
		assertTrue(button.onTouch(ACTION_MOVE, 1, 400, 400));
		assertFalse(button.onTouch(ACTION_UP, 1, 400, 400));
		assertEquals(Arrays.asList("b focus", "b touch 0 1 FOCUSED NORMAL", "b lose"), mEvents);

		// Disabled: drawn at the disabled alpha, touches pass; enabled again: its own alpha back
		mEvents.clear();
		button.setAlpha(200);
		button.setEnabled(false);
		assertEquals(160, button.getAlpha());
		assertFalse(button.onTouch(ACTION_DOWN, 2, 200, 200));
		assertFalse(button.onTouch(ACTION_UP, 2, 200, 200));
		button.setEnabled(true);
		assertEquals(200, button.getAlpha());
		assertTrue(mEvents.isEmpty());
	}

	@Test
	public void keysAndJoystickMoveFocusToNeighboursAndAClicks()
	{
		Button a = button("a", 200, 100), below = button("below", 200, 200), right = button("right", 400, 100);
		a.setControl(ControlPosition.BELOW, below);
		a.setControl(ControlPosition.RIGHT, right);

		// Only the focused control takes keys
		assertFalse(a.onKeyDown(ControllerButton.DPAD_DOWN, null));
		a.setFocused(true);
		assertTrue(a.onKeyDown(ControllerButton.DPAD_UP, null));
		assertTrue(a.isFocused());
		assertTrue(a.onKeyDown(ControllerButton.DPAD_DOWN, null));
		assertFalse(a.isFocused());
		assertTrue(below.isFocused());
		assertTrue(below.onKeyDown(ControllerButton.A, null));

		a.setFocused(true);
		assertTrue(a.onGenericMotionEvent(JoystickDirection.RIGHT, null));
		assertTrue(right.isFocused());
		assertEquals(Arrays.asList("a focus", "a lose", "below focus", "below click", "below lose", "a focus", "a lose", "right focus"), mEvents);
	}

	@Test
	public void xperiaPlayPadMovesBetweenAndClicksAPanelsControls()
	{
		ShadowBuild.setModel("R800i");
		GlobalDevice.getInstance().dispose();
		Button a = button("a", 200, 100), below = button("below", 200, 200);
		a.setControl(ControlPosition.BELOW, below);
		Panel panel = new Panel(400, 300);
		panel.addControls(a, below);
		a.setFocused(true);

		panel.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		panel.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(Arrays.asList("a focus", "a lose", "below focus", "below click", "below lose"), mEvents);
		GlobalDevice.getInstance().dispose();
	}
}
