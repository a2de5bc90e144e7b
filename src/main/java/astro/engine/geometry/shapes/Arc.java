/*
 * A circle that also stores a start and a sweep angle in degrees. Circumference and area are
 * overridden to give arc length and sector area from the sweep alone.
 */
package astro.engine.geometry.shapes;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;

public class Arc extends Circle {

	/**
	 * Where the arc starts in degrees
	 */
	public float StartAngle = 0F; 
	
	/**
	 * How far the arc sweeps from the 
	 * starting point in degrees
	 */
	public float SweepAngle = 0F;
	
	public Arc(Vector2d position,float radius,float startangle,float sweepangle,DrawableType drawableType) {				
		super(position, radius, drawableType);
		initialise(startangle, sweepangle);
	}
	
	public Arc(Vector2d position,float radius,Vector2d velocity,float mass,float startangle,float sweepangle,DrawableType drawableType) {				
		super(position, radius, velocity, mass, drawableType);
		initialise(startangle, sweepangle);
	}
	
	private void initialise(float startangle, float sweepangle) {
		StartAngle = startangle;
		SweepAngle = sweepangle;
	}
	
	@Override
	public Arc clone() {		
		return new Arc(getPosition(), Radius, Velocity, mass(), StartAngle, 
			SweepAngle, getDrawableType());
	}
	
	// 0.017453292F converts degrees to radians
	@Override
	public float circumference() {
		// For example, a sweep of 90 and a radius of 2 gives about 1.5708 × 2 ≈ 3.1416. A negative
		// sweep gives a negative length.
		return (SweepAngle * 0.017453292F * Radius);
	}

	@Override
	public float area() {
		// This is half of the sweep in radians times r squared. A sweep of 90 and a radius of 2
		// gives 1.5708 × 0.5 × 4 ≈ 3.1416.
		return (SweepAngle * 0.017453292F * .5f * (Radius * Radius));
	}			
}
