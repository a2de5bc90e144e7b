package astro.engine.physics.bodies;

import astro.engine.geometry.vectors.Vector2d;

/**
 * In Body, getPosition returns the stored vector itself and getClonedPosition returns a separate
 * copy that can be edited.
 */
public interface IBody extends ILivingBody
{
	float getXPosition();																//Get the X Position of the body
	float getYPosition();																//Get the Y Position of the body
	Vector2d getPosition();																//Get the Position in a vector
	Vector2d getClonedPosition();														//Get a cloned copy of the position vector
	void setPosition(Vector2d position);												//Set the position from a vector
	void setPosition(float xPosition, float yPosition);									//Set the position from X and Y values
	void setXPosition(float xPosition);													//Set the X Position
	void setYPosition(float yPosition);													//Set the Y Position
}
