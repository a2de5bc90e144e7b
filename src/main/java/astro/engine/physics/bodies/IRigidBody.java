package astro.engine.physics.bodies;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.joints.IJoint;

/**
 * A positioned body with mass, velocity and joints linking it to other bodies.
 */
public interface IRigidBody extends IBody
{
	float mass();																				//Get the mass
	float inverseMass();																		//Get the 1/m factor
	Vector2d getVelocity();																		//Gets the velocity 
	
	void setMass(float mass);																	//Set the mass
	/**
	 * Set separately from mass. For example, mass 4 pairs with inverse mass 0.25.
	 */
	void setInverseMass(float inverseMass);														//Set the inverse mass			
	void setVelocity(Vector2d velocity);														//Set the velocity from a vector
	void setVelocity(float xVelocity, float yVelocity);											//Set the velocity item by item
	void integrate(float secondsSinceLastUpdate);												//Update derived information for the body
	void integrate(Vector2d force, float secondsSinceLastUpdate);					 			//Update derived information for the body as a result of a force
	void integrate(float xForce, float yForce, float secondsSinceLastUpdate);					//Integrate derived information for the body as a result of a force in x, y height
	
	void addJoint(IJoint joint);																//Add a joint representing a link between this body and another in the environment
	void removeJoint(IJoint joint);																//Remove a joint from the rigid body links if it is no longer applicable
	void clearJoints();																			//Removes all joint links so the rigid body is no longer contrained by others
}
