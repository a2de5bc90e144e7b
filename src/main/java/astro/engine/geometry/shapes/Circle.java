package astro.engine.geometry.shapes;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.collisions.Projection;

/**
 * A geometric circle defined by a center and radius.
 * This maintains the array of vertices but just has 
 * two points, which are moved to the perimeter 
 * of the circle for collision detection
 * 
 */
public class Circle extends Shape {

	public float Radius = 0F;
	
	public Circle(Vector2d position, float radius, DrawableType drawableType) {
		
		// Width and height are both the diameter. Radius 3 gives a 6 by 6 size.
		super(position, radius * 2, radius * 2, true, drawableType);
		
		initialise(radius);
	}
	
	public Circle(Vector2d position, float radius, Vector2d velocity, float mass, DrawableType drawableType) {
		
		super(position, radius * 2, radius * 2, velocity, mass, true, drawableType);

		initialise(radius);
	}
	
	private void initialise(float radius) {
		
		Radius = radius;
		
		// These are placeholder vertices. project() moves both onto the rim before each
		// projection.
		mVertices = new Vector2d[2];
		mVertices[0] = Vector2d.zeros();
		mVertices[1] = Vector2d.zeros();
		
		mVerticesCount = 2;
	}
	
	@Override
	public Circle clone() {			
		return new Circle(getPosition(), Radius, Velocity, mass(), getDrawableType());
	}

	public float diameter() {
		return Radius * 2F;
	}
	
	public float circumference() {
		return 2F * (float) Math.PI * Radius ;
	}

	@Override
	public float area() {		
		return (Radius * Radius) * (float) Math.PI;		
	}	
	
	/**
	 * The axis must be unit length, or the rim point lands at Radius times the axis length from
	 * the centre.
	 */
	@Override
	public Projection project(Vector2d axis) {
					
		// Get the point on the edge of the circle
		// in the direction of the collision axis
		// by multiplying the collision axis by the 
		// Radius and adding the circle centre
		
		mVertices[0].set(
			getXPosition() + (Radius * axis.X), 
			getYPosition() + (Radius * axis.Y));		
		mVertices[1].set(
			getXPosition() - (Radius * axis.X), 
			getYPosition() - (Radius * axis.Y));
		
		// Project the collision axis against 
		// the vertices
		return super.project(axis);
	}
}
