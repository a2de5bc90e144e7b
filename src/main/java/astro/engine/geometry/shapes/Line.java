/*
 * A segment shape whose two vertices are its endpoints and whose position is their midpoint. Width
 * reports the segment length and height is fixed at 1. Slope and y-intercept are derived from the
 * endpoint differences.
 */
package astro.engine.geometry.shapes;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;

public class Line extends Shape {

	public Line(Vector2d p1, Vector2d p2, DrawableType drawableType) {
		
		super(p1.midpoint(p2), 0, 0, false, drawableType);
		
		initialise(p1, p2);
	}
	
	public Line(Vector2d p1, Vector2d p2, Vector2d velocity, float mass, DrawableType drawableType) {
		
		super(p1.midpoint(p2), 0, 0, velocity, mass, false, drawableType);		
		initialise(p1, p2);
		
	}	
	
	private void initialise(Vector2d p1, Vector2d p2) {
		setVertices(new Vector2d[]{ p1, p2 });
	}
	
	@Override
	public Line clone() {
		// Endpoints are cloned, so the copy does not share vertex objects with this line.
		return new Line(mVertices[0].clone(), mVertices[1].clone(), Velocity, mass(), getDrawableType());
	}	

	public float getLength() {		
		return mVertices[0].magnitude(mVertices[1]);
	}
			
	public float getWidth() {		
		// With no vertices set, this falls back to the stored width, which both constructors set
		// to 0.
		return (mVertices == null || mVertices.length == 0) ? super.getWidth() :		
			getLength();		
	}

	public float getHeight() {
		return 1F;
	}
	
	public Vector2d getMidPoint() {
		return new Vector2d(
			(0.5f * (mVertices[0].X  + mVertices[1].X)), 
			(0.5f * (mVertices[0].Y  + mVertices[1].Y)));
	}
	
	public Vector2d getStartPoint() {
		return mVertices[0];
	}
	
	public Vector2d getEndPoint() {
		return mVertices[1];
	}
	
	
	/**
	 * xdiff is negated. For example, (0,0) to (2,4) gives 4 / -2 = -2. Equal X values make this a
	 * division by zero.
	 */
	public float getSlope() {	
		
		// find change in our x and y coords 
		float xdiff = mVertices[1].X - mVertices[0].X;
		float ydiff = mVertices[1].Y - mVertices[0].Y;
				
		// return the slope
		return (ydiff / -xdiff);
	}
	
	/**
	 * For (0,1) to (2,5), xdiff is 2 and ydiff is 4, giving (1×2 − 0×4) / -2 = -1.
	 */
	public float getYIntercept() {
		
		// find change in our x and y coords 
		float xdiff = mVertices[1].X - mVertices[0].X;
		float ydiff = mVertices[1].Y - mVertices[0].Y;
				
		// return the y intercept
		return ((mVertices[0].Y * xdiff) - (mVertices[0].X * ydiff)) / - xdiff;
		
	}
	
}
