/*
 * Base activity that builds a game service provider inside the callback of an internet check, then
 * forwards lifecycle events and sign-in calls to it. setGameServiceProvider records the requested
 * provider kind in GlobalGSP before the check, and then publishes the built instance, or null,
 * through GlobalGSP.setGSP. Until that callback succeeds, every forwarding method does nothing and
 * isSignedIn returns false. The activity passes itself to the provider as its listener, so
 * onSignInRequest shows a yes/no dialog and starts a user sign-in when the user picks yes.
 */
package astro.engine.core.services;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.analytics.AnalyticsActivity;
import astro.engine.core.device.GlobalDevice;
import astro.engine.core.locale.LocaleFactory;
import astro.engine.core.manipulation.ManipulationFactory;
import astro.engine.graphics.ToastManager;
import astro.engine.graphics.dialogs.AlertDialog;
import astro.engine.graphics.dialogs.DialogButton;
import astro.engine.graphics.dialogs.DialogTheme;
import astro.engine.graphics.dialogs.IDialog;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSString;
import astro.engine.web.Internet;

public class GameServiceActivity
        extends AnalyticsActivity
        implements IGameServiceListener
{
    /**
     * Stays null until the check callback builds a provider, and goes back to null when there is
     * no connection or when creation throws.
     */
    private IGameServiceProvider gameServiceProvider = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set the GameServiceProvider.
     *
     * @param appId          Application Id
     * @param appKey         Application/Publisher key.
     * @param leaderboardId  The leaderboard for this app.
     */
    public void setGameServiceProvider(int appId, String appKey, String leaderboardId)
    {
        // Passes the kind that is already registered in GlobalGSP, so the overload's identity
        // check finds no change and only a new instance is built.
        setGameServiceProvider(
                appId,
                appKey,
                leaderboardId,
                GlobalGSP.getInstance().getProvider());
    }

    public void setGameServiceProvider(int appId,
                                        String appKey,
                                        final String leaderboardId,
                                        GameServiceProvider provider)
    {
        // Returns without changing the current provider if the context is disposed, the API level
        // is below 9, the leaderboard id is null or empty, or the device is neither an Android
        // device nor a Kindle.
        if (GlobalContext.getInstance().isDisposed()
                || GlobalDevice.getInstance().getApiVersion() < Build.VERSION_CODES.GINGERBREAD
                || CSString.isNullOrEmpty(leaderboardId)
                || !(GlobalDevice.getInstance().isAndroidDevice() || GlobalDevice.getInstance().isKindleEnabled()))
        {
            // Not Supported
            return;
        }

        // The kind is registered before connectivity is known, so it stays recorded even if the
        // check or the creation fails later.
        if (GlobalGSP.getInstance().getProvider() != provider)
        {
            GlobalGSP.getInstance().setProvider(provider);
        }

        // Final copies let the anonymous listener capture the parameters; leaderboardId is already
        // declared final.
        final int finalAppId = appId;
        final String finalAppKey = appKey;
        final GameServiceProvider finalProvider = provider;
        final GameServiceActivity activity = this;
        Internet.check(this, new Internet.OnInternetListener()
        {
            @Override
            public void onInternetResponse(boolean connected)
            {
                try
                {
                    if (connected)
                    {
                        // The factory returns null for NONE, so the field can be null even when
                        // the device is connected.
                        gameServiceProvider =
                                GameServiceProviderFactory.get(
                                        activity,
                                        finalAppId,
                                        finalAppKey,
                                        leaderboardId,
                                        finalProvider,
                                        activity);
                    }
                    else
                    {
                        ToastManager.getInstance().show("No Internet Connection");
                        gameServiceProvider = null;
                    }

                    // Publishes the result, null included, so the global slot always mirrors this
                    // field after each callback.
                    GlobalGSP.getInstance().setGSP(gameServiceProvider);
                }
                catch(Exception exception)
                {
                    // Any exception during creation clears both references, and only its message
                    // is logged; a null provider kind ends up here too, because switching on null
                    // throws.
                    gameServiceProvider = null;
                    GlobalGSP.getInstance().setGSP(null);
                    LogCat.ilog("GameServiceProvider", exception.getMessage());
                }
            }
        });
    }

    public IGameServiceProvider getGameServiceProvider()
    {
        return gameServiceProvider;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        if (gameServiceProvider != null)
        {
            // Skipped while no provider exists, for example when onStart runs before the check
            // callback.
            gameServiceProvider.onStart(this);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        if (gameServiceProvider != null)
        {
            gameServiceProvider.onStop();
        }
    }

    @Override
    public void onActivityResult(int request, int response, Intent data)
    {
        super.onActivityResult(request, response, data);

        if (gameServiceProvider != null)
        {
            // The superclass sees the result first, and the provider gets it only if one exists.
            gameServiceProvider.onActivityResult(request, response, data);
        }
    }

    public boolean isSignedIn(boolean silent)
    {
        // Returns false when there is no provider, whatever the value of silent.
        return gameServiceProvider != null ? gameServiceProvider.isSignedIn(silent) : false;
    }

    public void beginUserInitiatedSignIn()
    {
        if (gameServiceProvider != null)
        {
            gameServiceProvider.beginUserInitiatedSignIn();
        }
    }

    public void signOut()
    {
        if (gameServiceProvider != null)
        {
            gameServiceProvider.signOut();
        }
    }

    public void setSignInMessages(String signingInMessage, String signingOutMessage)
    {
        if (gameServiceProvider != null)
        {
            gameServiceProvider.setSignInMessages(signingInMessage, signingOutMessage);
        }
    }

    /**
     * Empty by default, so subclasses can override this to react to sign-in results.
     */
    @Override
    public void onSignInSuccess(String username)
    {
    }

    @Override
    public void onSignInFail()
    {
    }

    @Override
    public void onSignInRequest()
    {
        LogCat.ilog("GameServiceActivity", "Requesting sign in");
        AlertDialog dialog = new AlertDialog(this, ManipulationFactory.getInstance().getString(LocaleFactory.get("Sign In")),
                ManipulationFactory.getInstance().getString(LocaleFactory.get("Would you like to sign in?")), true, DialogTheme.HOLO_DARK);
        dialog.setPositiveButton();
        dialog.setNegativeButton();

        dialog.setOnClickListener(new IDialog.OnClickListener()
        {
            @Override
            public void onClick(IDialog src, DialogButton button, int buttonId)
            {
                // The positive branch starts the sign-in but does not close the dialog here, while
                // every other button only closes it.
                switch (button)
                {
                    case POSITIVE:
                        beginUserInitiatedSignIn();
                        break;
                    default:
                        src.close();
                }
            }
        });

        // The dialog is built with create before show displays it.
        dialog.create();
        dialog.show();
    }
}
