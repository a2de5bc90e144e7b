package astro.engine.physics.collisions;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bodies.ICollidableBody;

/**
 * All working state lives in static fields shared by every call, so each public entry point is
 * synchronized on the class. Any new method that touches these fields must be synchronized too, or
 * concurrent checks will overwrite each other's axes and projections.
 */
public abstract class CollisionDetector
{

    private static Vector2d mCurrentAxis = null;

    private static Projection mProjection1 = null;
    private static Projection mProjection2 = null;

    /**
     * This is reused for every point test. It holds a single value and is reset on each axis
     * instead of being allocated.
     */
    private static Projection mPointProjection = new Projection(0);

    private static Vector2d mCurrentSmallestAxis = null;

    private static float mOverlap = 0;
    private static float mCurrentOverlap = 0;

    private static Vector2d[] mAxes1 = null;
    private static int mAxes1Count = 0;

    private static Vector2d[] mAxes2 = null;
    private static int mAxes2Count = 0;

    private static int mAxesIndex = 0;

    private static Vector2d[] mPolygonVertices = null;

    private static Vector2d mCurrentClosestVertice = null;

    private static int mVerticesCount = 0;

    private static float mTempMagnitude = 0;
    private static float mCurrentMagnitude = 0;

    private static int mVerticeIndex = 0;

    /**
     * Separate Axis Theorem implementation
     */
    public static synchronized boolean intersects (ICollidableBody body1, ICollidableBody body2)
    {
        // Returns false when either body is null. A body that asks for a bounding volume is
        // swapped for it first, so every axis and projection below comes from that volume.
        boolean result = false;
        if (body1 != null && body2 != null)
        {
            // update the bodies oriented bounding boxes for accurate axes
            // calculation with obb
            if (body1.useBoundingVolume())
            {
                body1 = body1.getBoundingVolume();
            }

            if (body2.useBoundingVolume())
            {
                body2 = body2.getBoundingVolume();
            }

            // special case --> circle v circle intersection
            if (body1.isCircle() && body2.isCircle())
            {
                mAxes1 = new Vector2d[1];
                // For two circles the only axis tested is the line between the centres, pointing
                // from body2 to body1. mAxes2 is left empty, so the second loop does nothing.
                mAxes1[0] = body1.getPosition().sub(body2.getPosition());
                mAxes1[0].normalise();
                mAxes2 = new Vector2d[0];
            }
            // special case --> circle v polygon intersection
            else if (body1.isCircle())
            {
                mAxes1 = new Vector2d[1];
                // A circle has no edge normals, so its axis runs from the nearest polygon vertex
                // to the circle centre. The polygon's own axes are still tested as well.
                mAxes1[0] = body1.getPosition().sub(getClosest(body1, body2));
                mAxes1[0].normalise();
                mAxes2 = body2.axes();
            }
            // special case --> polygon v circle intersection
            else if (body2.isCircle())
            {
                // This mirrors the case above with the roles swapped, so the circle axis goes into
                // mAxes2.
                mAxes2 = new Vector2d[1];
                mAxes2[0] = body2.getPosition().sub(getClosest(body2, body1));
                mAxes2[0].normalise();
                mAxes1 = body1.axes();
            }
            // default polygon v polygon intersection
            else
            {
                mAxes1 = body1.axes();
                mAxes2 = body2.axes();
            }

            // loop over the axes1 from both bodies1 and check projection
            // overlap for each axis
            mAxes1Count = mAxes1.length;
            // A null axis or an axis without overlap ends the test with false. A true result needs
            // overlap on every axis of both sets.
            for (mAxesIndex = 0; mAxesIndex < mAxes1Count; mAxesIndex++)
            {
                mCurrentAxis = mAxes1[mAxesIndex];
                if (mCurrentAxis == null
                    || !body1.project(mCurrentAxis).overlap(body2.project(mCurrentAxis)))
                {
                    // if we get here then we know that if there is overlap it
                    // is not occurring on this axis
                    // --> no intersection!!
                    return result;
                }
            }

            // loop over the axes2 from both bodies2 and check projection
            // overlap for each axis
            mAxes2Count = mAxes2.length;
            for (mAxesIndex = 0; mAxesIndex < mAxes2Count; mAxesIndex++)
            {
                mCurrentAxis = mAxes2[mAxesIndex];
                if (mCurrentAxis == null
                    || !body1.project(mCurrentAxis).overlap(body2.project(mCurrentAxis)))
                {
                    // if we get here then we know that if there is overlap it
                    // is not occurring on this axis
                    // --> no intersection!!
                    return result;
                }
            }

            // if we get here then we know that every axis had overlap on it
            // --> intersection detected
            return true;
        }

        return result;
    }

