/*
 * Holds what CollisionDetector.intersection returns: the axis with the least overlap and how deep
 * that overlap is, which CollisionResolver.resolve uses to push two bodies apart.
 */
package astro.engine.physics.collisions;

import astro.engine.geometry.vectors.Vector2d;

public class Contact
{
    private final Vector2d axis;
    private final float overlap;

    public Contact (Vector2d axis, float overlap)
    {
        this.axis = axis;
        this.overlap = overlap;
    }

    public Vector2d getAxisNormal ()
    {
        return axis;
    }

    public float getOverlap ()
    {
        return overlap;
    }
}
