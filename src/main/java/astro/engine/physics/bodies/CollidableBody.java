/*
 * A drawable body whose collision shape is an array of vertices in the same coordinates as its
 * position, or a circle when the flag says so. Moving the body through its position setters,
 * integration or rotation also shifts or turns every non-null vertex, so the shape follows the
 * body without being rebuilt. axes and project supply per-edge axes and min/max projections for
 * the Separating Axis Theorem. intersects, intersection and contains hand off to
 * CollisionDetector. Setting the vertices also sets the view size from their circumcircle.
 */
package astro.engine.physics.bodies;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.Circumcircle;
import astro.engine.geometry.ConvexHull;
import astro.engine.geometry.Triangulation;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.View;
import astro.engine.maths.AngleHelper;
import astro.engine.physics.collisions.CollisionDetector;
import astro.engine.physics.collisions.Contact;
import astro.engine.physics.collisions.Projection;

public class CollidableBody extends View implements ICollidableBody
{
	//****************************************************************************************************
	//Protected Members
	//****************************************************************************************************
	protected Vector2d[] mVertices = null;
	/**
	 * Equals mVertices.length, or 0 when the array is null. setVertices keeps the two in step.
	 */
	protected int mVerticesCount = 0;
	
	//****************************************************************************************************
	//Private Members
	//****************************************************************************************************
	private float mDeltaXPosition = 0.0f;
	private float mDeltaYPosition = 0.0f;
	private boolean mIsCircle = false;
	private boolean mUseBound = false;
	private float mDegreesOfRotation = 0.0f;
	private float mDegreesToRotateDelta = 0.0f;
	/**
	 * Scratch values used only inside project. project is synchronized, so two threads calling it
	 * on the same body do not interleave these fields.
	 */
	private float mMaxProjection = 0, mMinProjection = 0, mCurrentProjection = 0;	
	protected Vector2d[] mCollisionAxes = null;
	protected int mCurrentCollisionAxesIndex = 0;
	
	//****************************************************************************************************
	//Class Members
	//****************************************************************************************************
	protected CollidableBody(Vector2d position, float width, float height, Vector2d velocity,
						     float mass, boolean isCircle, DrawableType drawableType)
	{
		super(position, width, height, velocity, mass, drawableType);
		initialise(isCircle);
	}
	
	protected CollidableBody(Vector2d position, float width, float height, boolean isCircle,
				               DrawableType drawableType)
	{
		super(position, width, height, drawableType);
		initialise(isCircle);
	}

	protected CollidableBody(Vector2d position, Vector2d velocity, float mass, boolean isCircle,
			                     DrawableType drawableType)
	{
		super(position, velocity, mass, drawableType);
		initialise(isCircle);
	}
	
	protected CollidableBody(Vector2d position, boolean isCircle, DrawableType drawableType)
	{
		super(position, Vector2d.zeros(), 1f, drawableType);
		initialise(isCircle);
	}
	
	protected CollidableBody(boolean isCircle, DrawableType drawableType)
	{
		super(drawableType);
		initialise(isCircle);
	}
	
	//****************************************************************************************************
	//Private Methods
	//****************************************************************************************************
	private void initialise(boolean isCircle)
	{
		mIsCircle = isCircle;
	}
	
	//****************************************************************************************************
	//Public Methods
	//****************************************************************************************************
	public void setUseBoundingVolume(boolean useBound)
	{
		mUseBound = useBound;
	}
	
	public boolean useBoundingVolume()
	{
		return mUseBound;
	}
	
	public float getRotation()
	{
		return mDegreesOfRotation;
	}
	
	public void rotate(float degrees, boolean alterVelocity)
	{
		// Adds to the stored angle. For example, rotate(10) twice from 0 asks setRotation for 10
		// and then 20, and the vertices turn by 10 each time.
		setRotation(mDegreesOfRotation + degrees, null, alterVelocity);
	}
	
	public void rotate(float degrees, Vector2d origin, boolean alterVelocity)
	{
		setRotation(mDegreesOfRotation + degrees, origin, alterVelocity);
	}
	
