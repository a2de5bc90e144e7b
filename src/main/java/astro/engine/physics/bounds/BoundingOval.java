package astro.engine.physics.bounds;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.collisions.Projection;

/**
 * Bounding volume for an oval with separate x and y radii.
 */
public class BoundingOval extends BoundingVolume {

    /* Public oval radii */
    public float xRadius = 0.0f;
    public float yRadius = 0.0f;

    /**
     * Class constructor.
     */
    public BoundingOval() {
        super(0.0f, 0.0f, true);
    }

    /**
     * Class constructor.
     * @param position: the bounding oval's position
     * @param xradius: the oval's x radius
     * @param yradius: the oval's y radius
     */
    public BoundingOval(Vector2d position, float xradius, float yradius) {
        super(position, xradius, yradius, true);

        this.xRadius = xradius;
        this.yRadius = yradius;
        // Two reusable slots that project overwrites on every call.
        this.mVertices = new Vector2d[]{ Vector2d.zeros(), Vector2d.zeros() };
        this.mVerticesCount = 2;
    }

    /**
     * Returns the width of the bounding oval.
     * @return the width as a float
     */
    @Override
    public float getWidth() {
        return xRadius * 2.0f;
    }

    /**
     * Returns the height of the bounding oval.
     * @return the height as a float
     */
    @Override
    public float getHeight() {
        return yRadius * 2.0f;
    }

    /**
     * @param width: the oval's width
     */
    @Override
    public void setWidth(float width) {
        // Stores half the given width as xRadius; for example, a width of 8 gives an xRadius of 4.
        xRadius = 0.5f * width;
        super.setWidth(xRadius);
    }

    /**
     * @param height: the oval's height
     */
    @Override
    public void setHeight(float height) {
        yRadius = height * 0.5f;
        super.setHeight(yRadius);
    }

    /**
     * @param width: the oval's width
     * @param height: the oval's height
     */
    @Override
    public void setSize(float width, float height) {
        xRadius = width * 0.5f;
        yRadius = height * 0.5f;
        super.setSize(xRadius, yRadius);
    }

    /**
     * Projects the bounding oval onto the given axis.
     */
    @Override
    public Projection project(Vector2d axis) {
        // The rim points furthest along the axis, the centre plus or minus
        // (xr * xr * ax, yr * yr * ay) / sqrt((xr * ax)^2 + (yr * ay)^2), give the oval's interval.
        float length = (float)Math.sqrt((xRadius * axis.X * xRadius * axis.X) + (yRadius * axis.Y * yRadius * axis.Y));
        float x = (length == 0F) ? 0F : (xRadius * xRadius * axis.X) / length;
        float y = (length == 0F) ? 0F : (yRadius * yRadius * axis.Y) / length;
        mVertices[0].set(getPosition().X + x, getPosition().Y + y);
        mVertices[1].set(getPosition().X - x, getPosition().Y - y);

        return super.project(axis);
    }
}
