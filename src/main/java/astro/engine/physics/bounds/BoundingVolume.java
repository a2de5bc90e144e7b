package astro.engine.physics.bounds;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bodies.CollidableBody;

/**
 * This class represents a base class for bounding volumes.
 */
public class BoundingVolume extends CollidableBody implements IBoundingVolume {

    /**
     * Class constructor.
     * Creates a volume at (0, 0) from the
     * width, height and shape arguments.
     * @param width: width of the bounding volume
     * @param height: height of the bounding volume
     * @param isCircle: whether the bounding volume is circular
     */
    protected BoundingVolume(float width, float height, boolean isCircle) {
        // Bounding volumes are collision shapes only, so they are marked NON_DRAWABLE. The
        // isCircle flag is passed through to the collidable body.
        super(Vector2d.zeros(), width, height, isCircle, DrawableType.NON_DRAWABLE);
    }

    /**
     * Class constructor.
     * Creates a volume at the given position, width or height.
     */
    protected BoundingVolume(Vector2d position, float width, float height, boolean isCircle) {
        super(position, width, height, isCircle, DrawableType.NON_DRAWABLE);
    }

}