	public void setRotation(float degree, Vector2d origin, boolean alterVelocity)
	{
		// The delta is the change from the stored angle. For example, stored 30 and requested 50
		// give 20. The delta has to be worked out before the next line overwrites
		// mDegreesOfRotation.
		mDegreesToRotateDelta = degree - mDegreesOfRotation;
		// The delta uses the raw requested angle, not the constrained one. A stored 350 rotated by
		// 20 asks for 370 and still turns by 20, whatever value constrainAngle then stores.
		mDegreesOfRotation = AngleHelper.getInstance().constrainAngle(degree);
		
		// The body itself only moves when an origin is given. Without one it turns in place. The
		// move goes through View's setPosition, so the bounding volumes move with the body.
		if (origin != null)
		{
			Vector2d position = getClonedPosition();
			position.rotate(mDegreesToRotateDelta, origin);
			super.setPosition(position);
		}
		
		// Turns the velocity by the same delta, so the direction of travel turns with the shape.
		if (alterVelocity)
		{
			Velocity.rotate(mDegreesToRotateDelta);
		}
		
		// Without an origin, the vertices turn about the body's current position. With an origin,
		// they turn about that point, which matches the move of the body above.
		if (origin == null)
		{
			origin = getPosition();				
		}
		
		for (int i = 0; i < mVerticesCount; i++)
		{
			if (mVertices[i] != null)
			{
				mVertices[i].rotate(mDegreesToRotateDelta, origin);
			}
		}
	}
	
	//****************************************************************************************************
	//Overridden Public Methods
	//****************************************************************************************************
	@Override
	public void integrate(float seconds)
	{
		super.integrate(seconds);
		// The vertices shift by velocity times seconds, and the velocity is read after
		// super.integrate has run. For example, velocity (4, 0) over 0.5 s moves each vertex by
		// (2, 0).
		integrateVertices(Velocity.X, Velocity.Y, seconds);
	}
	
	@Override
	public void integrate(Vector2d force, float seconds)
	{
		super.integrate(force, seconds);
		// Here the vertices shift by force times seconds, not by the velocity. For example, force
		// (2, -2) over 0.25 s moves each vertex by (0.5, -0.5).
		integrateVertices(force.X, force.Y, seconds);
	}
	
	@Override
	public void integrate(float xForce, float yForce, float seconds)
	{
		super.integrate(xForce, yForce, seconds);
		integrateVertices(xForce, yForce, seconds);
	}
	
	private void integrateVertices(float xForce, float yForce, float seconds)
	{
		if (mVertices != null)
		{
			for (int i = 0; i < mVerticesCount; i++)
			{
				if (mVertices[i] != null)
				{
					mVertices[i].integrate(xForce * seconds, yForce * seconds);
				}
			}
		}
	}
	
	private void setBodyPosition(float xPosition, float yPosition)
	{
		if (mVertices != null)
		{
			// The delta must be taken before super.setPosition changes the position. Moving from
			// (10, 5) to (12, 5) gives (2, 0), which is added to each vertex so the shape keeps
			// its offset from the body.
			mDeltaXPosition = xPosition - getXPosition(); mDeltaYPosition = yPosition - getYPosition();
			
			for (int i = 0; i < mVerticesCount; i++)
			{
				if (mVertices[i] != null)
				{
					mVertices[i].integrate(mDeltaXPosition, mDeltaYPosition);
				}
			}
		}
		
		super.setPosition(xPosition, yPosition);
	}
	
	@Override
	public void setPosition(Vector2d position)
	{
		if (position != null)
		{
			setBodyPosition(position.X, position.Y);
		}
	}
	
	@Override
	public void setPosition(float xPosition, float yPosition)
	{
		setBodyPosition(xPosition, yPosition);
	}
	
	@Override
	public void setXPosition(float xPosition)
	{
		setBodyPosition(xPosition, getPosition().Y);
	}
	
	@Override
	public void setYPosition(float yPosition)
	{
		setBodyPosition(getPosition().X, yPosition);
	}
	
	public boolean isCircle()
	{
		return mIsCircle;
	}
	
