package astro.engine.geometry;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Circle;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.shapes.DrawableCircle;
import astro.engine.physics.bounds.BoundingCircle;

/**
 * This class is used to generate a circumcircle 
 * for the collection of vertices that is passed
 * into it. This class HAS to receive at least two 
 * points to create a valid circumcircle
 */
public class Circumcircle {

	private float mRadius = -1;
	private float mMaximumDistance = -1;
	private Vector2d mCentrePoint = null;
	
	/**
	 * The centre uses all points. The radius is the distance from the centre to the furthest point,
	 * so the circle holds every point.
	 */
	private Circumcircle(Vector2d[] points) {
		
		mCentrePoint = Vector2d.getCentre(points);
		
		for (Vector2d point : points) {
			mRadius = Math.max(mRadius, mCentrePoint.magnitude(point));
		}
		
		// For example, (0,0), (4,0) and (2,12) give the centre (2,4) and a radius of 8.
		mMaximumDistance = mRadius * 2f;
			
	}
	
	/**
	 * Fewer than two points returns null instead of throwing.
	 */
	public static Circumcircle create(Vector2d[] points) {					
		return (points.length < 2) ? 
			null: new Circumcircle(points);		
	}
	
	public Vector2d getPosition() {
		return mCentrePoint;
	}
	
	public float getRadius() {
		return mRadius;
	}
	
	public float getMaximumLength() {
		return mMaximumDistance;
	}
	
	/**
	 * Coincident extreme points give radius 0, so this and the other as...() methods return null.
	 */
	public Circle asGeometricCircle() {
		return (mRadius <= 0) ? 
			null: new Circle(mCentrePoint, mRadius, DrawableType.NON_DRAWABLE);
	}
	
	public DrawableCircle asDrawableCircle() {
		return (mRadius <= 0) ? 
			null: new DrawableCircle(mCentrePoint, mRadius);
	}
	
	public BoundingCircle asBoundingCircle() {
		return (mRadius <= 0) ? 
			null: new BoundingCircle(mCentrePoint, mRadius);
	}
}
