package astro.engine.physics.bounds;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.collisions.Projection;

/**
 * Class that represents a bounding circle
 */
public class BoundingCircle extends BoundingVolume {

    /* Public bounding circle fields */
    public float Radius = 0.0f;

    /**
     * Class constructor.
     */
    public BoundingCircle() {
        super(0, 0, true);

        mVertices = new Vector2d[]{ Vector2d.zeros(), Vector2d.zeros() };
        mVerticesCount = 2;
    }

    /**
     * Class constructor.
     */
    public BoundingCircle(Vector2d position, float radius) {
        super(position, radius, radius, true);

        this.Radius = radius;

        // Two reusable slots that project overwrites on every call.
        mVertices = new Vector2d[]{ Vector2d.zeros(), Vector2d.zeros() };
        mVerticesCount = 2;
    }

    /**
     * Returns the width of the bounding circle.
     * @return the bouding circle's width as a float
     */
    @Override
    public float getWidth() {
        // Width and height are derived from Radius; for example, a Radius of 3 gives 6.
        return Radius * 2.0f;
    }

    /**
     * Returns the height of the bounding circle.
     * @return the bounding circle's height as a float
     */
    @Override
    public float getHeight() {
        return Radius * 2.0f;
    }

    /**
     * Sets the width
     * @param width to set the bounding circle at
     */
    @Override
    public void setWidth(float width) {
        Radius = 0.5f * width;
        super.setWidth(Radius);
    }

    /**
     * Sets the height
     * @param height to set the bounding circle at
     */
    @Override
    public void setHeight(float height) {
        Radius = 0.5f * height;
        super.setHeight(Radius);
    }

    /**
     * Sets the size
     * @param width of the bounding circle
     * @param height of the bounding circle
     */
    @Override
    public void setSize(float width, float height) {
        Radius = (width + height) * 0.25f;
        super.setSize(Radius, Radius);
    }

    /**
     * Projects the bounding circle onto the given axis.
     * @return the projection of the circle
     */
    @Override
    public synchronized Projection project(Vector2d axis) {
        // The two points lie at the centre plus and minus Radius along the axis. The base
        // projection of these points gives the circle's interval, which needs a unit-length axis
        // to span exactly one diameter. The method is synchronized because the shared slots are
        // overwritten on each call.
        mVertices[0].set(getXPosition() + Radius * axis.X, getYPosition() + Radius * axis.Y);
        mVertices[1].set(getXPosition() - Radius * axis.X, getYPosition() - Radius * axis.Y);

        return super.project(axis);
    }
}
