package astro.engine.physics.bodies;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.joints.IJoint;
import astro.engine.utils.extensions.CSArrayList;

/**
 * Class that represent a rigid body
 */
public class RigidBody extends Body implements IRigidBody{

    /* Public movement fields */
    public Vector2d Velocity = null;
    public Vector2d TerminalVelocity = null;
    public float    Restitution      = 0.0f;
    public float    Friction         = 0.0f;
    public float    Acceleration     = 0.0f;
    public float    AngularVelocity  = 0.0f;

    /* Private mass related fields */
    private float Mass        = Integer.MAX_VALUE;
    /**
     * Mass and InverseMass are kept as a pair by setMass and setInverseMass. The sentinel mass
     * pairs with an inverse mass of 0, which makes the body immovable. A mass of 0 pairs with the
     * sentinel inverse mass.
     */
    private float InverseMass = 0.0f;

    /* Private joint fields */
    private CSArrayList<IJoint> mJoints = null;

    /**
     * Class constructor.
     */
    public RigidBody() {
        // Defaults to zero velocity and the sentinel mass, so the body starts with an inverse mass
        // of 0.
        super(Vector2d.zeros());
        initialise(Vector2d.zeros(), Integer.MAX_VALUE);
    }

    /**
     * Class constructor.
     * @param position: the position of the rigid body
     */
    public RigidBody(Vector2d position) {
        super(position);
        initialise(Vector2d.zeros(), Integer.MAX_VALUE);
    }

    /**
     * Class constructor.
     */
    public RigidBody(Vector2d position, Vector2d velocity, float mass) {
        super(position);

        // Only negative masses are rejected here. A mass of 0 or the sentinel is accepted and
        // mapped by setMass.
        if (mass < 0.0f) { throw new Error("Mass cannot be negative."); }

        // Stores velocity.clone() rather than the caller's reference.
        initialise(velocity.clone(), mass);
    }

    private void initialise(Vector2d velocity, float mass) {
        Velocity = velocity;
        setMass(mass);

        // The joint list is created only here, so addJoint, removeJoint and clearJoints rely on
        // initialise having run.
        this.mJoints = new CSArrayList<IJoint>(1);
    }

    /**
     * Updates the position of the rigid body.
     * @param dt: the time since the last integration update
     */
    @Override
    public void integrate(float dt) {
        baseIntegrate(Velocity.X, Velocity.Y, dt);
    }

    /**
     * Updates the position of the rigid body with the given velocities.
     */
    @Override
    public void integrate(float xVelocity, float yVelocity, float dt) {
        baseIntegrate(xVelocity, yVelocity, dt);
    }

    /**
     * Updates the position of the rigid body with the given velocity.
     */
    @Override
    public void integrate(Vector2d velocity, float dt) {
        baseIntegrate(velocity.X, velocity.Y, dt);
    }

    /**
     * Updates the position of the rigid body with the given velocity.
     */
    private void baseIntegrate(float xVelocity, float yVelocity, float dt) {
        // Integrate the body's position
        getPosition().integrate(xVelocity * dt, yVelocity* dt);

        // Joints are solved after the position step, in insertion order, each with the same dt.
        if (mJoints != null && !mJoints.isEmpty()) {
            for (int i = 0; i < mJoints.size(); ++i) {
                mJoints.get(i).solve(dt);
            }
        }
    }

    /**
     * Sets the mass of the rigid body.
     * @param mass: the new mass to set
     */
    @Override
    public void setMass(float mass) {
        // These are exact-equality checks, so only the precise sentinel or 0 hits a special case.
        // For example, a mass of 4 gives an InverseMass of 0.25.
        if (mass == Integer.MAX_VALUE) {
            Mass        = Integer.MAX_VALUE;
            InverseMass = 0.0f;
        } else if (mass == 0.0f) {
            Mass        = 0.0f;
            InverseMass = Integer.MAX_VALUE;
        } else {
            Mass        = mass;
            InverseMass = 1.0f / mass;
        }
    }

    /**
     * Returns the mass of the rigid body.
     * @return the mass of the body
     */
    @Override
    public float mass() {
        return Mass;
    }

    /**
     * Sets the inverse mass of the rigid body.
     * @param imass: the new inverse mass to set
     */
    @Override
    public void setInverseMass(float imass) {
        // This mirrors setMass: an inverse of 0 means the sentinel mass, and the sentinel inverse
        // means a mass of 0. For example, an imass of 0.5 gives a Mass of 2.
        if (imass == 0.0f) {
            Mass        = Integer.MAX_VALUE;
            InverseMass = 0.0f;
        } else if (imass == Integer.MAX_VALUE) {
            Mass        = 0.0f;
            InverseMass = Integer.MAX_VALUE;
        } else {
            InverseMass = imass;
            Mass        = 1.0f / imass;
        }
    }

    /**
     * Returns the inverse mass of the rigid body.
     * @return the inverse mass of the body
     */
    @Override
    public float inverseMass() {
        return InverseMass;
    }

    /**
     * Sets the velocity of the body.
     * @param velocity: the new velocity
     */
    @Override
    public void setVelocity(Vector2d velocity) {
        // Writes into the existing Velocity object instead of replacing it, so references from
        // getVelocity see the new value.
        Velocity.set(velocity);
    }

    /**
     * Sets the velocity of the body with the given components.
     * @param xVelocity: x component of the new velocity
     * @param yVelocity: y component of the new velocity
     */
    @Override
    public void setVelocity(float xVelocity, float yVelocity) {
        Velocity.set(xVelocity, yVelocity);
    }

    /**
     * Returns the velocity of the body.
     * @return the velocity of the body
     */
    @Override
    public Vector2d getVelocity() {
        // Returns the live field, so changes the caller makes affect this body.
        return Velocity;
    }

    @Override
    public void addJoint(IJoint joint) {
        mJoints.add(joint);
    }

    @Override
    public void removeJoint(IJoint joint) {
        mJoints.removeItem(joint);
    }

    @Override
    public void clearJoints() {
        mJoints.clear();
    }
}
