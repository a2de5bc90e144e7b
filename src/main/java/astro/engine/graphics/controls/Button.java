/*
 * Draws a text control on a rounded box whose paints follow the control's state. setStyle keeps a
 * clone of the style and paints the box and text with its normal look. draw swaps between the
 * normal and focused paints only when the state has changed. Position and alpha changes are passed
 * on to the box and the stored style.
 */
package astro.engine.graphics.controls;

import android.graphics.Canvas;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.graphics.shapes.IDrawableShape;

public class Button extends TextControl 
{
 
	/**
	 * Box drawn behind the text; setPosition and setStyle skip it while it is null.
	 */
	private IDrawableShape mButton = null;
	/**
	 * Clone of the last style applied; draw and setAlpha read its normal and focused paints.
	 */
	private IStyle mButtonStyle = null;
	
	protected Button(Vector2d vPosition, String text, float itemWidth, float itemHeight)
	{
		super(vPosition, text, itemWidth, itemHeight);
		this.initialise();
	}
	
	public Button(Vector2d vPosition, String text, float itemWidth, float itemHeight, IStyle style)
	{
		super(vPosition, text, itemWidth, itemHeight);
		this.initialiseBase(style);
		this.initialise();
	}
	
	private void initialiseBase(IStyle style)
	{
		// A null style falls back to the factory's white-blue style.
		if(style == null)
		{
			style = StyleFactory.getInstance().getWhiteBlueStyle();
		}
		
		// Create the button's rounded shape
		mButton = new DrawableRoundBox(this.getPosition(), this.getWidth(), this.getHeight(), 5.0f, 5.0f);
		// The box must be created first, since setStyle ignores the style while mButton is null.
		this.setStyle(style);
	}
	
	private void initialise()
	{
		if(mButtonStyle != null)
		{
			this.setStyle(mButtonStyle);
		}
	}
	
	public void setShape(IDrawableShape shape)
	{
		if(shape != null)
		{
			// The new shape is moved to the control's position, and the control takes the shape's
			// width and height before the stored style repaints it.
			shape.setPosition(this.getPosition());
			mButton = shape;
			this.setSize(shape.getWidth(), shape.getHeight());
			this.initialise();
		}
	}
	
	@Override
	public void setPosition(Vector2d vPosition) 
	{
		// Routed through the float overload so the box moves too.
		this.setPosition(vPosition.X, vPosition.Y);
	}

	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);
		
		if(mButton != null)
		{
			mButton.setPosition(x, y);
		}
	}
	
	public void setStyle(IStyle style)
	{
		if(mButton != null)
		{
			mButtonStyle = style.clone();
			mButton.setPaints(mButtonStyle.normal());
			this.setTextColour(mButtonStyle.normal().getTextColour());
		}
	}
	
	@Override
	public void setAlpha(int alpha)
	{
		super.setAlpha(alpha);
		
		int currentAlpha = this.getAlpha();
		
		// Both paints take the alpha so that the clones draw makes on a state change keep it.
		if(mButtonStyle != null)
		{
			mButtonStyle.normal().setAlpha(currentAlpha);
			mButtonStyle.focused().setAlpha(currentAlpha);
		}
		
		this.setTextAlpha(currentAlpha);
	}
	
	@Override
	public void draw(Canvas canvas) 
	{
		if(this.isVisible())
		{
			// If the control is focusable and its state has changed then update the paints
			if(this.isFocusable())
			{
				// Paints are swapped only when the state differs from the one seen at the last
				// draw; clicked and scrolling use the normal look.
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
							mButton.setPaints(mButtonStyle.normal().clone());
							this.setTextColour(mButtonStyle.normal().getTextColour());
							break;
						case FOCUSED:
							// Update the shape's paint setting
							mButton.setPaints(mButtonStyle.focused().clone());
							this.setTextColour(mButtonStyle.focused().getTextColour());
							break;
						default:
							break;
					}
				}
			}	
			
			// Draw the button shape
			mButton.draw(canvas);
		
			// Draw text
			this.drawText(canvas);
		}
	}
}
