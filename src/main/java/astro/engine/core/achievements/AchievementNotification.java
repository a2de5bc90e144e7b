/*
 * A control that pops up an achievement: a rounded background box with the achievement's icon at
 * the left end and its name as text. It starts alive at alpha 50 and fades in each update. Once
 * the alpha passes 255 it becomes a ghost and fades out. When dead, it removes itself from the
 * interface set through setDisplay. Every position or alpha change is passed on to the background,
 * icon and title so they move and fade together.
 */
package astro.engine.core.achievements;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import astro.engine.components.Size;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.Control;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.Paints;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.graphics.text.Glyph;
import astro.engine.graphics.text.Text;
import astro.engine.graphics.textures.BitmapHelper;
import astro.engine.graphics.textures.Texture;
import astro.engine.physics.bounds.BoundingAABB;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.IUserInterface;

public class AchievementNotification extends Control
{	
	private IAchievement mAchievement = null;
	/**
	 * This must be set through setDisplay before the control reaches the dead state, because
	 * update then calls it without a null check.
	 */
	private IUserInterface mUserInterface = null;
		
	private Vector2d mIconPosition = null;
	
	private DrawableRoundBox mBackground = null;
	private Text mTitle = null;
		
	/**
	 * Keeps a fractional alpha, because the per-frame steps are often under one whole unit and
	 * would be lost if rounded to int every update.
	 */
	private float mAlpha = 150.0f;
	private BitmapDrawable mIcon = null;
	
	public AchievementNotification(Vector2d position, IAchievement achievement, float width, float height, IStyle style, Typeface titleFont, Glyph titleGlyph)
	{
		super(position, width, height);
		
		// The corner radius is scaled by the screen scale so the rounding looks the same across
		// densities.
		float radiusX = 9.0f * ScreenManager.getInstance().getScreenScale();
		
		Paints paints = style.normal();
		
		this.mBackground = new DrawableRoundBox(position, width, height, radiusX, radiusX, paints.getFill(), paints.getOutline(), paints.getBlur());
		this.setBoundingVolume(new BoundingAABB(position, width, height));
		
		// Puts the control in the alive state, which is the fade-in branch of update.
		this.live();
		
		if(achievement != null)
		{
			this.mAchievement = achievement;
			
			Texture icon = achievement.getImage();
			float imageSize = height * 0.90f;
			
			// Rescales only when the integer heights differ. For example, with height 100 the icon
			// becomes 90 by 90, and an icon already 90 high is left as it is.
			if((int)icon.getHeight() != (int)imageSize)
			{
				icon.scale(new Size(imageSize, imageSize));
			}
			
			this.mIcon = icon.getBitmapDrawable();
			
			this.mTitle = new Text(achievement.getName(), Vector2d.zeros(), paints.getTextColour(), 20 * ScreenManager.getInstance().getScreenScale(), titleFont, titleGlyph);							
			this.setPosition(this.getPosition()); // Calls position update on components!
		}
		
		// Runs the overridden setAlpha, so the background, title and icon all start at the same
		// alpha.
		this.setAlpha(50);
	}
		
	public IAchievement getAchievement()
	{
		return this.mAchievement;
	}
	
	public void setDisplay(IUserInterface userInterface)
	{
		this.mUserInterface = userInterface;
	}
	
	@Override
	public void setPosition(Vector2d position)
	{
		this.setPosition(position.X, position.Y);		
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);
						
		this.mBackground.setPosition(this.getPosition());
		
		float backgroundHeight = this.mBackground.getHeight();
		float backgroundWidth = this.mBackground.getWidth();
		
		if(this.mIcon != null)
		{
			// Moves the icon left of centre by half the width minus half the height. For example,
			// width 400 and height 100 give an offset of 150, so the square icon sits at the left
			// end of the box.
			this.mIconPosition = BitmapHelper.setPositionWithOffset(this.mIcon, 
					this.getPosition().subScalar(
							(backgroundWidth * 0.5f) - (backgroundHeight * 0.5f), 
							0.0f));
		}
		
		if(this.mTitle != null)
		{
			// Offsets the title by 0.48 of the height in the direction opposite the icon's offset,
			// so the text clears the icon.
			this.mTitle.setPosition(this.getPosition().subScalar(-backgroundHeight * 0.48f, 0.0f));
		}
	}
	
	@Override
	public void setAlpha(int alpha)
	{
		super.setAlpha(alpha);	
		
		// Reads the value back from the base class, so the parts get whatever the base stored
		// rather than the raw argument.
		alpha = this.getAlpha();
		
		this.mBackground.setAlpha(alpha);
										
		if(this.mTitle != null)
			this.mTitle.setAlpha(alpha);
				
		if(this.mIcon != null)
			this.mIcon.setAlpha(alpha);
	}

	@Override
	public int update(GameTime gameTime)
	{	
		// Re-read only when the alpha was set from outside, so the fraction kept here accumulates.
		if((int)this.mAlpha != this.getAlpha())
			this.mAlpha = this.getAlpha();
			
		if(this.isAlive())
		{				
			// At 1.5 per delta-time unit, going from 50 to past 255 takes about 137 units.
			this.mAlpha += 1.5f * gameTime.deltaTime();
			this.setAlpha((int)this.mAlpha);
			
			if(this.mAlpha > 255.0f)
			{
				this.ghost();
			}		
		}
		else if(this.isSpirit())
		{
			// The fade-out is slower, at 1.1 per unit, so a full fade from 255 to below zero takes
			// about 232 units.
			this.mAlpha -= 1.1f * gameTime.deltaTime();
			this.setAlpha((int)this.mAlpha);
			
			if(this.mAlpha < 0.0f)
			{
				this.kill();
			}
		}
		else if(this.isDead())
		{
			// Dead controls are removed from both the control list and the drawable list.
			this.mUserInterface.removeControl(this);
			this.mUserInterface.removeDrawable(this);
		}
		
		return 0;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// The background is drawn first so the icon and title appear over it.
		this.mBackground.draw(canvas);
		
		if(this.mIcon != null)
		{
			BitmapHelper.draw(canvas, this.mIcon, this.mIconPosition);
		}
		
		if(this.mTitle != null)
		{
			this.mTitle.draw(canvas);
		}	
	}	
}
