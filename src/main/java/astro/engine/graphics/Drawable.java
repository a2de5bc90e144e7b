package astro.engine.graphics;

import android.graphics.Canvas;

import astro.engine.components.enums.DrawableType;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;

/**
 * Represents a drawable object which can be placed on a canvas and have it's position and images updated
 * and displayed on the screen.
 * @see astro.engine.graphics.IDrawable
 * @namespace	astro.engine.graphics
 */
public class Drawable extends View implements IDrawable
{
	/**
	 * Creates a new drawable object which can be used in a canvas.
	 */
	public Drawable()
	{
		// DRAWABLE makes View treat this object as drawable and give it a default bounding box.
		super(DrawableType.DRAWABLE);
	}
	
	/**
	 * Creates a new drawable object which can be used in a canvas.
	 * @param	position	The initial position of the object on the 2D plane.
	 */
	protected Drawable(Vector2d position)
	{
		super(position, DrawableType.DRAWABLE);
	}
	
	/**
	 * Creates a new drawable object which can be used in a canvas.
	 * @param	position	The initial position of the object on the 2D plane.
	 * @param	width		The initial width of the object.
	 * @param	height		The initial height of the object.
	 */
	protected Drawable(Vector2d position, float width, float height)
	{
		super(position, width, height, DrawableType.DRAWABLE);
	}
	
	/**
	 * Creates a new drawable object which can be used in a canvas.
	 * @param	position	The initial position of the object on the 2D plane.
	 * @param	velocity	The initial velocity of the object.
	 * @param	mass		The mass of the object.
	 */
	protected Drawable(Vector2d position, Vector2d velocity, float mass)
	{
		super(position, velocity, mass, DrawableType.DRAWABLE);
	}
	
	/**
	 * The base class draws nothing; subclasses override this to render.
	 */
	@Override
	public void draw(Canvas canvas)
	{
		// Do nothing.
	}
	
    @Override
    public int update(GameTime gameTime)
    {
		// Stationary drawables skip integration, so their position and bounding volumes stay
		// untouched.
		if (!Velocity.isZero())
		{
			// Basically this will be used to change the position of the drawable over time using
			// the forces from Newtonian physics.
			integrate(gameTime.deltaTime());
		}
    	
    	// Always returns 0 here; callers get no information from the result.
    	return 0;
    }
}
