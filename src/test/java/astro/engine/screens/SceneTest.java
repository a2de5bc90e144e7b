package astro.engine.screens;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.MotionEvent;

import astro.engine.components.enums.Layer;
import astro.engine.graphics.Background;
import astro.engine.handlers.motions.IMotionListener;
import astro.engine.handlers.motions.MotionActionType;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static astro.engine.screens.ScreenManagerTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneTest
{
	@After
	public void stop()
	{
		quit();
	}

	@Test
	public void touchesReachMotionListeners() throws Exception
	{
		final List<MotionActionType> seen = new ArrayList<MotionActionType>();
		Scene scene = new Scene(false, null);
		start(scene);
		frame();
		scene.addMotionListener(new IMotionListener()
		{
			public boolean handleMotionEvent(MotionEvent event, MotionActionType type)
			{
				seen.add(type);
				return true;
			}
		});
		ScreenManager.getInstance().getActivity().getSurface()
				.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(1, seen.size());
		assertEquals(MotionActionType.TOUCH, seen.get(0));
	}

	@Test
	public void hideListenerGetsTransitionThenHidden() throws Exception
	{
		final List<Boolean> seen = new ArrayList<Boolean>();
		Scene scene = new Scene(false, null);
		scene.setOnHideListener(new IScene.OnHideListener()
		{
			public void onHide(boolean transition, boolean hidden)
			{
				seen.add(transition);
				seen.add(hidden);
			}
		});
		scene.hide(false);
		scene.show(false);
		assertEquals(List.of(false, true, false, false), seen);
	}

	@Test
	public void unloadedSceneDrawsWhenAddedAgain() throws Exception
	{
		Scene scene = new Scene(false, null)
		{
			@Override
			public void load()
			{
				addDrawable(Layer.BACKGROUND, new Background(Color.GREEN));
				super.load();
			}
		};
		start(scene);
		ScreenManager sm = ScreenManager.getInstance();
		sm.remove(scene);
		scene.unload();
		sm.add(scene);
		frame();
		assertEquals(Color.GREEN, draw().getPixel(2, 2));
	}

	@Test
	public void orientationLock() throws Exception
	{
		Scene scene = new Scene(false, null);
		start(scene);
		ScreenManagerTest.Game game = (ScreenManagerTest.Game) ScreenManager.getInstance().getActivity();
		assertTrue(scene.setOrientation(ScreenOrientation.LANDSCAPE));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		assertTrue(scene.unlockOrientation());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, game.getRequestedOrientation());
		assertTrue(scene.lockOrientation());
		assertEquals(ScreenOrientation.getCurrent(game), scene.getScreenOrientation());
		assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, game.getRequestedOrientation());
	}
}
