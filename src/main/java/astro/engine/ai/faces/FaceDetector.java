/*
 * Runs Android's face detector once over a bitmap, inside the constructor, and keeps the results.
 * It stores the raw faces and one square DrawableBox per found face, outlined in a colour picked
 * by detection confidence. The static find method is the only way to build one, and every getter
 * returns stored results, so a fresh detection needs a new call to find.
 */
package astro.engine.ai.faces;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.Outline;
import astro.engine.graphics.shapes.DrawableBox;

public class FaceDetector
{
	//==================================================
	// Fields
	//==================================================
	
	private int mMaxFacesToFind;
	private int mNumberOfFoundFaces;
	
	private Bitmap mBitmap;
	
	/**
	 * Sized to the requested maximum. Only the first mNumberOfFoundFaces slots are filled; the
	 * rest stay null.
	 */
	private android.media.FaceDetector.Face mFaces[];
	/**
	 * Holds exactly one box per found face, so getFaceBox throws for an index at or past the found
	 * count.
	 */
	private DrawableBox mBoxes[];
	
	//==================================================
	
	private FaceDetector(Bitmap bitmap, int maxNumberOfFacesToFind)
	{
		mMaxFacesToFind = 0;
		mNumberOfFoundFaces = 0;
		
		mBitmap = bitmap;
		
		mFaces = null;
		mBoxes = null;
		
		//------------------------------
		
		mMaxFacesToFind = maxNumberOfFacesToFind;
		mFaces = new android.media.FaceDetector.Face[mMaxFacesToFind];
		
		//------------------------------
		
		android.media.FaceDetector detector = new android.media.FaceDetector(bitmap.getWidth(), bitmap.getHeight(), mMaxFacesToFind);
		// findFaces fills mFaces from index 0 and returns how many faces it stored.
		mNumberOfFoundFaces = detector.findFaces(bitmap, mFaces);
		
		mBoxes = new DrawableBox[mNumberOfFoundFaces];
		
		PointF midPoint = new PointF();
		float boxSize, confidence;
		android.media.FaceDetector.Face face;
		
		Outline outline;
		
		for (int i = 0; i < mNumberOfFoundFaces; i++)
		{
			outline = null;
			
			face = mFaces[i];
			face.getMidPoint(midPoint);
			
			confidence = face.confidence();
			// The box side is four eye distances, so eyes 30 pixels apart give a 120 by 120 box.
			boxSize = 4 * face.eyesDistance();
			
			// Confidence below 0.20 gives red, 0.20 up to 0.30 gives the fixed ARGB constant, and
			// 0.30 or more gives green.
			if (confidence < 0.20f) outline = Outline.create(Color.RED);
			else if (confidence >= 0.20f && confidence < 0.30f) outline = Outline.create(0xffffa500);
			else outline = Outline.create(Color.GREEN);
			
			mBoxes[i] = new DrawableBox(new Vector2d(midPoint), boxSize, boxSize, null, outline, null);
		}
	}
	
	public static FaceDetector find(Bitmap bitmap, int maxNumberOfFacesToFind){ return new FaceDetector(bitmap, maxNumberOfFacesToFind); }
	
	public int getMaxNumberOfFacesToFind(){ return mMaxFacesToFind; }
	public int getNumberOfFacesFound(){ return mNumberOfFoundFaces; }
	
	public Bitmap getBitmap(){ return mBitmap; }
	public android.media.FaceDetector.Face[] getFaces(){ return mFaces; }
	
	public android.media.FaceDetector.Face getFace(int index){ return mFaces[index]; }
	
	public DrawableBox[] getFaceBoxes(){ return mBoxes; }
	public DrawableBox getFaceBox(int index){ return mBoxes[index]; }
}
