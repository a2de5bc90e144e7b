/*
 * Shows an achievement grid as a full scene. A private user interface subclass fills itself with
 * an AchievementGrid in its constructor. Each public constructor picks the matching grid overload:
 * default text, glyphs or typefaces. The interface is attached after the base constructor, and
 * load() then loads it, adds a back-key quit listener and finishes with the base load.
 */
package astro.engine.screens.general;

import android.graphics.Typeface;

import astro.engine.core.achievements.AchievementGrid;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.text.Glyph;
import astro.engine.handlers.keys.general.KeyHelper;
import astro.engine.screens.Scene;
import astro.engine.screens.ui.UserInterface;

public class AchievementsScene extends Scene
{
    private class AchievementsScreenUI extends UserInterface
    {

        public AchievementsScreenUI(int gridColumns, IStyle backgroundStyle)
        {
            AchievementGrid.create(this, gridColumns, backgroundStyle);
        }

        public AchievementsScreenUI(int gridColumns, IStyle backgroundStyle, Glyph titleGlyph, Glyph descriptionGlyph)
        {
            AchievementGrid.create(this, gridColumns, backgroundStyle, titleGlyph, descriptionGlyph);
        }

        public AchievementsScreenUI(int gridColumns, IStyle backgroundStyle, Typeface titleFont, Typeface descriptionFont)
        {
            AchievementGrid.create(this, gridColumns, backgroundStyle, titleFont, descriptionFont);
        }
    };

    /**
     * The inner class needs this outer instance, so it can only be created after super() returns.
     * That is why null goes to the base and the interface is attached on the next line.
     */
    public AchievementsScene(int gridColumns, IStyle backgroundStyle)
    {
        super(false, true, null, false);
        setUserInterface(new AchievementsScreenUI(gridColumns, backgroundStyle));
    }

    public AchievementsScene(int gridColumns, IStyle backgroundStyle, Glyph titleGlyph, Glyph descriptionGlyph)
    {
        super(false, true, null, false);
        setUserInterface(new AchievementsScreenUI(gridColumns, backgroundStyle, titleGlyph, descriptionGlyph));
    }

    public AchievementsScene(int gridColumns, IStyle backgroundStyle, Typeface titleFont, Typeface descriptionFont)
    {
        super(false, true, null, false);
        setUserInterface(new AchievementsScreenUI(gridColumns, backgroundStyle, titleFont, descriptionFont));
    }

    public void load()
    {
        // The interface is loaded before the listener is added and before super.load(), so the
        // grid is built ahead of the base load.
        loadUserInterface();

        this.addKeyListener(KeyHelper.getQuitOnBackHandler(this, false));

        super.load();
    }
}
