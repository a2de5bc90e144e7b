package astro.engine.geometry.shapes;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.collisions.Projection;

/**
 * A geometric oval defined by a centre and an x and y radius. Like Circle it keeps two placeholder
 * vertices, which project() moves onto the rim at both ends of the axis.
 */
public class Oval extends Shape {

	protected float mXRadius = 0F;
	protected float mYRadius = 0F;
	
	public Oval(Vector2d position, float xRadius, float yRadius, DrawableType drawableType) {
		
		// Width and height are the two diameters.
		super(position, xRadius * 2, yRadius * 2, true, drawableType);
		
		initialise(xRadius, yRadius);
	}
	
	public Oval(Vector2d position, float xRadius, float yRadius, Vector2d velocity, float mass, DrawableType drawableType) {
		
		super(position, xRadius * 2, yRadius * 2, velocity, mass, true, drawableType);
		
		initialise(xRadius, yRadius);
	}
	
	private void initialise(float xRadius, float yRadius) {
		
		mXRadius = xRadius;
		mYRadius = yRadius;
		
		mVertices = new Vector2d[2];
		mVertices[0] = Vector2d.zeros();
		mVertices[1] = Vector2d.zeros();
		
		mVerticesCount = 2;
	}
	
	public void setXRadius(float value) {
		mXRadius = value;
	}
	
	public void setYRadius(float value) {
		mYRadius = value;
	}
	
	@Override
	public Oval clone() {
		return new Oval(getPosition(), mXRadius, mYRadius, Velocity, mass(), getDrawableType());
	}
	
	/**
	 * The axis must be unit length. The rim point furthest along the axis is the centre plus
	 * (xr * xr * ax, yr * yr * ay) / sqrt((xr * ax)^2 + (yr * ay)^2).
	 */
	@Override
	public Projection project(Vector2d axis) {
		
		float length = (float)Math.sqrt((mXRadius * axis.X * mXRadius * axis.X) + (mYRadius * axis.Y * mYRadius * axis.Y));
		float x = (length == 0F) ? 0F : (mXRadius * mXRadius * axis.X) / length;
		float y = (length == 0F) ? 0F : (mYRadius * mYRadius * axis.Y) / length;
		
		mVertices[0].set(getXPosition() + x, getYPosition() + y);
		mVertices[1].set(getXPosition() - x, getYPosition() - y);
		
		return super.project(axis);
	}
}
