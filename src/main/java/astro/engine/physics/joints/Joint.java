package astro.engine.physics.joints;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bodies.IRigidBody;

/**
 * Implements the base methods of IJoint for general types of joints.
 */
public abstract class Joint implements IJoint
{
    protected IRigidBody mBody1 = null;				//The first body that is being constrained to the second.
    protected IRigidBody mBody2 = null;				//The second body that is being constrained to the first.
    private JointType mJointType = JointType.NONE;	//The type of joint being managed by this object.

    /**
     * Creates an instance of Joint.
     * @param body1 The first body constrained by the joint.
     * @param body2 The second body constrained by the joint.
     * @param jointType The type of joint being managed.
     */
    protected Joint(IRigidBody body1, IRigidBody body2, JointType jointType)
    {
        mBody1 = body1;
        mBody2 = body2;
        mJointType = jointType;
    }

    /**
     * Applies an impulse to change the velocity of the two bodies.
     * @param impulse The absolute impulse to apply.
     */
    @Override
    public void applyImpulse(Vector2d impulse)
    {
        // The same impulse is added to body1 and subtracted from body2, each scaled by that body's
        // inverse mass. For impulse (2, 0) with inverse masses 0.5 and 0.25, body1 gains (1, 0)
        // and body2 loses (0.5, 0). A body with inverse mass 0 is left unchanged.
        mBody1.setVelocity(mBody1.getVelocity().add(impulse.mulScalar(mBody1.inverseMass())));
        mBody2.setVelocity(mBody2.getVelocity().sub(impulse.mulScalar(mBody2.inverseMass())));
    }

    /**
     * Retrieves the type of joint.
     */
    public JointType getJointType()
    {
        return mJointType;
    }

    /**
     * Retrieves first body constrained by the joint.
     */
    public IRigidBody getBody1()
    {
        return mBody1;
    }

    /**
     * Retrieves second body constrained by the joint.
     */
    public IRigidBody getBody2()
    {
        return mBody2;
    }
}
