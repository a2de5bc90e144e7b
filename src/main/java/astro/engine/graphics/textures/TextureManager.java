/*
 * Keeps one lazily created, shared map from integer keys to Texture objects. The add methods store
 * a texture only when its key is free and otherwise keep the first one. Dispose recycles every
 * stored texture, empties the map and drops the shared instance, so the next getInstance call
 * builds a fresh, empty manager.
 */
package astro.engine.graphics.textures;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import astro.engine.files.IDisposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class TextureManager implements IDisposable
{
	private static TextureManager mInstance = null;

	private boolean mDisposed = false;
	
	private HashMap<Integer, Texture> mTextures = null;
	
	private TextureManager()
	{
		mTextures = new HashMap<Integer, Texture>();
		mDisposed = false;
	}
	
	public static TextureManager getInstance()
	{
		if(mInstance == null)
			mInstance = new TextureManager();
		
		return mInstance;
	}
	
	public Texture add(Bitmap bitmap, int texturedXML)
	{
		// A key already in use returns the stored texture, and the passed bitmap is not used.
		if(mTextures.containsKey(texturedXML))
			return mTextures.get(texturedXML);
		
		mTextures.put(texturedXML, Texture.create(bitmap));
		return mTextures.get(texturedXML);
	}
	
	public void add(Texture texture, int textureXML)
	{
		if(!mTextures.containsKey(textureXML))
			mTextures.put(textureXML, texture);	
	}
	
	public Texture add(int resourceID, int textureXML)
	{
		if(mTextures.containsKey(textureXML))
			return mTextures.get(textureXML);
		
		mTextures.put(textureXML, Texture.create(resourceID));
		return mTextures.get(textureXML);
	}
	
	/**
	 * Builds a texture without storing it in the map.
	 */
	public Texture load(int resourceID)
	{
		return Texture.create(resourceID);
	}

	@Override
	public void dispose()
	{
		mDisposed = true;
		mInstance = null;
		
		Iterator<Integer> keyIterator = mTextures.keySet().iterator();
		while (keyIterator.hasNext()) 
		{
			int key = keyIterator.next();
			// An exception while recycling one texture is swallowed, so the rest are still
			// recycled.
			try{
				mTextures.get(key).recycle();
			}catch(Exception e){}
		}
		
		mTextures.clear(); 
		mTextures = null;
	}

	@Override
	public boolean isDisposed() 
	{
		return mDisposed;
	}
	
	public int size()
	{
		return mTextures.size();
	}
	
	public Texture get(int textureXML)
	{
		return mTextures.get(textureXML);
	}
	
	public Bitmap getBitmap(int textureXML)
	{
		// An unknown key makes get return null, so this method and the two drawing or lookup
		// methods after it throw NullPointerException for that key.
		return mTextures.get(textureXML).getBitmap();
	}
	
	public BitmapDrawable getBitmapDrawable(int textureXML)
	{
		return mTextures.get(textureXML).getBitmapDrawable();
	}
	
	public boolean move(int textureXML, int newXML)
	{
		if(mTextures.containsKey(textureXML) && !mTextures.containsKey(newXML))
		{
			// Moves only when the source exists and the target key is free; a clone is stored
			// under the new key.
			Texture t = mTextures.get(textureXML).clone();
			mTextures.remove(textureXML);
			mTextures.put(newXML, t);
			return true;
		}
		return false;
	}
	
	public Texture remove(int textureXML)
	{
		return mTextures.remove(textureXML);
	}
	
	public Set<Integer> getTextureIDs()
	{
		return mTextures.keySet();
	}
	
	public boolean exists(int textureXML)
	{
		return mTextures.containsKey(textureXML);
	}
	
	public void draw(Canvas canvas, int textureXML)
	{
		mTextures.get(textureXML).draw(canvas);
	}
}
