package astro.engine.physics.bounds;

import astro.engine.components.Size;
import astro.engine.geometry.vectors.Vector2d;

/**
 * Class representing an AABB
 */
public class BoundingAABB extends BoundingVolume {

    public BoundingAABB() {
        // Initialise the base bounding volume
        super(0.0f, 0.0f, false);
    }

    public BoundingAABB(Vector2d position, float width, float height) {
        // Initialise the base bounding volume
        super(position, width, height, false);

        build();
    }

    public BoundingAABB(Vector2d position, Size size) {
        // Initialise the base bounding volume
        super(position, size.Width, size.Height, false);

        // Initialise the AABB vertices
        build();
    }

    /**
     * Corners are built around the origin in the order (-w/2,-h/2), (w/2,-h/2), (w/2,h/2),
     * (-w/2,h/2) and then offset by the position. For example, width 4 and height 2 at (10, 5)
     * give a first corner of (8, 4).
     */
    private void build() {
        // Build the AABB vertices' using the given width and height
        mVertices = new Vector2d[4];
        mVerticesCount = 4;
        mVertices[0] = new Vector2d(getWidth() * -0.5f, getHeight() * -0.5f);
        mVertices[1] = new Vector2d(getWidth() * 0.5f,  getHeight() * -0.5f);
        mVertices[2] = new Vector2d(getWidth() * 0.5f,  getHeight() * 0.5f);
        mVertices[3] = new Vector2d(getWidth() * -0.5f, getHeight() * 0.5f);

        for (int v = 0; v < mVerticesCount; ++v) {
            mVertices[v].integrate(getPosition());
        }
    }

    /**
     * The vertices depend on width and height, so every size change rebuilds them into a new
     * array.
     */
    @Override
    public void setHeight(float height) {
        super.setHeight(height);

        build();
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);

        build();
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        build();
    }

    // An AABB stays axis-aligned, so rotation is ignored
    @Override
    public void rotate(float degree, boolean withVelocity) { }

    @Override
    public void rotate(float degree, Vector2d origin, boolean withVelocity) { }

    @Override
    public void setRotation(float degrees, Vector2d origin, boolean withVelocity) { }

    /**
     * Updates the collisionAxes array.
     * @return the array of collision axes
     */
    @Override
    public synchronized Vector2d[] axes() {
        // Simply produce the right vectors perpendiculars
        // for the AABB.
        mCollisionAxes = new Vector2d[2];
        // Edges 0-1 and 1-2 give the two axes. The other two edges are parallel to these, so two
        // axes cover the box.
        for (int i = 0; i < 2; ++i) {
            mCollisionAxes[i] = new Vector2d(mVertices[i].X - mVertices[i + 1].X, mVertices[i].Y - mVertices[i + 1].Y);
            mCollisionAxes[i].getRightPerpNormalised();
        }

        return mCollisionAxes;
    }
}
