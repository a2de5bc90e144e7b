package astro.engine.graphics.text;

import android.graphics.Bitmap;

import astro.engine.core.locale.GlobalLocale;
import astro.engine.core.locale.Language;
import astro.engine.files.IDisposable;
import astro.engine.utils.extensions.CSArrayList;

import java.util.HashMap;
import java.util.List;

/**
 * Manages glyphs for efficient text rendering as glyphs are a lot smaller than font files.<br>
 * Glyphs are pixel perfect and can also take in locale differences.
 */
public class GlyphManager
implements IDisposable
{
	/**
	 * Created lazily by getInstance; dispose drops it, so the next call builds a fresh, empty
	 * manager.
	 */
	private static GlyphManager mInstance = null;
	
	/**
	 * Maps a glyph id to one Glyph per language.
	 */
	private HashMap<Integer, HashMap<Language, Glyph>> mGlyphs = null;
	
	private CSArrayList<Integer> mGlyphIds = null;
	
	private boolean mDisposed = false;
	
	/**
	 * Constructor.
	 */
	private GlyphManager()
	{
		mGlyphs = new HashMap<Integer, HashMap<Language, Glyph>>();
		mGlyphIds = new CSArrayList<Integer>();
		
		mDisposed = false;
	}
	
	/**
	 * Gets the active instance of the class.
	 * 
	 * @return {@link GlyphManager}
	 */
	public static GlyphManager getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new GlyphManager();
		}
		
		return mInstance;
	}
	
	@Override
	public void dispose()
	{
		mDisposed = true;
		
		mGlyphs.clear();
		mGlyphIds.clear();
		
		mInstance = null;
	}
	
	@Override
	public boolean isDisposed()
	{
		return mDisposed;
	}
	
	/**
	 * Adds an item to the manager.
	 * 
	 * @param glyphId The ID of the glyph.
	 * @param language The {@link Language} to use.
	 * @param bitmapId The ID of the {@link Bitmap} to use for the font.
	 * @param characterWidth The width of each character.
	 * @param characterHeight The height of each character.
	 * @param scale An overall scale to apply to each character.
	 * @param rowOffset Any offset to apply to each row.
	 * @param characters A two dimensional char array (each row in bitmap).
	 */
	public void add(int glyphId, Language language, int bitmapId, int characterWidth, int characterHeight, float scale, int rowOffset, char[]... characters)
	{
		// Only the first add for an id registers it in mGlyphIds; later adds fill in or replace
		// languages under the same id.
		if(!mGlyphs.containsKey(glyphId))
		{
			mGlyphs.put(glyphId, new HashMap<Language, Glyph>());
			mGlyphIds.add(glyphId);
		}
		
		// Builds the Glyph right away, so its bitmap must already be available from
		// TextureManager. Adding the same id and language again replaces the earlier glyph.
		mGlyphs.get(glyphId).put(language, new Glyph(language, bitmapId, characterWidth, characterHeight, scale, rowOffset, characters));
	}
	
	/**
	 * Gets the bitmap for the specified character using the locale set in {@link GlobalLocale}.
	 * 
	 * @param glyphId The ID of the glyph. 
	 * @param character The character to get.
	 * @return {@link Bitmap}
	 */
	public Bitmap get(int glyphId, char character)
	{
		// The language is read from GlobalLocale at call time, not stored.
		return get(glyphId, GlobalLocale.getInstance().getLanguage(), character);
	}
	
	/**
	 * Gets the bitmap for the specified character.
	 * 
	 * @param glyphId The ID of the glyph.
	 * @param language The {@link Language} to use.
	 * @param character The character to get.
	 * @return {@link Bitmap}
	 */
	public Bitmap get(int glyphId, Language language, char character)
	{
	    // Null when either the id or the language is missing.
	    Glyph glyph = get(glyphId, language);
	    return glyph != null ? glyph.getCharacter(character) : null;
	}
	
	/**
	 * Gets a glyph from the manager using the locale set in {@link GlobalLocale}.
	 * 
	 * @param glyphId The ID of the glyph to get.
	 * @return {@link Glyph}
	 */
	public Glyph get(int glyphId)
	{
		return get(glyphId, GlobalLocale.getInstance().getLanguage());
	}
	
	/**
	 * Gets a glyph from the manager.
	 * 
	 * @param glyphId The ID of the glyph to get.
	 * @param language The {@link Language} to use.
	 * @return {@link Glyph}
	 */
	public Glyph get(int glyphId, Language language)
	{
		// Null when either the id or the language is missing.
		return mGlyphs != null && mGlyphs.containsKey(glyphId) ? mGlyphs.get(glyphId).get(language) : null;
	}
	
	/**
	 * Removes an item including all its locales from the manager.
	 * 
	 * @param glyphId The ID of the glyph to remove.
	 * @return Whether the remove was successful.
	 */
	public boolean remove(int glyphId)
	{
	    if(mGlyphs != null)
	    {
	    	try
	    	{
		    	// Also returns true when the id was never added; false only if removal threw.
		    	mGlyphs.remove(glyphId);
		    	mGlyphIds.removeItem(glyphId);
	    	}
	    	catch(Exception e)
	    	{
	    		return false;
	    	}
	    }
	    
	    return true;
	}
	
	/**
	 * Removes an item and its locale from the manager.
	 * 
	 * @param glyphId The ID of the glyph to remove.
	 * @param language The {@link Language} to use.
	 * @return Whether the remove was successful.
	 */
	public boolean remove(int glyphId, Language language)
	{
		if(mGlyphs != null && mGlyphs.containsKey(glyphId))
		{
			try
			{
				// True whenever the id exists, even if the language was absent. The id stays
				// listed after its last language goes, so getFirst can then return null.
				mGlyphs.get(glyphId).remove(language);
				return true;
			}
			catch(Exception e) { }
		}
		
		return false;
	}
	
	/**
	 * Gets a list of the item IDs.
	 * 
	 * @return {@link List} {@link Integer}
	 */
	public List<Integer> getGlyphIds()
	{
		// Returns the internal list itself, so changes made through it bypass mGlyphs.
		return mGlyphs != null ? mGlyphIds : null;
	}
	
	/**
	 * Gets the first item the manager has in the current locale given by {@link GlobalLocale#getLanguage()}.
	 * 
	 * @return {@link Glyph}
	 */
	public Glyph getFirst()
	{
		// First registered id in the current language; null if the manager is empty or that id
		// lacks this language.
		return mGlyphIds != null && mGlyphIds.size() > 0 ? mGlyphs.get(mGlyphIds.getFirst()).get(GlobalLocale.getInstance().getLanguage()) : null;
	}
	
	/**
	 * Clears the glyph manager.
	 */
	public void clear()
	{
	    if(mGlyphs != null)
	    {
	    	mGlyphs.clear();
	    }
	    
	    if(mGlyphIds != null)
	    {
	    	mGlyphIds.clear();
	    }
	}
	
	/**
	 * Gets the amount of items in the manager.
	 * 
	 * @return The number of items in the manager.
	 */
	public int size()
	{
	    return mGlyphIds == null ? 0 : mGlyphIds.size();
	}
	
	public boolean isEmpty()
	{
		return size() == 0;
	}
}
