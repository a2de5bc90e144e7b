/*
 * Shows, hides or queries the on-screen keyboard through the platform input method service, which
 * is obtained from a given context or from the global context.
 */
package astro.engine.utils.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import astro.engine.components.context.GlobalContext;

/**
 * Toggles the soft keyboard
 */
public abstract class SoftKeyboardHelper {

    /**
     * Toggles the soft keyboard visibility
     *
     * @param context the app context
     */
    public static void toggle(Context context) {
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // SHOW_IMPLICIT opens the keyboard when it is hidden; HIDE_IMPLICIT_ONLY closes it only if
        // it was shown implicitly, so a keyboard the user explicitly requested stays up.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hide(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = activity.getCurrentFocus();
        // Hiding needs a window token from the focused view; with nothing focused, the call does
        // nothing.
        if (v != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static boolean isAcceptingText() {
        return getService().isAcceptingText();
    }

    public static InputMethodManager getService() {
        return (InputMethodManager) GlobalContext.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
