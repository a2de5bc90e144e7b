/*
 * Adds a fixed number of new particles from its current position on every update, then advances
 * all particles and drops the dead ones. Unlike Explosion, it never marks itself dead and gives
 * every particle the same lifetime. After each update the live count levels off at create times
 * (lifetime minus 1), so 3 per update with lifetime 20 holds 57. A colour list or a texture list
 * sets the particles' appearance, depending on the constructor.
 */
package astro.engine.graphics.emitters.particles;

import android.graphics.Canvas;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.textures.Texture;
import astro.engine.maths.AngleHelper;
import astro.engine.maths.Random;
import astro.engine.utils.extensions.CSArrayList;

/*
 * The trail is a continuous emitter of particles.
 */
public class Trail extends Drawable
{

	private CSArrayList<Particle>	particles	= null;
	private CSArrayList<Integer>	colours		= null;
	private CSArrayList<Texture>	textures		= null;
	private int					lifetime		= 0;
	private float					speed			= 0.0f;
	private int					mParticleSize	= IParticle.DEFAULT_DIMENSION;
	/**
	 * The number of particles added per update call, whatever the frame's delta time.
	 */
	private int					toCreate		= 0;

	public Trail(Vector2d position, int lifetime, float speed, int create, Texture... textures)
	{
		super(position);

		this.toCreate = create;
		this.lifetime = lifetime;
		this.speed = speed;
		// This constructor leaves mParticleSize at the default; textured particles take no size
		// anyway.
		this.textures = new CSArrayList<>();
		this.textures.addAll(textures);

		particles = new CSArrayList<Particle>();
	}

	public Trail(Vector2d position, int lifetime, int create, int particleSize, float speed, Integer... colours)
	{
		super(position);

		this.toCreate = create;
		this.lifetime = lifetime;
		this.speed = speed;
		this.colours = new CSArrayList<>();
		this.colours.addAll(colours);

		// A zero or negative size falls back to IParticle.DEFAULT_DIMENSION, which is 6.
		mParticleSize = (particleSize > 0 ? particleSize : IParticle.DEFAULT_DIMENSION);

		particles = new CSArrayList<Particle>();
	}

	protected Particle generateNewParticle()
	{
		// Pick a random direction, speed and spin for the particle
		int tempangle = Random.getInstance().getInt(359);
		Vector2d velocity = new Vector2d(
				(float) (Random.getInstance().getDouble() * speed) * AngleHelper.getInstance().sin(tempangle),
				(float) (Random.getInstance().getDouble() * speed) * AngleHelper.getInstance().cos(tempangle));
		// The degree angle drives the velocity through AngleHelper, and 0.017453292 (pi / 180)
		// turns it into radians for the particle.
		float angle = tempangle * 0.017453292f;

		// Spin is 0.1 times (2r - 1) for the random r, so r of 0.25 gives -0.05.
		float angular = 0.1f * (float) (Random.getInstance().getDouble() * 2.0f - 1.0f);
		// Every particle gets exactly this lifetime, with no random extra as in Explosion, so
		// particles expire in the order they were created.
		int ttl = lifetime;

		Particle particle;
		if (colours != null)
		{
			int colour;
			if (colours.size() == 1)
			{
				colour = colours.get(0);
			}
			else
			{
				colour = colours.getRandom();
			}

			particle = new Particle(colour, this.getPosition(), velocity, mParticleSize, angle, angular, ttl);
		}
		else if (textures != null)
		{
			Texture texture;
			if (textures.size() == 1)
			{
				texture = textures.get(0);
			}
			else
			{
				texture = textures.getRandom();
			}

			particle = new Particle(texture, this.getPosition(), velocity, angle, angular, ttl);
		}
		else
		{
			particle = null;
		}

		return particle;
	}

	public int count()
	{
		return particles.size();
	}

	@Override
	public int update(GameTime gameTime)
	{
		// New particles are added before the update pass, so each gets its first update, and its
		// first alpha step, in the same call that creates it.
		for (int i = 0; i < toCreate; i++)
		{
			particles.add(generateNewParticle());
		}

		// Update all the particles in the cloud
		for (int particle = 0; particle < particles.size(); particle++)
		{
			// Update the particle
			particles.get(particle).update(gameTime);

			// Remove the dead particles, they aren't needed anymore
			if (particles.get(particle).isDead())
			{
				// Stepping the index back after removal means the particle that shifts into this
				// slot is not skipped.
				particles.removeAt(particle);
				particle--;
			}
		}

		return 0;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Draw the particles in reverse order
		for (int i = particles.size() - 1; i >= 0; i--)
		{
			particles.get(i).draw(canvas);
		}
	}
}
