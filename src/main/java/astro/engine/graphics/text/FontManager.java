package astro.engine.graphics.text;

import android.annotation.SuppressLint;
import android.graphics.Typeface;

import astro.engine.components.ContentManager;
import astro.engine.files.IDisposable;
import astro.engine.utils.extensions.CSArrayList;

import java.util.HashMap;
import java.util.List;

/**
 * Manages all {@link Typeface}s.
 */
@SuppressLint("UseSparseArrays")
public class FontManager
implements IDisposable
{
	/**
	 * Created lazily by getInstance; dispose drops it, so the next getInstance builds a fresh,
	 * empty manager.
	 */
	private static FontManager mInstance = null;
	
	private HashMap<Integer, Typeface> mFonts = null;
	
	/**
	 * Keeps ids in insertion order for getFirst and getFontIds; must hold exactly the keys of
	 * mFonts.
	 */
	private CSArrayList<Integer> mFontIds = null;
	
	private boolean mIsDisposed = false;
	
	/**
	 * Constructor.
	 */
	private FontManager()
	{
		mFonts = new HashMap<Integer, Typeface>();
		mFontIds = new CSArrayList<Integer>();
		
		mIsDisposed = false;
	}
	
	/**
	 * Gets the active instance of the class.
	 * 
	 * @return {@link FontManager}
	 */
	public static FontManager getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new FontManager();
		}
		
		return mInstance;
	}
	
	@Override
	public void dispose()
	{
		// A caller still holding this instance after dispose sees an empty manager that reports
		// itself disposed.
		mIsDisposed = true;
		
		mFonts.clear();
		mFontIds.clear();
		
		mInstance = null;
	}
	
	@Override
	public boolean isDisposed()
	{
		return mIsDisposed;
	}
	
	/**
	 * Adds a font to the manager.
	 * 
	 * @param id The ID of the font.
	 * @param font A {@link Typeface} of the font to add.
	 */
	public void add(int id, Typeface font)
	{
		// An existing id is left untouched; the first font added under an id wins.
		if(!mFonts.containsKey(id))
		{
			mFonts.put(id, font);
			mFontIds.add(id);
		}
	}
	
	/**
	 * Adds a font to the manager.
	 * 
	 * @param id The ID of the font.
	 * @param location The location of the font file
	 */
	public Typeface add(int id, String location)
	{
		// If the id is already taken, nothing is loaded, location is ignored and the stored font
		// is returned.
		if(!mFonts.containsKey(id))
		{
			Typeface font = ContentManager.loadFont(location);
			mFonts.put(id, font);
			mFontIds.add(id);
		}
		
		return mFonts.get(id);
	}
	
	/**
	 * Gets a specific font from the manager.
	 * 
	 * @param id The ID of the font to get.
	 * @return {@link Typeface}
	 */
	public Typeface get(int id)
	{
		return mFonts.get(id);
	}
	
	/**
	 * Removes an item from the manager.
	 * 
	 * @param id The ID of the font.
	 * @return Whether the remove was successful.
	 */
	public boolean remove(int id)
	{
	    if(mFonts != null)
	    {
	    	try
	    	{
	    		mFonts.remove(id);
	    		mFontIds.removeItem(id);
	    	}
	    	catch(Exception e)
	    	{
	    		return false;
	    	}
	    }
	    
	    // Also true when the id was not present; false only if removal threw.
	    return true;
	}
	
	/**
	 * Gets a list of the font IDs.
	 * 
	 * @return {@link List} {@link Integer}
	 */
	public List<Integer> getFontIds()
	{
		// Returns the internal list itself, so changes made through it bypass mFonts.
		return mFonts != null ? mFontIds : null;
	}
	
	/**
	 * Gets the first font the manager has.
	 * 
	 * @return {@link Typeface}
	 */
	public Typeface getFirst()
	{
		// The earliest added font, or null when empty.
		return mFonts != null && mFonts.size() > 0 ? mFonts.get(mFontIds.getFirst()) : null;
	}
	
	/**
	 * Clears the font manager.
	 */
	public void clear()
	{
	    if(mFonts != null)
	    {
	    	mFonts.clear();
	    }
	    
	    if(mFontIds != null)
	    {
	    	mFontIds.clear();
	    }
	}
	
	/**
	 * Gets the amount of fonts in the manager.
	 * 
	 * @return The number of fonts in the manager.
	 */
	public int size()
	{
	    return mFontIds == null ? 0 : mFontIds.size();
	}
	
	public boolean isEmpty()
	{
		return size() == 0;
	}
}
