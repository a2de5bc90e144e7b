/*
 * Draws a checkbox as an outer rounded box, with a smaller inner box drawn only while checked.
 * Construction builds both boxes and derives the outer box's style from the given style's fill and
 * blur colours. It also sets a hit volume 1.2 times the control's size. click toggles the checked
 * flag. draw swaps each box between its normal and focused paints only when the control's state
 * has changed since the last draw.
 */
package astro.engine.graphics.controls;

import android.graphics.Canvas;
import android.graphics.Color;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.graphics.shapes.IDrawableShape;
import astro.engine.physics.bounds.BoundingAABB;

public class Checkbox extends Control 
{
 
	/**
	 * Inner box size as a fraction of the control's: a 50 by 40 checkbox gets a 41 by 32.8 inner
	 * box.
	 */
	private static final float INNER_RATIO = 0.82f;
	
	private IDrawableShape mUnchecked 	= null;
	private IDrawableShape mChecked 	= null;
	/**
	 * Styles are kept as given, not cloned; draw reads their normal and focused paints.
	 */
	private IStyle mCheckStyle 			= null;
	private IStyle mUncheckStyle 		= null;
	private boolean mIsChecked 			= false;
	
	public Checkbox(Vector2d vPosition, float itemWidth, float itemHeight, float buttonWidth, float buttonHeight, boolean isChecked, IStyle style)
	{
		super(vPosition, itemWidth, itemHeight);
		
		this.initialiseBase(style, buttonWidth, buttonHeight);
		this.initialise(isChecked);
	}
	
	protected Checkbox(Vector2d vPosition, float itemWidth, float itemHeight, boolean isChecked)
	{
		super(vPosition, itemWidth, itemHeight);
		this.initialise(isChecked);
	}

	public Checkbox(Vector2d vPosition, float itemWidth, float itemHeight, boolean isChecked, IStyle style)
	{
		super(vPosition, itemWidth, itemHeight);
		
		this.initialiseBase(style, itemWidth * Checkbox.INNER_RATIO, Checkbox.INNER_RATIO * itemHeight);
		this.initialise(isChecked);
	}
	
	private void initialiseBase(IStyle style, float buttonWidth, float buttonHeight)
	{
		if(style == null)
		{
			// A null style falls back to the white-blue style from the factory instance made with
			// 0.0f and 1.0f, which is a different call from the one below.
			style = StyleFactory.getInstance(0.0f, 1.0f).getWhiteBlueStyle();
		}
		
		// Outer style: transparent and white in the other slots, with the normal and focused fill
		// and blur colours taken from the given style.
		IStyle unCheckedStyle = StyleFactory.getInstance().getCustomStyle(Color.TRANSPARENT, style.normal().getFill().getColor(), 
																		  style.normal().getBlur().getColor(), Color.WHITE, 
																		  Color.TRANSPARENT, style.focused().getFill().getColor(),
																		  style.focused().getBlur().getColor(), Color.WHITE);
		
		// Create outer and inner shapes
		mUnchecked = new DrawableRoundBox(this.getPosition(), this.getWidth(), this.getHeight(), 5.0f, 5.0f);
		mChecked = new DrawableRoundBox(this.getPosition(), buttonWidth, buttonHeight, 5.0f, 5.0f);
		// Both boxes must exist first, because setStyle ignores the styles while either one is
		// null.
		this.setStyle(unCheckedStyle, style);
	}
	
	private void initialise(boolean isChecked)
	{
		mIsChecked = isChecked;
		// The hit box is 20% larger than the control, so a 50 by 40 checkbox is clickable over 60
		// by 48.
		this.setBoundingVolume(new BoundingAABB(this.getPosition(), this.getWidth() * 1.2f, this.getHeight() * 1.2f));
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		// Goes through the Vector2d overload so the boxes move with the control.
		setPosition(new Vector2d(x, y));
	}
	
	@Override
	public void setPosition(Vector2d vPosition) 
	{
		super.setPosition(vPosition);
		
		// Boxes are moved only when both exist; the protected constructor creates neither.
		if(mUnchecked != null && mChecked != null)
		{
			mUnchecked.setPosition(vPosition);
			mChecked.setPosition(vPosition);
		}
	}

	@Override
	public void click()
	{
		// Flips the checked flag before the base click handling runs.
		mIsChecked = !mIsChecked; 
		super.click();
	}
	
	public void setStyle(IStyle unchecked, IStyle checked)
	{
		if(mUnchecked != null && mChecked != null)
		{
			mUncheckStyle = unchecked;
			mCheckStyle = checked;
			
			mUnchecked.setPaints(unchecked.normal());
			mChecked.setPaints(checked.normal());
		}
	}
	
	@Override
	public void setAlpha(int alpha)
	{
		super.setAlpha(alpha);
		
		// Only the inner box's style takes the alpha; the outer box's style keeps its own.
		if(mCheckStyle != null)
		{
			int currentAlpha = this.getAlpha();
			mCheckStyle.normal().setAlpha(currentAlpha);
			mCheckStyle.focused().setAlpha(currentAlpha);
		}
	}
	
	public void setChecked(boolean isChecked)
	{
		mIsChecked = isChecked;
	}
	
	public boolean isChecked()
	{
		return mIsChecked;
	}
	
	@Override
	public void draw(Canvas canvas) 
	{
		// A hidden checkbox draws nothing, as a hidden button does.
		if(!this.isVisible()) return;
		
		// If the control is focusable and its state has changed then update the paints
		if(this.isFocusable())
		{
			if(mPreviousState != mCurrentState)
			{
				// Update previous state to current state
				mPreviousState = mCurrentState;
				
				switch(mCurrentState)
				{
					case NORMAL:
					case CLICKED:
					case SCROLLING:
						// Update the shape's paint setting
						mUnchecked.setPaints(mUncheckStyle.normal().clone());
						// In the normal look the inner paints are refreshed only while checked,
						// whereas the focused case refreshes both boxes.
						if(mIsChecked) mChecked.setPaints(mCheckStyle.normal().clone());
						break;
					case FOCUSED:
						// Update the shape's paint setting
						mUnchecked.setPaints(mUncheckStyle.focused().clone());
						mChecked.setPaints(mCheckStyle.focused().clone());
						break;
					default:
						break;
				}
			}
		}	
			
		// Draw outer shape, then inner shape when checked
		mUnchecked.draw(canvas);
		if(mIsChecked) mChecked.draw(canvas);
	}
}
