/*
 * Spawns a burst of particles at construction. Each one flies from the emitter's position in a
 * random direction at a random fraction of the given speed. Update advances them, removes each as
 * it dies, and marks the explosion dead once none remain. The constructor chosen decides whether
 * particles are coloured squares or textures. With more than one colour or texture, each particle
 * picks one at random.
 */
package astro.engine.graphics.emitters.particles;

import android.graphics.Canvas;

import astro.engine.components.enums.LifeState;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.textures.Texture;
import astro.engine.maths.AngleHelper;
import astro.engine.maths.Random;
import astro.engine.utils.extensions.CSArrayList;

/*
 * The explosion is a fixed emitter of particles. No more are created after
 * initial construction.
 */
public class Explosion extends Drawable
{

	private CSArrayList<IParticle>	mParticles		= null;
	private IParticle				mCurrentParticle	= null;

	/**
	 * Each constructor sets only one of these two lists. generateNewParticle checks colours first.
	 */
	private CSArrayList<Integer>		mColours			= null;
	private CSArrayList<Texture>		mTextures			= null;

	private int							mLifeTime			= 0;
	private float						mSpeed			= 0.0f;
	private int							mParticleSize	= IParticle.DEFAULT_DIMENSION;

	/**
	 * These are scratch values that generateNewParticle reuses instead of locals, so after each
	 * call they hold only the last particle's values.
	 */
	private float	mTempAngle;
	private float	mTempAngular;
	private int		mTempColour;
	private Texture	mTempTexture	= null;
	private int		mTempTTL;

	public Explosion(Vector2d position, int lifetime, float speed, int noOfParticles, Texture... textures)
	{
		super(position);

		mLifeTime = lifetime;
		mSpeed = speed;
		// This constructor leaves mParticleSize at the default; textured particles take no size
		// anyway.
		mTextures = new CSArrayList<Texture>(textures.length);
		mTextures.addAll(textures);

		mParticles = new CSArrayList<IParticle>();
		this.addParticles(noOfParticles);
	}

	public Explosion(Vector2d position, int lifetime, int noOfParticles, int particleSize, float speed, Integer... colours)
	{
		super(position);

		mLifeTime = lifetime;
		mSpeed = speed;
		mColours = new CSArrayList<Integer>(colours.length);
		mColours.addAll(colours);

		// A zero or negative size falls back to IParticle.DEFAULT_DIMENSION, which is 6.
		mParticleSize = (particleSize > 0 ? particleSize : IParticle.DEFAULT_DIMENSION);

		mParticles = new CSArrayList<IParticle>(noOfParticles);
		this.addParticles(noOfParticles);
	}

	protected void addParticles(int noOfParticles)
	{
		for (int i = 0; i < noOfParticles; i++)
		{
			mParticles.add(generateNewParticle());
		}
	}

	protected Particle generateNewParticle()
	{
		// Pick a random direction, speed, spin and lifetime for the particle
		mTempAngle = Random.getInstance().getInt(359);
		Vector2d velocity = new Vector2d(
				(Random.getInstance().getFloat() * mSpeed) * AngleHelper.getInstance().sin(mTempAngle),
				(Random.getInstance().getFloat() * mSpeed) * AngleHelper.getInstance().cos(mTempAngle));
		// Spin is 0.1 times (2r - 1) for the random r, so r of 0.75 gives 0.05 and r of 0.5 gives
		// no spin.
		mTempAngular = 0.1f * (Random.getInstance().getFloat() * 2.0f - 1.0f);
		// Adding getInt(40) staggers the lifetimes, so particles die over several frames and the
		// burst thins out rather than vanishing at once.
		mTempTTL = mLifeTime + Random.getInstance().getInt(40);

		Particle particle;
		if (mColours != null)
		{
			if (mColours.size() == 1) mTempColour = mColours.get(0);
			else
				mTempColour = mColours.getRandom();
			particle = new Particle(mTempColour, this.getPosition(), velocity, mParticleSize, mTempAngle * 0.017453292f,
					mTempAngular, mTempTTL);
		}
		else if (mTextures != null)
		{
			if (mTextures.size() == 1) mTempTexture = mTextures.get(0);
			else
				mTempTexture = mTextures.getRandom();
			particle = new Particle(mTempTexture, this.getPosition(), velocity, mTempAngle * 0.017453292f,
					mTempAngular, mTempTTL);
		}
		else
		{
			particle = null;
		}

		return particle;
	}

	public int size()
	{
		return mParticles.size();
	}

	@Override
	public int update(GameTime gameTime)
	{
		// Removing at the index and stepping back means the element that shifts into this slot is
		// not skipped.
		for (int particle = 0; particle < mParticles.size(); particle++)
		{
			mCurrentParticle = mParticles.get(particle);
			mCurrentParticle.update(gameTime);

			// Remove the dead particles, they aren't needed anymore
			if (mCurrentParticle.isDead())
			{
				mParticles.removeAt(particle);
				particle--;
			}
		}

		// When all particles are gone, the emitter is finished
		if (mParticles.isEmpty())
		{
			// An explosion built with zero particles is marked dead on its first update.
			this.setLivingState(LifeState.DEAD);
		}

		// No changes flags to return
		return 0;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Draw the particles in reverse order
		for (int i = mParticles.size() - 1; i >= 0; i--)
		{
			mParticles.get(i).draw(canvas);
		}
	}
}
