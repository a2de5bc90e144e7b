package astro.engine.utils.helpers;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.context.State;
import astro.engine.components.context.StateVariable;
import astro.engine.screens.IScene;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GameHelperTest
{
	@Test
	public void togglesTheSplashSceneFromGlobalState()
	{
		final List<String> calls = new ArrayList<String>();
		IScene splash = (IScene) Proxy.newProxyInstance(IScene.class.getClassLoader(), new Class<?>[] { IScene.class }, new InvocationHandler()
		{
			public Object invoke(Object proxy, Method method, Object[] args)
			{
				calls.add(method.getName() + args[0]);
				return null;
			}
		});
		State state = GlobalContext.createInstance(RuntimeEnvironment.getApplication()).getState();
		state.add(StateVariable.SPLASH_SCREEN, splash);
		GameHelper.toggleSplashScreen(true, false);
		GameHelper.toggleSplashScreen(false, true);
		assertEquals("[hidefalse, showtrue]", calls.toString());

		// In a game the ad is left alone, so no ad need be stored.
		state.add(StateVariable.IN_GAME, true);
		GameHelper.toggleGoogleAd(true);
		assertNull(GameHelper.getGoogleAd());
	}
}
