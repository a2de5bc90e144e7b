package astro.engine.screens.ui;

import android.content.res.Configuration;

import astro.engine.graphics.panels.IPanel;

/**
 * An interface defining a UI component
 */
public interface IUserInterface extends IPanel
{
    /**
     * The load method is called whenever the {@code IUserInterface} is
     * made active.
     * @param args A collection of arguments passed in to this
     * {@code IUserInterface} component
     * @see #unload()
     */
    void load(Object...args);

    /**
     * The unload method is called whenever the {@code IUserInterface} is
     * made inactive.
     * @see #load(Object...)
     */
    void unload();

    /**
     * The reload method forces the {@code IUserInterface} to unload
     * and then load itself.
     */
    void reload();

    /**
     * The reload method forces the {@code IUserInterface} to unload
     * and then load itself with the new Configuration passed in.
     * @param config The new {@code Configuration} to use after
     * calling {@link #unload()} and before calling
     *              {@link #load(Object...)}
     */
    void reload(Configuration config);

    /**
     * The on exit method is called when the screen is quitting this
     * interface component.
     */
    void onExit();

    /**
     * The on focus method is called when the {@code IUserInterface} component
     * is activated by the screen system
     * @see #onLoseFocus()
     */
    void onFocus();

    /**
     * The on lose focus method is called when the {@code IUserInterface} component
     * is deactivated or another {@code IUserInterface} component has become
     * active.
     * @see #onFocus()
     */
    void onLoseFocus();
    /**
     * Visibility hook that sits alongside onFocus and onLoseFocus. UserInterface implements it as
     * a no-op, so a subclass that must react to being hidden or shown has to override it.
     */
    void onHide(boolean hide);
}
