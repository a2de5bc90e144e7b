/*
 * Represents a dialog-sized scene centred on the screen. The constructor takes its size once by
 * scaling the current screen size with a width factor and a height factor. The edge getters then
 * place that stored size around the live screen centre from ScreenManager.
 */
package astro.engine.screens.dialogs;

import astro.engine.components.Size;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.screens.Scene;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.IUserInterface;

public class DialogScene extends Scene
{
    private Size mDialogSize = null;

    public DialogScene(float dialogWidthFactor, float dialogHeightFactor, boolean isMultiTouch, IUserInterface userInterface)
    {
        super(isMultiTouch, userInterface, true);
        // The size is computed only here, so later changes to the screen size do not reach it,
        // while the edge getters below always read the current centre.
        mDialogSize = ScreenManager.getInstance().getScreenSize().mulScalar(dialogWidthFactor, dialogHeightFactor);
    }

    public float getDialogWidth()
    {
        return mDialogSize.Width;
    }

    public float getDialogHeight()
    {
        return mDialogSize.Height;
    }

    public Size getDialogSize()
    {
        return mDialogSize;
    }

    public float getBottomSide()
    {
        // Bottom is the larger Y. With centre Y 400 and dialog height 300 it is 550, and
        // getTopSide gives 250.
        return ScreenManager.getInstance().getScreenCentre().Y + (mDialogSize.Height * 0.5f);
    }

    public float getTopSide()
    {
        return ScreenManager.getInstance().getScreenCentre().Y - (mDialogSize.Height * 0.5f);
    }

    public float getLeftSide()
    {
        return ScreenManager.getInstance().getScreenCentre().X - (mDialogSize.Width * 0.5f);
    }

    public float getRightSide()
    {
        return ScreenManager.getInstance().getScreenCentre().X + (mDialogSize.Width * 0.5f);
    }
    
    public Vector2d getCentre()
    {
    	return ScreenManager.getInstance().getScreenCentre();
    }
}
