package astro.engine.physics.bodies;

import astro.engine.components.enums.LifeState;

/**
 * In LivingBody, each flag compares against the one stored state, so at most one of them is true.
 */
public interface ILivingBody
{
	boolean isAlive();						//Flag indicating whether the physicsBody is alive
	boolean isDead();						//Flag indicating whether the physicsBody is dead
	boolean isSpirit();						//Flag indicating whether the physicsBody is dead but exists in spirit
	void live();							//Perform a resurrection (ability to regrow)
	void kill();							//Perform a suicide
	void ghost();							//Living spirit
	
	LifeState getLivingState();				//Get the current living state of the physicsBody
	void setLivingState(LifeState state);	//Set the current living state of the physicsBody
}
