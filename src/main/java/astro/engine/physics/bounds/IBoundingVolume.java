/*
 * Declares the size getters and setters that every bounding volume adds to the collidable-body
 * contract, so any shape can be resized the same way.
 */
package astro.engine.physics.bounds;

import astro.engine.components.Size;
import astro.engine.physics.bodies.ICollidableBody;

public interface IBoundingVolume extends ICollidableBody {

    public void setHeight(float height);

    public void setWidth(float width);

    public void setSize(float width, float height);

    public float getHeight();

    public float getWidth();

    public Size getSize();

}
