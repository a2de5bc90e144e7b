package astro.engine.physics.joints;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bodies.IRigidBody;

/**
 * Constraint that maintains a distance between two bodies.
 */
public class DistanceJoint extends Joint
{
    /**
     * Target separation between the two body positions.
     */
    private float mDistance = 0.0f;
    /**
     * Scratch vectors reused on every solve.
     */
    private Vector2d mAxis = Vector2d.zeros();
    private float mCurrentDistance = 0.0f;
    private Vector2d mUnitAxis = Vector2d.zeros();
    /**
     * Impulse magnitude: (relative velocity along the axis + distance error) / (sum of inverse
     * masses). With bodies at rest 12 apart, target 10 and inverse masses 1 and 1, this gives (0 +
     * 2) / 2 = 1. Two immovable bodies (both inverse masses 0) are left alone. dt is not used: the
     * position error is added to the relative velocity as it stands.
     */
    private float mImpulse = 0.0f;

    /**
     * Creates an instance of DistanceJoint.
     * @param body1 The first body constrained by this joint.
     * @param body2 The second body constrained by this joint.
     * @param distance The distance to maintain between the two bodies.
     */
    public DistanceJoint(IRigidBody body1, IRigidBody body2, float distance)
    {
        super(body1, body2, JointType.DISTANCE);
        mDistance = distance;
    }

    /**
     * Solves the constraint.
     * @param dt The time elapsed since the last update.
     */
    @Override
    public void solve(float dt)
    {
        if (mBody1.inverseMass() + mBody2.inverseMass() == 0) return;
        //Calculate difference between current and target distances.
        mAxis.set(mBody2.getXPosition() - mBody1.getXPosition(), mBody2.getYPosition() - mBody1.getYPosition());
        // The axis points from body1 to body2.
        mCurrentDistance = mAxis.magnitude();
        // When both bodies share a position, the distance is 0 and there is no axis to push
        // along, so the bodies are left alone.
        if (mCurrentDistance == 0) return;
        mUnitAxis.set(mAxis.mulScalar(1.0f / mCurrentDistance));

        //Calculate the impulse required to keep the bodies in the correct relative position.
        mImpulse = ((mBody2.getVelocity().sub(mBody1.getVelocity())).dot(mUnitAxis) + (mCurrentDistance - mDistance)) / (mBody1.inverseMass() + mBody2.inverseMass());

        //Apply the impulse to the individual bodies to correct it.
        applyImpulse(mUnitAxis.mulScalar(mImpulse));
    }

    /**
     * Distance being maintained by the joint.
     */
    public float getDistance()
    {
        return mDistance;
    }
}
