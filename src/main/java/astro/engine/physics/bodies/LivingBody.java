/*
 * Holds a body's life state as a single LifeState value, which is ALIVE unless a constructor gives
 * another. The class offers one query for each of three states and one action to set each.
 */
package astro.engine.physics.bodies;

import astro.engine.components.enums.LifeState;

public class LivingBody implements ILivingBody
{
	//****************************************************************************************************
	//Private Members
	//****************************************************************************************************
	private LifeState mLivingState = LifeState.ALIVE;
	
	//****************************************************************************************************
	//Class Members
	//****************************************************************************************************
	public LivingBody()
	{
		this.mLivingState = LifeState.ALIVE;
	}
	
	public LivingBody(LifeState livingState)
	{
		// The given state is stored as it is. If it is null, isAlive, isDead and isSpirit all
		// return false.
		this.mLivingState = livingState;
	}
	
	//******************************************************************************************************
	//Overridden Public Methods
	//******************************************************************************************************
	@Override
	public boolean isAlive()
	{
		return (mLivingState == LifeState.ALIVE);
	}

	@Override
	public boolean isDead()
	{
		return (mLivingState == LifeState.DEAD);
	}
	
	@Override
	public boolean isSpirit()
	{
		return (mLivingState == LifeState.SPIRIT);
	}

	@Override
	public void live()
	{
		// live, kill and ghost all go through setLivingState, so a subclass that overrides
		// setLivingState sees every change made by these three.
		this.setLivingState(LifeState.ALIVE);
	}
	
	@Override
	public void kill()
	{
		this.setLivingState(LifeState.DEAD);
	}
	
	@Override
	public void ghost()
	{
		this.setLivingState(LifeState.SPIRIT);
	}
	
	@Override
	public void setLivingState(LifeState livingState)
	{
		this.mLivingState = livingState;
	}

	@Override
	public LifeState getLivingState()
	{
		return mLivingState;
	}
}
