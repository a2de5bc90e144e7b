/*
 * A single short-lived particle that moves by its velocity scaled by the frame's delta time,
 * counts down a time-to-live, and lowers its paint's alpha by a fixed step on each update. It
 * draws either a filled square in the paint colour or a texture through the same paint, so both
 * kinds fade.
 */
package astro.engine.graphics.emitters.particles;

import android.graphics.Canvas;
import android.graphics.Paint;

import astro.engine.components.enums.LifeState;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.textures.Texture;
import astro.engine.maths.Random;

public class Particle extends Drawable implements IParticle
{

	private float	size		= 0.0f;
	private int	timeToLive	= 0;
	private Paint	paint		= null;
	private int	fadeSpeed		= 0;
	private Texture	texture	= null;

	public Particle(int colour, Vector2d position, Vector2d velocity, int size, float angle, float angularVelocity,
			int ttl)
	{
		super(position, velocity, 1.0f);

		AngularVelocity = angularVelocity;

		timeToLive = ttl;
		texture = null;
		paint = new Paint();
		paint.setColor(colour);
		// Integer division sets the fade step. From full alpha, ttl 50 gives a step of 5 and
		// leaves alpha 5 after 50 updates. A ttl of zero throws ArithmeticException.
		fadeSpeed = (255 / ttl);

		// Each coloured particle gets its own random side length from getInt(size), so squares in
		// one burst differ in size.
		this.size = Random.getInstance().getInt(size);
	}

	public Particle(Texture texture, Vector2d position, Vector2d velocity, float angle, float angularVelocity, int ttl)
	{
		super(position, velocity, 1.0f);

		// A paint is still created for textured particles so that the fade can change the
		// texture's alpha.
		paint = new Paint();
		AngularVelocity = angularVelocity;

		timeToLive = ttl;
		fadeSpeed = (255 / ttl);

		this.texture = texture;
	}

	@Override
	public int timeToLive()
	{
		return timeToLive;
	}

	@Override
	public void setTimeToLive(int ttl)
	{
		timeToLive = ttl;
	}

	@Override
	public int update(GameTime gameTime)
	{
		if (this.isAlive())
		{
			timeToLive--;

			if (timeToLive <= 0)
			{
				this.setLivingState(LifeState.DEAD);
			}

			// Movement stops once the particle is dead, but the alpha fade below still runs on
			// every update.
			this.getPosition().integrate(Velocity.mulScalar(gameTime.deltaTime()));
		}

		paint.setAlpha(paint.getAlpha() - fadeSpeed);

		return 0;
	}

	@Override
	public void draw(Canvas canvas)
	{
		if (texture == null)
		{
			canvas.drawRect(this.getXPosition(), this.getYPosition(), this.getXPosition() + size, this.getYPosition()
					+ size, paint);
		}
		else
		{
			texture.draw(canvas, this.getXPosition(), this.getYPosition(), paint);
		}
	}

}