	public void setVertices(Vector2d[] vertices)
	{
		// The array itself is kept, not copied, so later changes to the caller's array change the
		// shape.
		mVertices = vertices;
		mVerticesCount = (mVertices != null) ? vertices.length : 0;
		
		// Two or more vertices give a square size whose side is the circumcircle's maximum length.
		// Fewer or none give a size of 0 by 0.
		if ((mVertices != null) && (mVerticesCount >= 2))
		{
			Circumcircle circle = getCircumcircle();
			setSize(circle.getMaximumLength(), circle.getMaximumLength());
		}
		else
		{
			setSize(0f,  0f);
		}
	}
	
	public Vector2d[] getVertices()
	{
		return mVertices;
	}
	
	public int getVerticesCount()
	{
		return mVerticesCount;
	}
	
	public Triangulation getTriangulation()
	{
		// These three methods return null for a circle or when no vertices are set. Otherwise they
		// build a new object from the current vertices on each call.
		return (!mIsCircle && (mVertices != null)) ? new Triangulation(mVertices) : null;
	}
	
	public ConvexHull getConvexHull()
	{
		return (!mIsCircle && (mVertices != null)) ? new ConvexHull(mVertices) : null;
	}
	
	public Circumcircle getCircumcircle()
	{
		return (!mIsCircle && (mVertices != null)) ? Circumcircle.create(mVertices) : null;
	}
	
	public synchronized boolean intersects(ICollidableBody collidableBody)
	{
		return CollisionDetector.intersects(this, collidableBody);
	}
	
	public synchronized Contact intersection(ICollidableBody collidableBody)
	{
		return CollisionDetector.intersection(this, collidableBody);
	}
	
	public synchronized boolean contains(Vector2d point)
	{
		return CollisionDetector.contains(this, point);
	}
	
	public synchronized boolean contains(float x, float y)
	{
		return CollisionDetector.contains(this, x, y);
	}
	
	public synchronized Vector2d[] axes()
	{
		mCollisionAxes = new Vector2d[mVerticesCount];
		
		for (int i = 0; i < mVerticesCount; i++)
		{
			// The next index wraps around. With four vertices the edges are 0-1, 1-2, 2-3 and 3-0,
			// giving one axis per edge, and the array is rebuilt on every call.
			mCurrentCollisionAxesIndex = (i + 1 < mVerticesCount) ? i + 1 : 0;
			// Unlike the movement loops, neither this loop nor project checks for null, so every
			// vertex slot must be set.
			mCollisionAxes[i] = new Vector2d(mVertices[i].X - mVertices[mCurrentCollisionAxesIndex].X,
										     mVertices[i].Y - mVertices[mCurrentCollisionAxesIndex].Y);
			mCollisionAxes[i].getRightPerpNormalised();
		}
		
		return mCollisionAxes;
	}
	
	public synchronized Projection project(Vector2d axis)
	{
		// Needs at least one vertex. Seeding both min and max from vertex 0 is what lets the
		// else-if work. For example, along axis (1, 0) with x values 3, -1 and 5, min becomes -1
		// and max becomes 5.
		mMinProjection = axis.dot(mVertices[0]);
		mMaxProjection = mMinProjection; 

		for (int i = 1; i < mVerticesCount; i++)
		{
			mCurrentProjection = axis.dot(mVertices[i]);
			
			if (mCurrentProjection < mMinProjection)
			{
				mMinProjection = mCurrentProjection;
			}
			else if (mCurrentProjection > mMaxProjection)
			{
				mMaxProjection = mCurrentProjection;
			}
		}
		
		return new Projection(mMinProjection, mMaxProjection);
	}
	
	public String toStringVertices()
	{
		// Vertices are labelled from 1, as in "(v1 = ..., v2 = ...)". With no vertices the result
		// is "()".
		String result = "(";
		
		for (int i = 0; i < mVerticesCount; i++)
		{
			result += "v" + Integer.toString((i + 1)) + " = " + mVertices[i].toString();
			
			if (i < mVerticesCount - 1)
			{
				result += ", ";
			}
		}
		
		return result + ")";		
	}
}
