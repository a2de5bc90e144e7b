package astro.engine.screens;

/**
 * Enums detailing the state of the scene.
 * 
 */
public enum SceneState {
    /**
     * Is the scene transitioning into view?
     */
    TransitionOn,
    /**
     * Is the scene active?
     */
    Active,
    /**
     * Is the scene transitioning out?
     */
    TransitionOff,
    /**
     * Is the scene hidden?
     */
    Hidden
}
