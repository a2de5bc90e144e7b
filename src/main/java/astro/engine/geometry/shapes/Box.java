/*
 * An axis-aligned rectangle whose four corners are rebuilt from width and height around the
 * shape's position whenever either changes. The fixed corner order lets axes() read the two edge
 * directions from the first three corners. Perimeter and area come straight from the stored size.
 */
package astro.engine.geometry.shapes;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;

/**
 * A box defined as four two dimensional
 * vectors that describe the axis aligned 
 * boundary for the box
 */
public class Box extends Polygon {
			
	public Box(Vector2d centre, float width, float height, DrawableType drawableType) {
		
		super(centre, drawableType);
		build(width, height);
		
	}
	
	public Box(Vector2d centre, float width, float height, Vector2d velocity, float mass, DrawableType drawableType) {
		
		super(centre, velocity, mass, drawableType);		
		build(width, height);
		
	}

	@Override
	public Box clone() {		
		return new Box(getPosition(), getWidth(), getHeight(), Velocity, mass(), getDrawableType());
	}
	
	private void build(float width, float height) {
				           				
		setSize(width, height);
		
		// The vertex array is replaced on each rebuild. With width 4 and height 2, the corners
		// start at (-2,-1), (2,-1), (2,1) and (-2,1) before being moved to the position.
		mVertices = new Vector2d[4];
		mVerticesCount = 4;		
		
		mVertices[0] = new Vector2d(width * -.5f, height * -.5f);
		mVertices[1] = new Vector2d(width *  .5f, height * -.5f);
		mVertices[2] = new Vector2d(width *  .5f, height *  .5f);
		mVertices[3] = new Vector2d(width * -.5f, height *  .5f);		
				
		for (int i = 0; i < mVerticesCount; i++) {
			mVertices[i].integrate(getPosition());
		}		
	}

	public void setHeight(float height) {		
		// The parent setter stores the new size first, so the rebuild reads the updated value
		// through getWidth and getHeight.
		super.setHeight(height);				
		build(getWidth(), getHeight());
	}
	
	public void setWidth(float width) {
		super.setWidth(width);		
		build(getWidth(), getHeight());
	}
	
	@Override
	public float perimeter() {
		return (getWidth() * 2F) + (getHeight() * 2F); 
	}

	@Override
	public float area() {				
		return getWidth() * getHeight();
	}
	
	@Override
	public synchronized Vector2d[] axes() {		
		
		// A box only has 2 collision axis we 
		// have to check. As they are a rectangle
		
		mCollisionAxes = new Vector2d[2];
		
		// Edge 0→1 runs horizontally and edge 1→2 runs vertically. A new axes array is allocated
		// on each call.
		for (int i = 0; i < 2; i++) {
			mCollisionAxes[i] = new Vector2d(
				mVertices[i].X - mVertices[i + 1].X,
				mVertices[i].Y - mVertices[i + 1].Y);			
			mCollisionAxes[i].getRightPerpNormalised();
		}
		
		return mCollisionAxes;
	}
}
