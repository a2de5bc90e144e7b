/*
 * Polygon geometry drawn from an Android Path. Vertices come either from a superclass constructor
 * or from a point-by-point build. In that build, setStartPoint creates a Builder, addPoint appends
 * while a Builder exists, and close makes the collected points the body's vertices and retraces
 * the path. draw paints blur, outline, then fill, inside a synchronized method.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Polygon;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

import java.util.ArrayList;

public class DrawablePolygon extends Polygon implements IDrawableShape, IDrawable {

	/**
	 * Gathers points in insertion order for close. It is an inner, non-static class, so each
	 * instance belongs to a DrawablePolygon.
	 */
	public class Builder{

		private ArrayList<Vector2d> mVertices = null;
		
		public Builder ()
		{
			mVertices = new ArrayList<Vector2d>();
		}
		
		public void addPoint(Vector2d vertex)
		{
			mVertices.add(vertex);
		}
		
		public int size()
		{
			return mVertices.size();
		}
		
		public void clear()
		{
			mVertices.clear();
		}
		
		/**
		 * Copies the list into a new array in insertion order; an empty builder yields an empty
		 * array.
		 */
		public Vector2d[] build()
		{
			Vector2d[] vertices = new Vector2d[mVertices.size()];
			for (int i=0;i<mVertices.size();i++)
			{
				vertices[i] = mVertices.get(i); 
			}
			return vertices;
		}
		
	}

	/**
	 * Non-null only between setStartPoint and close. addPoint ignores calls while it is null.
	 */
	private Builder mBuilder = null;
	
	public DrawablePolygon(Vector2d position,int noOfVertices,float minSize,float maxSize)
	{
		super(position, noOfVertices, minSize, maxSize,DrawableType.DRAWABLE);
		initialise();
	}

	public DrawablePolygon(Vector2d position,int noOfVertices,float minSize,float maxSize, Fill fillPaint,Outline outlinePaint, Blur blurPaint)
	{
		super(position, noOfVertices,minSize, maxSize,DrawableType.DRAWABLE);
		this.setPaints(fillPaint, outlinePaint, blurPaint);
		initialise();
	}
	
	public DrawablePolygon(Vector2d position,int noOfVertices,float minSize,float maxSize, Vector2d velocity, float mass, Fill fillPaint,Outline outlinePaint, Blur blurPaint)
	{
		super(position, noOfVertices, minSize, maxSize, velocity, mass, DrawableType.DRAWABLE);
		this.setPaints(fillPaint, outlinePaint, blurPaint);
		initialise();
	}
	
	public DrawablePolygon(Vector2d[] vertices)
	{
		super(vertices,DrawableType.DRAWABLE);
		initialise();		
	}
	
	public DrawablePolygon(Vector2d[] vertices, Vector2d velocity, float mass, Fill fillPaint,Outline outlinePaint, Blur blurPaint)
	{
		super(vertices, velocity, mass, DrawableType.DRAWABLE);
		this.setPaints(fillPaint, outlinePaint, blurPaint);
		initialise();
	}	
	
	public DrawablePolygon(Vector2d[] vertices, Fill fillPaint,Outline outlinePaint, Blur blurPaint)
	{
		super(vertices,DrawableType.DRAWABLE);
		this.setPaints(fillPaint, outlinePaint, blurPaint);
		initialise();
	}	

	public DrawablePolygon(Vector2d position)
	{
		super(position,DrawableType.DRAWABLE);
		initialise();
	}
	
	public DrawablePolygon(Vector2d position, Fill fillPaint,Outline outlinePaint, Blur blurPaint)
	{
		super(position,DrawableType.DRAWABLE);
		this.setPaints(fillPaint, outlinePaint, blurPaint);
		initialise();
	}

	public DrawablePolygon(Vector2d position, Vector2d velocity, float mass, Fill fillPaint,Outline outlinePaint, Blur blurPaint)
	{
		super(position, velocity, mass, DrawableType.DRAWABLE);
		this.setPaints(fillPaint, outlinePaint, blurPaint);
		initialise();
	}	
	
	/**
	 * Each constructor calls this after the superclass has set mVertices. With a null or empty
	 * array the path stays empty until close builds it.
	 */
	private void initialise()
	{
		mPolygon = new Path();
		mMatrix = new Matrix();
		mBuilder = null;
		if (mVertices != null && mVertices.length!=0) build();
	}
	
	/**
	 * Appends to the path without resetting it, so any rebuild must reset first, as close does. It
	 * reads mVertices[0], so it needs at least one vertex.
	 */
	protected void build()
	{
		mPolygon.moveTo(mVertices[0].X,mVertices[0].Y);
		for (int i=1;i<mVertices.length;i++)
		{
			mPolygon.lineTo(mVertices[i].X,mVertices[i].Y);
		}
		mPolygon.close();		
	}
	
	@Override
	public DrawablePolygon clone() {
		return new DrawablePolygon(mVertices, this.Velocity,this.mass(), this.mFillPaint, this.mOutlinePaint, this.mBlurPaint);
	}
	
	public void setStartPoint(Vector2d vertex)
	{
		// A new start discards any points gathered by an earlier Builder that was never closed.
		this.mBuilder = new Builder();
		mBuilder.addPoint(vertex);
	}
	
	public void addPoint(Vector2d vertex)
	{
		if (mBuilder!=null) mBuilder.addPoint(vertex);
	}
	
	private void offset()
	{
		// Shifts each vertex in place by passing the body's position to integrate.
		for (int i=0;i<mVertices.length;i++)
		{
			mVertices[i].integrate(this.getPosition());
		}
	}
	
	/**
	 * Does nothing without a builder. The order is: copy the points, drop the builder, shift the
	 * vertices, set them as the body's (count and size), then build the path. offset works on the
	 * array from Vector2d.clone, not on the Builder's list.
	 */
	public void close()
	{
		if (mBuilder!=null)
		{
			mVertices = Vector2d.clone(mBuilder.build());
			mBuilder = null;
			this.offset();
			setVertices(mVertices);
			// The reset is needed because build only appends and would otherwise add the new
			// outline to the old one.
			mPolygon.reset();
			this.build();
		}
	}
	
	@Override
	public synchronized void draw (Canvas canvas)
	{
		if (isVisible() && mPolygon!=null) {
			// An exception from any drawPath call skips the layers still to come for that frame.
			try {
				if (mBlurPaint!=null) {
					canvas.drawPath(mPolygon,mBlurPaint);
				}
				if (mOutlinePaint!=null) {
					canvas.drawPath(mPolygon,mOutlinePaint);
				}
				if (mFillPaint!=null) {
					canvas.drawPath(mPolygon,mFillPaint);
				}
			}
			catch (Exception ex) {
				// errors while drawing are silently ignored
			}
		}
	}	
}
