/*
 * Shortcuts that fetch the splash scene and the banner ad from the shared global state, cast them,
 * and show or hide them.
 */
package astro.engine.utils.helpers;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.context.StateVariable;
import astro.engine.core.ads.GoogleAd;
import astro.engine.screens.IScene;

public class GameHelper {

    public static void toggleSplashScreen(boolean hide, boolean continueAudio) {
        if (hide) {
            ((IScene) GlobalContext.getInstance().getState().get(StateVariable.SPLASH_SCREEN)).hide(continueAudio);
        } else {
            ((IScene) GlobalContext.getInstance().getState().get(StateVariable.SPLASH_SCREEN)).show(continueAudio);
        }
    }

    public static void toggleGoogleAd(boolean hide) {
        // The ad is shown or hidden only while the IN_GAME flag is false; during a game both
        // requests are ignored. The flag is read by its string key, while the ad itself is looked
        // up by the enum value.
        if (!GlobalContext.getInstance().getState().getBool(StateVariable.IN_GAME.toString())) {
            if (hide) {
                ((GoogleAd) GlobalContext.getInstance().getState().get(StateVariable.GOOGLE_AD)).hide();
            } else {
                ((GoogleAd) GlobalContext.getInstance().getState().get(StateVariable.GOOGLE_AD)).show(true);
            }
        }
    }

    public static GoogleAd getGoogleAd() {
        return ((GoogleAd) GlobalContext.getInstance().getState().get(StateVariable.GOOGLE_AD));
    }
}
