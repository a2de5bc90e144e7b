/*
 * A shape with any number of vertices. It is built either from given vertices, positioned at their
 * centre, or as a random outline around a position. Area uses the shoelace formula, and perimeter
 * sums edge lengths with wraparound. An optional Path and Matrix, null unless set elsewhere, are
 * kept in step with the vertices. Rotations transform the path about the same pivot, and every
 * integrate or setPosition shifts the path by the same displacement.
 */
package astro.engine.geometry.shapes;

import android.graphics.Matrix;
import android.graphics.Path;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.maths.AngleHelper;
import astro.engine.maths.Random;

/**
 * Polygon is the base class for all polygonal shapes that
 * extends Shape and wraps it for its own use. Polygon is
 * capable of generating random vertices.
 * 
 */
public class Polygon extends Shape {
		
	/**
	 * Both this and mMatrix must be non-null for rotation to touch the path. Integrate and
	 * setPosition need only this one.
	 */
	protected Path mPolygon = null;	
	protected Matrix mMatrix = null;
	
	public Polygon(Vector2d position, int noofVertices, float minSize, float maxSize, DrawableType drawableType) {
		
		super(position, 0, 0, false, drawableType);
		
		generateVertices(noofVertices, minSize, maxSize);
	}
	
	public Polygon(Vector2d position, int noofVertices, float minSize, float maxSize, Vector2d velocity, float mass, DrawableType drawableType) {
		
		super(position, 0, 0, velocity, mass, false, drawableType);		
		generateVertices(noofVertices, minSize, maxSize);
	}	
	
	/**
	 * Leaves the vertices unset so that a subclass such as Box can build its own.
	 */
	protected Polygon(Vector2d position, DrawableType drawableType) {
		super(position, 0, 0, false, drawableType);				
	}
	
	public Polygon(Vector2d position, Vector2d velocity, float mass, DrawableType drawableType) {
		super(position, 0, 0, velocity, mass, false, drawableType);	
	}
	
	public Polygon(Vector2d[] vertices, DrawableType drawableType) {
		
		super(Vector2d.getCentre(vertices), 0, 0, false, drawableType);
		initialise(vertices);
	}
	
	public Polygon(Vector2d[] vertices, Vector2d velocity, float mass, DrawableType drawableType) {
		
		super(Vector2d.getCentre(vertices), 0, 0, velocity, mass, false, drawableType);
		initialise(vertices);
	}
	
	private void initialise(Vector2d[] vertices) {
		setVertices(vertices);
	}
	
	/**
	 * Vertex i sits at angle i × 360 / n, so 5 vertices step by 72. Separate random factors scale
	 * x and y, each in the form factor × (max − min) + min, so a point need not lie on the exact
	 * ray.
	 */
	private void generateVertices(int noofVertices, float minSize, float maxSize) {		
		
		mVertices = new Vector2d[noofVertices];
		mVerticesCount = noofVertices;
						
		float degrees = (360F) / noofVertices;		
		float range = maxSize - minSize;
		
		// Generate the very first x and y value
		// for vertices index 0
			
		float x = AngleHelper.getInstance().sin(0) *
			((Random.getInstance().getFloat() * range) + minSize);		
		float y = AngleHelper.getInstance().cos(0) *
			((Random.getInstance().getFloat() * range) + minSize); 		
		
		mVertices[0] = new Vector2d(x, y);
		
		for (int i = 1; i < noofVertices; i++) {
		
			x = AngleHelper.getInstance().sin(i * degrees) *
				((Random.getInstance().getFloat() * range) + minSize);
		
			y = AngleHelper.getInstance().cos(i * degrees) * 
				((Random.getInstance().getFloat() * range) + minSize);		
			
			mVertices[i] = new Vector2d(x, y);
		}
				
		// The vertices were generated around (0,0), so move 
		// all of them into the position of the shape
		
		for (int i = 0; i < noofVertices; i++) {
			// Vertices are moved from around the origin to the shape's position.
			mVertices[i].integrate(getPosition());
		}
				
		// Just set the width and the height the same
		float avg = minSize + maxSize;
		// Both dimensions become minSize + maxSize, so 10 and 20 give 30.
		setSize(avg, avg);
	}

	@Override
	public Polygon clone() {		
		return new Polygon(Vector2d.clone(mVertices), Velocity, mass(), getDrawableType());
	}
	
	@Override
	public float area() {
		
		float area = 0;
		// j starts at the last vertex so the first term closes the outline. For the square (0,0),
		// (2,0), (2,2), (0,2), the terms are 0, 0, -8 and 0, giving |0.5 × -8| = 4.
		int j = mVertices.length -1;
		
		for (int i = 0; i < mVerticesCount; i++) {			
			area += (mVertices[j].X  + mVertices[i].X) * 
				(mVertices[j].Y - mVertices[i].Y);
			
			j = i;
		}
		
		return Math.abs(0.5f * area);
	}	
		
	public float perimeter() {
		
		float peri = 0;
		
		for (int i = 0; i < mVerticesCount; i++) {
			// The last edge wraps back to vertex 0. For the same square this gives 8.
			peri += (mVertices[i].magnitude(mVertices[i + 1 < mVerticesCount ? i + 1:0]));
		}
		
		return peri;
	}

						
	@Override
	public void rotate(float degree, boolean influenceVelocity) {
				
		if (mPolygon != null && mMatrix != null) {
			
			// The matrix is reset so that only this rotation is applied, not earlier ones.
			mMatrix.reset();
			mMatrix.postRotate(degree, getXPosition(), getYPosition());
			mPolygon.transform(mMatrix);
			
		}
		
		super.rotate(degree, influenceVelocity);
	}
	@Override
	public void rotate(float degree, Vector2d origin, boolean influenceVelocity) {
		
		if (mPolygon != null && mMatrix != null) {
			
			mMatrix.reset();
			
			// A null origin pivots on the shape's own position, matching the origin-less overload.
			mMatrix.postRotate(degree, 					
				origin == null ? getXPosition() : origin.X, 
				origin == null ? getYPosition() : origin.Y);
			
			mPolygon.transform(mMatrix);
		}
		
		super.rotate(degree, origin, influenceVelocity);
	}
	
	@Override
	synchronized public void integrate(float dt) {
		
		// Update the vectors
		super.integrate(dt);
		
		// Polygon
		if (mPolygon != null) {
			// Velocity is read after Shape.integrate has run, and the path is shifted by Velocity
			// × dt.
			mPolygon.offset(Velocity.X * dt, Velocity.Y * dt);
		}		
	}	
	
	@Override
	synchronized public void integrate(Vector2d vNew, float dt) {
		
		super.integrate(vNew, dt);
		
		// Polygon
		if (mPolygon != null) {
			mPolygon.offset(vNew.X * dt, vNew.Y * dt);
		}
		
	}
	
    @Override
	synchronized public void integrate(float x, float y, float dt) {
		
		super.integrate(x, y, dt);
		
		// Path
		if (mPolygon != null) {
			mPolygon.offset(x * dt, y * dt);
		}
	}
		
	@Override
	synchronized public void setPosition(Vector2d pos) {
		
		// Path 
		if (mPolygon != null) {
			// The offset needs the old position, so it is taken before the parent updates it.
			mPolygon.offset(pos.X - getXPosition(), 
				pos.Y - getYPosition());
		}
			
		super.setPosition(pos);
	}
	
	@Override
	synchronized public void setPosition(float x, float y) {
		
		// Path
		if (mPolygon != null) {			
			mPolygon.offset(x - getXPosition(), y - getYPosition());			
		}
			
		super.setPosition(x, y);
	}
	
	
	
	
}