    public static synchronized Contact intersection (ICollidableBody body1,
            ICollidableBody body2)
    {
        // Returns null when either body is null or when a null or separating axis is found.
        // Otherwise it returns a Contact with the axis of least overlap and that overlap. The
        // Contact keeps the axis vector taken from the axes array.
        Contact contact = null;

        if (body1 != null && body2 != null)
        {
            // update the bodies oriented bounding boxes for accurate axes1
            // calculation with obb
            if (body1.useBoundingVolume())
            {
                body1 = body1.getBoundingVolume();
            }

            if (body2.useBoundingVolume())
            {
                body2 = body2.getBoundingVolume();
            }

            // special case --> circle v circle intersection
            if (body1.isCircle() && body2.isCircle())
            {
                mAxes1 = new Vector2d[1];
                mAxes1[0] = body1.getPosition().sub(body2.getPosition());
                mAxes1[0].normalise();
                mAxes2 = new Vector2d[0];
            }
            // special case --> circle v polygon intersection
            else if (body1.isCircle())
            {
                mAxes1 = new Vector2d[1];
                mAxes1[0] = body1.getPosition().sub(getClosest(body1, body2));
                mAxes1[0].normalise();
                mAxes2 = body2.axes();
            }
            // special case --> polygon v circle intersection
            else if (body2.isCircle())
            {
                mAxes2 = new Vector2d[1];
                mAxes2[0] = body2.getPosition().sub(getClosest(body2, body1));
                mAxes2[0].normalise();
                mAxes1 = body1.axes();
            }
            // default polygon v polygon intersection
            else
            {
                mAxes1 = body1.axes();
                mAxes2 = body2.axes();
            }

            // Start above any reachable overlap so the first tested axis always becomes the
            // current smallest.
            mOverlap = Integer.MAX_VALUE;

            // loop over the axes1 from both bodies and check projection overlap
            // for each axis
            mAxes1Count = mAxes1.length;
            for (mAxesIndex = 0; mAxesIndex < mAxes1Count; mAxesIndex++)
            {
                mCurrentAxis = mAxes1[mAxesIndex];
                // Objects cannot intersect if a single normal axes1 proves to
                // not intersect
                if (mCurrentAxis == null)
                {
                    return contact;
                }

                // Generate the projection
                mProjection1 = body1.project(mCurrentAxis);
                mProjection2 = body2.project(mCurrentAxis);

                // If it does not overlap in any axes1, then it does not overlap
                if (!mProjection1.overlap(mProjection2))
                {
                    return contact;
                }

                // Get the amount of overlap
                mCurrentOverlap = mProjection1.getOverlap(mProjection2);

                // Test for containment
                if (mProjection1.contains(mProjection2)
                    || mProjection2.contains(mProjection1))
                {
                    // Get the overlap plus the distance from the minimum end
                    // points
                    mCurrentOverlap += mProjection1.getOverlapDifference(mProjection2);
                }

                // If the amount of overlap for the current axes1 is less
                // than the smallest, keep it
                if (mCurrentOverlap < mOverlap)
                {
                    // Strict less-than keeps the earliest axis on a tie. Body1's axes are checked
                    // before body2's.
                    mOverlap = mCurrentOverlap;
                    mCurrentSmallestAxis = mCurrentAxis;
                }
            }

            // loop over the axes1 from both bodies and check projection overlap
            // for each axis
            mAxes2Count = mAxes2.length;
            for (mAxesIndex = 0; mAxesIndex < mAxes2Count; mAxesIndex++)
            {
                mCurrentAxis = mAxes2[mAxesIndex];
                // Objects cannot intersect if a single normal axes1 proves to
                // not intersect
                if (mCurrentAxis == null)
                {
                    return contact;
                }

                // Generate the projection
                mProjection1 = body1.project(mCurrentAxis);
                mProjection2 = body2.project(mCurrentAxis);

                // If it does not overlap in any axes1, then it does not overlap
                if (!mProjection1.overlap(mProjection2))
                {
                    return contact;
                }

                // Get the amount of overlap
                mCurrentOverlap = mProjection1.getOverlap(mProjection2);

                // Test for containment
                if (mProjection1.contains(mProjection2)
                    || mProjection2.contains(mProjection1))
                {
                    // Get the overlap plus the distance from the minimum end
                    // points
                    mCurrentOverlap += mProjection1.getOverlapDifference(mProjection2);
                }

                // If the amount of overlap for the current axes1 is less
                // than the smallest, keep it
                if (mCurrentOverlap < mOverlap)
                {
                    mOverlap = mCurrentOverlap;
                    mCurrentSmallestAxis = mCurrentAxis;
                }
            }

            // the axes1 with the smallest amount of overlap result is the
            // minimum push vector
            contact = new Contact(mCurrentSmallestAxis, mOverlap);
        }

        return contact;
    }

