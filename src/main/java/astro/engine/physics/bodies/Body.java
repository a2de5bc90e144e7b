/*
 * A LivingBody with a mutable 2D position held in one Vector2d. The getters return either that
 * live vector or a new copy, and the setters write into it in place. The body therefore keeps the
 * same vector object for its whole life.
 */
package astro.engine.physics.bodies;

import astro.engine.components.enums.LifeState;
import astro.engine.geometry.vectors.Vector2d;

public class Body extends LivingBody implements IBody
{
	//****************************************************************************************************
	//Private Members
	//****************************************************************************************************
	private Vector2d mPosition;
	
	//****************************************************************************************************
	//Class Members
	//****************************************************************************************************
	public Body()
	{
		// This constructor leaves the living state at LivingBody's default, ALIVE. It passes null
		// as the starting position, and what that leaves in the zero vector depends on
		// Vector2d.set.
		initialise(null);
	}
	
	public Body(Vector2d position)
	{
		super(LifeState.ALIVE);
		initialise(position);
	}
	
	//****************************************************************************************************
	//Private Methods
	//****************************************************************************************************
	private void initialise(Vector2d position)
	{
		//Initialise the position vector
		mPosition = Vector2d.zeros();
		// Only the values are taken through set. The caller's Vector2d object is never stored.
		mPosition.set(position);
	}
	
	//****************************************************************************************************
	//Overridden Public Members
	//****************************************************************************************************
	//IBody Overrides
	@Override
	public float getXPosition()
	{
		return mPosition.X;
	}

	@Override
	public float getYPosition()
	{
		return mPosition.Y;
	}

	@Override
	public Vector2d getPosition()
	{
		// Returns the body's own vector, so changing it moves the body. Use getClonedPosition for
		// a copy that can be changed freely.
		return mPosition;
	}
	
	@Override
	public Vector2d getClonedPosition()
	{
		return new Vector2d(mPosition);
	}
	
	@Override
	public void setPosition(Vector2d position)
	{
		mPosition.set(position);
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		mPosition.X = x; mPosition.Y = y;
	}
	
	@Override
	public void setXPosition(float xPosition)
	{
		mPosition.X = xPosition;
	}
	
	@Override
	public void setYPosition(float yPosition)
	{
		mPosition.Y = yPosition;
	}
}
