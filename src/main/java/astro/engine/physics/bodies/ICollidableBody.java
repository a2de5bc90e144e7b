package astro.engine.physics.bodies;

import astro.engine.geometry.Circumcircle;
import astro.engine.geometry.ConvexHull;
import astro.engine.geometry.Triangulation;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bounds.IBoundingVolume;
import astro.engine.physics.collisions.Contact;
import astro.engine.physics.collisions.Projection;

/**
 * The shape and motion contract that collision detection reads. Position, rotation and vertices
 * are expected to stay in step.
 */
public interface ICollidableBody
{
	void setUseBoundingVolume(boolean useBound);										//Set whether we should use bounding volume for collision detection
	boolean useBoundingVolume();														//Flag indicating whether we are using bounding volume for collision detection
	
	float getRotation();																//Get the rotation in degrees
	/**
	 * rotate is relative to the current angle and setRotation is absolute. With alterVelocity set,
	 * the velocity is turned as well.
	 */
	void rotate(float degrees, boolean alterVelocity);									//Rotate by a number of degrees
	void rotate(float degrees, Vector2d origin, boolean alterVelocity);					//Rotate defining an origin
	void setRotation(float degree, Vector2d origin, boolean alterVelocity);				//Set the rotation specific to a certain centre
	
	Vector2d getPosition();																//Get the position as a vector
	Vector2d getClonedPosition();														//Get a clone of the position vector
	void setPosition(Vector2d position);												//Set the position from a vector
	void setPosition(float xPosition, float yPosition);									//Set the position from independent x and y locations
	float getXPosition();																//Get the xPosition
	void setXPosition(float xPosition);													//Set the xPosition
	float getYPosition();																//Get the yPosition
	void setYPosition(float yPosition);													//Set the yPosition
	float getWidth();																	//Get the width
	float getHeight();																	//Get the height
	
	boolean isCircle();																	//Flag indicating whether the collidable area is a circle
	/**
	 * CollidableBody returns its stored array, not a copy.
	 */
	Vector2d[] getVertices();															//Get the vertices that represent the area
	IBoundingVolume getBoundingVolume();												//Get the bounding volume of the collidable object
	int getVerticesCount();																//Get a count of the vertices that represent the collidable area
	
	void integrate(float secondsSinceLastUpdate);										//Apply forces to the body for a duration
	void integrate(Vector2d force, float secondsSinceLastUpdate);						//Apply a force to the body for a duration
	void integrate(float xForce, float yForce, float secondsSinceLastUpdate);			//Apply xy forces to the body for a duration
	
	void setVertices(Vector2d[] vertices);												//Set the vertices that represent the collidable area
	Circumcircle getCircumcircle();														//Get the Circumcircle that encompasses the collidable area
	/**
	 * In CollidableBody, the circumcircle and triangulation are also null for circles or when
	 * there are no vertices.
	 */
	ConvexHull getConvexHull();															//Get the ConvexHull (bounding polygon) or null, if a circle
	Triangulation getTriangulation();													//Get the Triangulation representing the collidable area
	
	boolean intersects(ICollidableBody collidableBody);									//Collision detection with another body
	Contact intersection(ICollidableBody collidableBody);								//Collision detection with another body recording the contact points / time and velocities
	boolean contains(Vector2d point);													//Collision detection of a point
	boolean contains(float x, float y);													//Collision detection of a point
	/**
	 * axes and project work as a pair: each axis is projected for both bodies. If the two
	 * intervals fail to overlap on any axis, the shapes do not intersect.
	 */
	Vector2d[] axes();																	//Gets a collection of axes pertinent to collision detection using the SAT
	Projection project(Vector2d axis);													//Collision detection using the Separating Axis Theorem
	
}