    /**
     * Separate Axis Thereom implementation
     */
    public static synchronized boolean contains (ICollidableBody body, Vector2d point)
    {
        // A null body or point gives false. The bounding volume is resolved here, and the overload
        // checks that volume again.
        return body != null && point != null
            ? contains(body.useBoundingVolume()
                ? body.getBoundingVolume()
                : body, point.X, point.Y)
            : false;
    }

    public static synchronized boolean contains (ICollidableBody body, float x, float y)
    {
        // Returns false when body is null, when any axis is null, or when the point's projection
        // falls outside the body's projection on any axis.
        boolean result = false;
        if (body != null)
        {
            if (body.useBoundingVolume())
            {
                body = body.getBoundingVolume();
            }

            // special case --> circle v point detection
            if (body.isCircle())
            {
                // The cloned position is rewritten in place into the oval's normal towards the
                // point, (dx / w^2, dy / h^2) scaled by w^2 h^2, so the body's own position stays
                // unchanged. For a circle this is the point-to-centre direction.
                mAxes1 = new Vector2d[] { body.getClonedPosition() };
                mAxes1[0].set((mAxes1[0].X - x) * body.getHeight() * body.getHeight(),
                    (mAxes1[0].Y - y) * body.getWidth() * body.getWidth());
                mAxes1[0].normalise();
            }
            // default polygon v point detection
            else
            {
                mAxes1 = body.axes();
            }

            // loop over all the axes1 from body and check projection overlap for
            // each axis
            mAxes1Count = mAxes1.length;
            for (mAxesIndex = 0; mAxesIndex < mAxes1Count; mAxesIndex++)
            {
                mCurrentAxis = mAxes1[mAxesIndex];
                // Objects cannot intersect if a single normal axes1 proves to
                // not
                // intersect
                if (mCurrentAxis == null)
                {
                    return result;
                }

                // Generate the point projection
                mPointProjection.set(mCurrentAxis.dot(x, y));

                // Generate the body projection
                // if we get here we know that the point projection has no
                // overlap
                // on this axis so no containment
                if (!body.project(mCurrentAxis).contains(mPointProjection))
                {
                    return result;
                }
            }

            // if we get here then we know that the point projected onto every
            // axis of the body which means it falls within
            return true;
        }

        return result;
    }

    /**
     * Returns the polygon vertex nearest the circle centre, or null when the first body is not a
     * circle. Squared distance is enough for comparing, so no square root is taken. The polygon
     * needs at least one vertex because index 0 is read before the loop. The returned vector is
     * the array element itself.
     */
    private static synchronized Vector2d getClosest (ICollidableBody circ_body,
            ICollidableBody poly_body)
    {
        if (circ_body.isCircle())
        {
            mPolygonVertices = poly_body.getVertices();

            mCurrentClosestVertice = mPolygonVertices[0];
            mCurrentMagnitude = circ_body.getPosition()
                .squaredMagnitude(mCurrentClosestVertice);
            mTempMagnitude = 0;

            mVerticesCount = mPolygonVertices.length;
            for (mVerticeIndex = 1; mVerticeIndex < mVerticesCount; mVerticeIndex++)
            {
                mTempMagnitude = circ_body.getPosition()
                    .squaredMagnitude(mPolygonVertices[mVerticeIndex]);
                // Strict less-than keeps the lowest index among vertices at equal distance.
                if (mTempMagnitude < mCurrentMagnitude)
                {
                    mCurrentMagnitude = mTempMagnitude;
                    mCurrentClosestVertice = mPolygonVertices[mVerticeIndex];
                }
            }

            return mCurrentClosestVertice;
        }

        return null;
    }
}
