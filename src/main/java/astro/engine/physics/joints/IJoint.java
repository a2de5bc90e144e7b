package astro.engine.physics.joints;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bodies.IRigidBody;

/**
 * A constraint between two rigid bodies. JointManager calls solve on each joint every update with
 * the frame's delta time.
 */
public interface IJoint {

    /**
     * Retrieves first body constrained by the joint.
     */
    IRigidBody getBody1();

    /**
     * Retrieves second body constrained by the joint.
     */
    IRigidBody getBody2();

    /**
     * Retrieves the type of joint.
     */
    JointType getJointType();

    /**
     * Solves the constraint.
     */
    void solve(float dt);

    /**
     * Applies an impulse to change the velocity of the two bodies.
     * @param impulse The absolute impulse to apply.
     */
    void applyImpulse(Vector2d impulse);
}
