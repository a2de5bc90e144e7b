package astro.engine.handlers.keys.general;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.device.GlobalDevice;
import astro.engine.handlers.keys.IKeyListener;
import astro.engine.screens.IScene;

public abstract class KeyHelper {
	
	/**
	 * A factory method used to return a key handler to be used as the
	 * handler on either a device or an attached Ouya Controller.
	 * @param screen - the calling screen.
	 * @param quitOnBack - whether to exit the application or just the screen when back is pressed.
	 * @return a key handler based on the current device setup.
	 */
	public static IKeyListener getQuitOnBackHandler(IScene screen, boolean quitOnBack) {
		QuitOnBackKeyHandler handler = new QuitOnBackKeyHandler();
		
		// The Ouya listener is chosen only while the global context is not disposed and Ouya is
		// enabled. Because && short-circuits, a disposed context always gives the device listener
		// without checking isOuyaEnabled. The inner classes are not static, so they are created
		// through the handler instance.
		return (!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOuyaEnabled()) ? handler.new Ouya(screen, quitOnBack) : handler.new Device(screen, quitOnBack);
	}
	
	/**
	 * A factory method used to return a key handler to be used as the
	 * handler on either a device or an attached Ouya Controller.
	 * @param screen - the calling screen.
	 * @param coveredScreen - the screen that this is a transparent overlay to.
	 * @return a key handler based on the current device setup.
	 */
	public static IKeyListener getDialogHandler(IScene screen, IScene coveredScreen) {
		// The same choice as in getQuitOnBackHandler. Both screens are only read when back is
		// pressed, not when the listener is built.
		DialogKeyHandler handler = new DialogKeyHandler();
		
		return (!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOuyaEnabled()) ? handler.new Ouya(screen, coveredScreen) : handler.new Device(screen, coveredScreen);
	}
	
	/**
	 * A factory method used to return a key handler to be used as the
	 * handler on either a device or an attached Ouya Controller.
	 * @return a key handler based on the current device setup.
	 */
	public static IKeyListener getDisableBackKeyHandler() {
		// The same choice again. These listeners carry no state, so the outer instance only exists
		// to create the inner one.
		DisableBackKeyHandler handler = new DisableBackKeyHandler();
		
		return (!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOuyaEnabled()) ? handler.new Ouya() : handler.new Device();
	}
	
}
