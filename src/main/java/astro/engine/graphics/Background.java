package astro.engine.graphics;

import android.graphics.Canvas;
import android.graphics.Color;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.textures.Texture;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.handlers.exceptions.NullArgumentException;

/**
 * Represents a background of a scene within a GameScreen. A background can either be a single RGB colour value
 * (in ARGB format) or a texture.
 * @namespace	astro.engine.graphics
 */
public class Background extends Drawable
{
	/** The RGB colour which is drawn if a single colour is used. */
	private int			mColour			= Color.WHITE;
	/** If true mColour is drawn, if not the mTexture is drawn. */
	private boolean		mColourSet		= false;
	/** This Texture is drawn if mColourSet is false. */
	private Texture		mTexture		= null;
	
	/**
	 * Only a texture-backed background has anything to release; the colour constructors leave
	 * mTexture null, so this does nothing for them.
	 */
	public void recycle()
	{
		// Recycle the texture if one is used.
		if (mTexture != null)
		{
			mTexture.recycle();
		}
	}
	
	/**
	 * {@inheritDoc}
	 * If a background is drawn, it needs to clear the screen first.
	 */
    @Override
    public void draw(Canvas canvas)
    {
    	// A set colour takes precedence and fills the whole canvas, so position is ignored; only a
    	// texture is drawn at this background's position.
    	if (mColourSet)
    	{
    		canvas.drawColor(mColour);
    	}
    	else if (mTexture != null && !mColourSet)
    	{
    		mTexture.draw(canvas, getXPosition(), getYPosition(), null);
    	}
    }
    
    /**
     * Constructs a basic background with a black solid background.
     */
    public Background()
    {
    	// No position is given because a solid colour is drawn with drawColor and never uses one.
    	super(null);
    	
		mColour = Color.BLACK;
		mTexture = null;
		mColourSet = true;
    }
    
    /**
     * Constructs a background drawable which uses a single colour.
     * @param	colour	The colour to use for the backround.
     */
    public Background(int colour)
    {
    	super(null);
    	
		mColour = colour;
		mTexture = null;
		mColourSet = true;
    }
    
    /**
     * Constructs a background drawable which uses a texture.
     * @param	position	A Vector2d object representing the position on an X-Y 2D plane.
     * @param	textureId	The ID to use when requesting the texture from the TextureManager singleton.
     */
    public Background(Vector2d position, int textureId)
    {
    	super(position);
    	
		mTexture = TextureManager.getInstance().get(textureId);
		mColourSet = false;
		
    	// The texture is fetched first, so an unknown textureId fails construction here instead of
    	// drawing nothing later.
    	if (mTexture == null)
    	{
    		throw new NullArgumentException("texture");
    	}
    }
}
