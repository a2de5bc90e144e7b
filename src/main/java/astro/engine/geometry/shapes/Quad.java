/*
 * A four-sided polygon built from four vertices in the given order and positioned at their centre.
 * The clone copies each vertex and keeps the velocity, mass and drawable type.
 */
package astro.engine.geometry.shapes;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;

/**
 * A four-sided quadrilateral.
 */
public class Quad extends Polygon {
			
	public Quad(Vector2d v1, Vector2d v2, Vector2d v3, Vector2d v4, DrawableType drawableType) {
		
		super(new Vector2d[] { v1, v2, v3, v4 }, drawableType);
		
	}
	
	public Quad(Vector2d v1, Vector2d v2, Vector2d v3, Vector2d v4, Vector2d velocity, float mass, DrawableType drawableType) {
		
		super(new Vector2d[] { v1, v2, v3, v4 }, velocity, mass, drawableType);
		
	}
	
	
	@Override
	public Quad clone() {
		return new Quad(mVertices[0].clone(), mVertices[1].clone(), 
			mVertices[2].clone(), mVertices[3].clone(), Velocity, mass(), getDrawableType());
	}
	
	
	
}
