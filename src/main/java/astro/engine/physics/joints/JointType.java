package astro.engine.physics.joints;

/**
 * Possible types of joint constraints to place between objects.
 */
public enum JointType
{
    /**
     * No joint type specified.
     */
    NONE,

    /**
     * Joint maintaining a distance between bodies.
     */
    DISTANCE
}
