package astro.engine.physics.collisions;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bodies.RigidBody;

public abstract class CollisionResolver
{

    /**
     * Pushes the bodies apart along the contact axis, splitting the overlap by inverse mass. With
     * inverse masses 1 and 3, the total is 4, so ratio1 = 1/4 and ratio2 = 3/4: the lighter body
     * moves more. A body with inverse mass 0 stays put. When both are 0 the first branch applies
     * and body1 takes the whole push. The axis gives the size of the push on each coordinate and
     * direction() its sign.
     */
    public static void resolve (Contact mtv, RigidBody body1, RigidBody body2)
    {
        Vector2d dir = direction(body1, body2);

        float total_mass = body1.inverseMass() + body2.inverseMass();
        float ratio1;
        float ratio2;

        if (body2.inverseMass() == 0)
        {
            ratio1 = 1;
            ratio2 = 0;
        }
        else if (body1.inverseMass() == 0)
        {
            ratio1 = 0;
            ratio2 = 1;
        }
        else
        {
            ratio1 = body1.inverseMass() / total_mass;
            ratio2 = body2.inverseMass() / total_mass;
        }

        float bx1 = body1.getXPosition()
                     + (mtv.getOverlap() * Math.abs(mtv.getAxisNormal().X) * ratio1 * dir.X);
        float by1 = body1.getYPosition()
                     + (mtv.getOverlap() * Math.abs(mtv.getAxisNormal().Y) * ratio1 * dir.Y);
        body1.setPosition(bx1, by1);

        float bx2 = body2.getXPosition()
                     + (mtv.getOverlap() * Math.abs(mtv.getAxisNormal().X) * ratio2 * -dir.X);
        float by2 = body2.getYPosition()
                     + (mtv.getOverlap() * Math.abs(mtv.getAxisNormal().Y) * ratio2 * -dir.Y);
        body2.setPosition(bx2, by2);
    }

    public static Vector2d direction (RigidBody body1, RigidBody body2)
    {
        // Each component becomes +1 or -1 from the side body1 lies on, so body1 is pushed away
        // from body2 however they move. A zero component gives -1.
        Vector2d dv = body1.getPosition().sub(body2.getPosition());

        return new Vector2d(dv.X > 0 ? 1 : -1, dv.Y > 0 ? 1 : -1);
    }

    public static void reflect (RigidBody body, Vector2d axis_normal)
    {
        // The X component is scaled by Friction + 1 and the Y component by Restitution + 1. With a
        // unit normal and both coefficients at 1, this reflects the velocity across the axis.
        float dot = body.Velocity.dot(axis_normal);
        body.Velocity.X -= ((body.Friction + 1) * axis_normal.X * dot);
        body.Velocity.Y -= ((body.Restitution + 1) * axis_normal.Y * dot);
    }

    public static void reflect (RigidBody body1, RigidBody body2, Vector2d axis_normal)
    {
        // Example: both inverse masses 1, e1 = e2 = 1, and a unit normal with vrel·n = 4. Each
        // impulse is 2*4/2 = 4 along the normal, so body1 loses 4 of velocity along it and body2
        // gains 4.
        Vector2d vrel = body1.Velocity.sub(body2.Velocity);
        float e1 = body1.Restitution;
        float e2 = body2.Restitution;

        float im = body1.inverseMass() + body2.inverseMass();
        // Two immovable bodies (inverse masses 0) keep their velocities.
        if (im == 0) return;

        float impulsex1 = ((1 + e1) * axis_normal.X * vrel.dot(axis_normal)) / im;
        float impulsey1 = ((1 + e1) * axis_normal.Y * vrel.dot(axis_normal)) / im;

        Vector2d impulse1 = new Vector2d(impulsex1, impulsey1);

        float impulsex2 = ((1 + e2) * axis_normal.X * vrel.dot(axis_normal)) / im;
        float impulsey2 = ((1 + e2) * axis_normal.Y * vrel.dot(axis_normal)) / im;

        Vector2d impulse2 = new Vector2d(impulsex2, impulsey2);

        body1.Velocity = body1.Velocity.sub(impulse1.mulScalar(body1.inverseMass()));
        body2.Velocity = body2.Velocity.add(impulse2.mulScalar(body2.inverseMass()));
    }
}
