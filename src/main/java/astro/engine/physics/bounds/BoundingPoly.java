package astro.engine.physics.bounds;

import astro.engine.geometry.vectors.Vector2d;

/**
 * This class represents a base type for polygons.
 */
public class BoundingPoly extends BoundingVolume {

    /**
     * Class constructor.
     */
    public BoundingPoly() {
        // Initialise the bounding poly at (0, 0)
        super(0.0f, 0.0f, false);
    }

    /**
     * Class constructor.
     * @param vertices: an array of Vector2d that represents the
     *                  polygon's vertices
     */
    public BoundingPoly(Vector2d[] vertices) {
        // Initialise the polygon's position using the
        // vertices' centre.
        super(Vector2d.getCentre(vertices), 0.0f, 0.0f, false);

        // Initialise the polygon's vertices.
        initialise(vertices);
    }

    /**
     * Class constructor.
     * @param position: the polygon's position
     * @param vertices: an array of Vector2d that represent the
     *                  polygon's vertices
     */
    public BoundingPoly(Vector2d position, Vector2d[] vertices) {
        // The position is taken as given and is not derived from the vertices.
        super(position, 0.0f, 0.0f, false);

        initialise(vertices);
    }

    /**
     * Class constructor.
     * @param position: the bouding poly position
     */
    protected BoundingPoly(Vector2d position) {
        // Leaves the vertices unset, so subclasses must call initialise before the polygon is
        // used.
        super(position, 0.0f, 0.0f, false);
    }

    /**
     * Initialises the bounding poly vertices.
     * @param vertices: an array of position vectos(Vector2d)
     */
    public void initialise(Vector2d[] vertices) {
        // A new array is built on each call; for example, 3 input vertices give an mVerticesCount
        // of 3. An empty array gives a polygon with no vertices.
        mVerticesCount = vertices.length;
        mVertices      = new Vector2d[mVerticesCount];

        for (int v = 0; v < mVerticesCount; ++v) {
            // Each slot holds vertices[v].clone(), not the caller's reference.
            mVertices[v] = vertices[v].clone();
        }
    }
}
