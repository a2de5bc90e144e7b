/*
 * Declares a panel that a manager loads with a player and scene, polls for completion, and links
 * to its previous and next stages.
 */
package astro.engine.core.stages;

import astro.engine.core.player.IPlayer;
import astro.engine.graphics.panels.IPanel;
import astro.engine.screens.IScene;

public interface IStage extends IPanel {
    IStage getNextStage();

    IPlayer getPlayer();

    IStage getPreviousStage();

    boolean isComplete();

    void onExit();

    void onLoad(IPlayer player, IScene screen);

    String toString();
}
