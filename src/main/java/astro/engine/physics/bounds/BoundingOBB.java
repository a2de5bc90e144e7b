/*
 * Models an oriented rectangle as a bounding volume whose four corner vertices are rebuilt from
 * its width, height and position. The sized constructors and every size setter call build after
 * the base class stores the new dimensions, so the corners always match the latest size. axes then
 * derives separating axes from those corners.
 */
package astro.engine.physics.bounds;

import astro.engine.components.Size;
import astro.engine.geometry.vectors.Vector2d;

/**
 * Class that represents an OBB
 */
public class BoundingOBB extends BoundingVolume {

    /**
     * Class constructor.
     */
    public BoundingOBB() {
        super(0.0f, 0.0f, false);
    }

    /**
     * Class constructor.
     */
    public BoundingOBB(Vector2d position, float width, float height) {
        super(position, width, height, false);

        build();
    }

    /**
     * Class constructor.
     */
    public BoundingOBB(Vector2d position, Size size) {
        super(position, size.Width, size.Height, false);

        build();
    }

    private void build() {
        // Build the OBB vertices' using the given width and height
        mVertices = new Vector2d[4];
        mVerticesCount = 4;
        // Corners run (-w/2,-h/2), (w/2,-h/2), (w/2,h/2), (-w/2,h/2) and are then offset by the
        // position. For example, width 4 and height 2 at (10,5) gives (8,4), (12,4), (12,6),
        // (8,6).
        mVertices[0] = new Vector2d(getWidth() * -0.5f, getHeight() * -0.5f);
        mVertices[1] = new Vector2d(getWidth() * 0.5f,  getHeight() * -0.5f);
        mVertices[2] = new Vector2d(getWidth() * 0.5f,  getHeight() * 0.5f);
        mVertices[3] = new Vector2d(getWidth() * -0.5f, getHeight() * 0.5f);

        for (int v = 0; v < mVerticesCount; ++v) {
            mVertices[v].integrate(getPosition());
        }
    }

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

    @Override
    public synchronized Vector2d[] axes() {
        // Produce the local right vectors perpendiculars
        // for the OBB given the current vertices.
        mCollisionAxes = new Vector2d[2];
        // Only edges 0→1 and 1→2 are used, because a rectangle's opposite sides are parallel and
        // would give the same axes.
        for (int i = 0; i < 2; ++i) {
            mCollisionAxes[i] = new Vector2d(mVertices[i].X - mVertices[i + 1].X, mVertices[i].Y - mVertices[i + 1].Y);
            mCollisionAxes[i].getRightPerpNormalised();
        }

        return mCollisionAxes;
    }
}
