package astro.engine.graphics.controls;

import android.graphics.Canvas;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableBox;
import astro.engine.graphics.shapes.IDrawableShape;

/**
 * A label is a non interactive control to display text over a shape.
 * 
 */
public class Label extends TextControl {

	// //////////////////////////////////////////////////////////////////////////
	// Data
	// //////////////////////////////////////////////////////////////////////////
	/**
	 * Box to display the label in
	 */
	private IDrawableShape mLabel = null;

	/**
	 * Label style
	 */
	private IStyle mLabelStyle = null;

	// //////////////////////////////////////////////////////////////////////////
	// Construct\destruct
	// //////////////////////////////////////////////////////////////////////////
	public Label(Vector2d position, String label, float width, float height,
			IStyle style) {

		// Passes the label text and size to the base class.
		super(position, label, width, height);
		
		// Labels take no input; without the disabled alpha they keep their full alpha.
		setEnabled(false, false);

		// Base initialisation
		initialiseBase(style);

		// Specific initialisation
		initialise();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Methods
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Base initialisation stages
	 * 
	 * @param style
	 */
	private void initialiseBase(IStyle style) {

		// A null style falls back to the white-blue style.
		IStyle resolvedStyle = style == null ? StyleFactory.getInstance()
				.getWhiteBlueStyle() : style;

		// Create label box
		mLabel = new DrawableBox(getPosition(), getWidth(), getHeight());

		// Set style
		setStyle(resolvedStyle);
	}

	/**
	 * Specific initialisation stage
	 */
	private void initialise() {
		
		// Applies the style stored by initialiseBase again; setStyle clones it once more.
		if (mLabelStyle != null) {
			setStyle(mLabelStyle);
		}
	}

	/**
	 * A null shape is ignored. The new shape is moved to the label position, the control is
	 * resized to it, and the current style is applied to it.
	 */
	public void setShape(IDrawableShape shape) {

		if (shape != null) {
			shape.setPosition(getPosition());
			mLabel = shape;

			// Set size of control
			setSize(shape.getWidth(), shape.getHeight());

			// Reset style
			setStyle(mLabelStyle);
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// Properties
	// //////////////////////////////////////////////////////////////////////////

	@Override
	public void setPosition(Vector2d position) {

		// Goes through the float overload so the shape moves too.
		setPosition(position.X, position.Y);
	}

	@Override
	public void setPosition(float x, float y) {

		super.setPosition(x, y);

		// mLabel is null until initialiseBase has run.
		if (mLabel != null)
			mLabel.setPosition(x, y);
	}

	/**
	 * Ignored while there is no shape. Stores a clone, so passing mLabelStyle itself is fine.
	 */
	public void setStyle(IStyle style) {

		if (mLabel == null) {
			return;
		}

		// Clone style
		mLabelStyle = style.clone();

		// Set paint to label
		mLabel.setPaints(mLabelStyle.normal());

		// Set text
		setTextColour(mLabelStyle.normal().getTextColour());
	}

	@Override
	public void setAlpha(int alpha) {

		super.setAlpha(alpha);

		int currentAlpha = getAlpha();
		// Both the normal and focused paints take the alpha. setStyle then pushes the normal
		// paints onto the shape.
		if (mLabelStyle != null) {
			mLabelStyle.normal().setAlpha(currentAlpha);
			mLabelStyle.focused().setAlpha(currentAlpha);

			// Restyle
			setStyle(mLabelStyle);
		}

		// Text alpha is set even when there is no style.
		setTextAlpha(currentAlpha);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Overridden
	// //////////////////////////////////////////////////////////////////////////

	@Override
	public void draw(Canvas canvas) {

		// Draw image
		mLabel.draw(canvas);

		// Draw text last
		drawText(canvas);
	}
}
