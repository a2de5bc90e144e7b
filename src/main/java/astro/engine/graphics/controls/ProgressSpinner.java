package astro.engine.graphics.controls;

import android.graphics.Canvas;

import astro.engine.components.enums.Location;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableArc;
import astro.engine.graphics.shapes.DrawableCircle;

/**
 * Implements a multi-segment spinner progress control that can be used to indicate progress and 
 * can display text to indicate current progress.
 * 
 * @see Control
 * @see ProgressControl
 */
public class ProgressSpinner extends ProgressControl {

	// Member Variables
	private DrawableArc mSpinner = null;
	private DrawableCircle mBackground = null;
	private DrawableCircle mCentreBackground = null;
	private IStyle mSpinnerStyle = null;
	private IStyle mBackgroundStyle = null;
	private IStyle mCentreBackgroundStyle = null;

	/**
	 * Default constructor creates a progress spinner at the given position, radius, 
	 * angle of the filled area and text, with the specified styles applied for the 
	 * spinner, background and the area in the centre of the circle.
	 * 
	 * @param position  		- The position of the progress control.
	 * @param text 				- The text that will be displayed in the spinner's centre.
	 * @param textLocation		- The location of the text relative to the position provided.
	 * @param radius   			- The radius of the control.
	 * @param filledAngle 		- The angle of the spinner's filled area.
	 * @param centreRadiusScale - The scale factor of the centre background's radius.
	 * @param spinnerStyle 		- The style of the spinner.
	 * @param backgroundStyle 	- The style for the background.
	 * @param centreBckStyle 	- The style of the area in the centre of the spinner.
	 * 
	 * @see Location
	 * @see IStyle
	 */
	public ProgressSpinner(Vector2d position, String text, Location textLocation, float radius, float filledAngle, float centreRadiusScale, IStyle spinnerStyle, IStyle backgroundStyle, IStyle centreBckStyle ) {
		// Width and height are both the diameter, so later uses of getWidth() are the diameter.
		// For example, a radius of 40 gives an 80 by 80 control.
		super(position, text, textLocation, radius * 2.0f, radius * 2.0f);
		
		// Initialise spinner
		initialiseBase(spinnerStyle, backgroundStyle, centreBckStyle, filledAngle, centreRadiusScale, true);
	}
	
	/**
	 * Basic constructor creates a progress spinner at the given position, radius, 
	 * angle of the filled area and text, with the specified styles applied for the 
	 * spinner and the background.
	 * 
	 * @param position  - The position of the progress control.
	 * @param text 		- The text that will be displayed in the spinner's centre.
	 * @param textLocation - The location of the text relative to the position provided.
	 * @param radius   - The radius of the control.
	 * @param filledAngle - The angle of the spinner's filled area.
	 * @param spinnerStyle - The style of the spinner.
	 * @param backgroundStyle - The style for the background.
	 * 
	 * @see Location
	 * @see IStyle
	 */
	public ProgressSpinner(Vector2d position, String text, Location textLocation, float radius, float filledAngle, IStyle spinnerStyle, IStyle backgroundStyle) {
		// As in the other constructor, the bounds are the diameter, e.g. radius 25 gives 50 by 50.
		super(position, text, textLocation, radius * 2.0f, radius * 2.0f);
		
		// Initialise spinner
		initialiseBase(spinnerStyle, backgroundStyle, null, filledAngle, 0.0f, false);
	}
	
	/**
	 * Called internally by the constructors of the progress spinner to initialise the progress
	 * spinner based on the supplied arguments.
	 * 
	 * @param spinnerStyle 			- The style of the spinner.
	 * @param backgroundStyle 		- The style for the background.
	 * @param centreBckStyle 		- The style of the area in the centre of the spinner.
	 * @param filledAngle 			- The angle of the spinner's filled area.
	 * @param centreRadiusScale 	- The scale factor of the centre background.
	 * @param includeCentreBck 		- Indicates if the progress spinner should have an area in it's centre.
	 */
	private void initialiseBase(IStyle spinnerStyle, IStyle backgroundStyle, IStyle centreBckStyle, float filledAngle, float centreRadiusScale, boolean includeCentreBck) {
		// Check parameters
		if (spinnerStyle == null) {
			// Null styles fall back to factory defaults, so the spinner and background always get
			// paints.
			spinnerStyle = StyleFactory.getInstance().getWhiteBlueStyle();
		}
		if (backgroundStyle == null) {
			backgroundStyle = StyleFactory.getInstance().getDarkGrayOrangeStyle();
		}
		
		// Create progress spinner
		mSpinner = new DrawableArc(getPosition(), getWidth(), 0.0f, filledAngle);
		// Halving the width recovers the radius: radius 40 gives width 80, which gives circle
		// radius 40.
		mBackground = new DrawableCircle(getPosition(), getWidth() * 0.5f);
		if (includeCentreBck) {
			if (centreBckStyle == null) {
				// With no centre style given, the centre takes the background's look.
				centreBckStyle = backgroundStyle.clone();
			}
			// The centre radius is the outer radius times the scale, e.g. 40 * 0.75 = 30. The
			// centre is drawn after the arc, so a scale of 1 or more hides the whole arc.
			mCentreBackground = new DrawableCircle(getPosition(), getWidth() * 0.5f * centreRadiusScale);
		}
		
		// Set colours
		setStyles(spinnerStyle, backgroundStyle, centreBckStyle);
	}
	
	/**
	 * Sets the position of the progress spinner to the supplied position.
	 * 
	 * @param position - The new position of the progress spinner.
	 */
	@Override
	public void setPosition(float x, float y) {
		Vector2d position = new Vector2d(x, y);
		super.setPosition(x, y);
		if (mSpinner != null) {
			mSpinner.setPosition(position);
		}
		if (mBackground != null) {
			mBackground.setPosition(position);
		}
		if (mCentreBackground != null) {
			mCentreBackground.setPosition(position);
		}
	}
	
	/**
	 * Sets the styles of the progress spinner, using the supplied values.
	 * 
	 * @param spinnerStyle - The style of the spinner.
	 * @param backgroundStyle - The style for the background.
	 */
	public void setStyles(IStyle spinnerStyle, IStyle backgroundStyle) {
		// Passing null for the centre leaves any centre style already set unchanged.
		setStyles(spinnerStyle, backgroundStyle, null);
	}
	
	/**
	 * Sets the styles of the progress spinner, using the supplied values.
	 * 
	 * @param spinnerStyle - The style of the spinner.
	 * @param backgroundStyle - The style for the background.
	 * @param centreBckStyle - The style of the area in the centre of the spinner.
	 */
	public void setStyles(IStyle spinnerStyle, IStyle backgroundStyle, IStyle centreBckStyle) {
		// Set colour for spinner
		if ((mSpinner != null) && (spinnerStyle != null)) {
			// A null style, or a drawable that does not exist yet, leaves that part's current
			// style and paints as they are. Only the normal paints are applied here.
			mSpinnerStyle = spinnerStyle.clone();
			mSpinner.setPaints(mSpinnerStyle.normal());
		}
		
		// Set background colour
		if ((mBackground != null) && (backgroundStyle != null)) {
			mBackgroundStyle = backgroundStyle.clone();
			mBackground.setPaints(mBackgroundStyle.normal());
		}
		
		// Set centre background colour
		if ((mCentreBackground != null) && (centreBckStyle != null)) {
			mCentreBackgroundStyle = centreBckStyle.clone();
			mCentreBackground.setPaints(mCentreBackgroundStyle.normal());
		}
	}

	/**
	 * Sets the alpha value for the progress spinner, its text and centre background and spinner.
	 *
	 * @param alpha - The new alpha value for the progress spinner.
	 */
	@Override
	public void setAlpha(int alpha) {
		// Call base
		super.setAlpha(alpha);
		// Uses the value the base stored rather than the raw argument, so the text and every style
		// get the same alpha. Both normal and focused paints are set, so the alpha survives a
		// focus change in draw().
		int newAlpha = getAlpha();
		if (mSpinnerStyle != null) {
			mSpinnerStyle.normal().setAlpha(newAlpha);
			mSpinnerStyle.focused().setAlpha(newAlpha);
		}
		if (mBackgroundStyle != null) {
			mBackgroundStyle.normal().setAlpha(newAlpha);
			mBackgroundStyle.focused().setAlpha(newAlpha);
		}
		if (mCentreBackgroundStyle != null) {
			mCentreBackgroundStyle.normal().setAlpha(newAlpha);
			mCentreBackgroundStyle.focused().setAlpha(newAlpha);
		}
		setTextAlpha(newAlpha);
	}
	
	// ======= IProgressControl Overrides =======
	
	/**
	 * Increments the progress of the progress spinner by the amount provided. For indeterminate spinners the spinner
	 * will be advanced the specified amount along it's circumference, effectively rotating the spinner by specified 
	 * angle.
	 *
	 * @param step - The amount to increment the progress by (for indeterminate progress spinners this is the amount to rotate the spinner by).
	 */
	@Override
	public void increment(float step) {
		if (mSpinner != null) {
			// The step is scaled by pi before rotating, e.g. a step of 0.5 passes 1.5707964 to
			// rotate().
			mSpinner.rotate((float) Math.PI * step, false);
		}
	}
	
	// ======= IUpdateable Overrides =======
	
	/**
	 * Updates the progress spinner using the game time information.
	 * 
	 * @param gameTime - The game time object containing the frame rate related data.
	 */
	@Override
	public int update(GameTime gameTime) {
		// Rotation follows elapsed time, not frame count, so the speed does not depend on frame
		// rate. For example, deltaTime 0.016 rotates by about 0.0503. This method always returns
		// 0.
		increment(gameTime.deltaTime());
		return 0;
	}

	// ======= IDrawable Overrides =======
	
	/**
	 * Draws the spinner progress control by drawing the background circle, the spinner,
	 * the centre background if there is one, and then the text.
	 * 
	 * @params canvas - The canvas object to which the control should be drawn.
	 * @see Control
	 */
	@Override
	public void draw(Canvas canvas) {
		// Use correct style based on state of control
		if (isFocusable()) {
			// Only change colours when the state of the control has changed
			if (mPreviousState != mCurrentState) {
				// Update previous state
				mPreviousState = mCurrentState;
				
				// Apply the correct style to the various drawables
				switch (mCurrentState) {
					case FOCUSED:
						// Paints are only re-applied when the state changes, and only the spinner
						// changes with state. The background and centre keep their normal paints.
						mSpinner.setPaints(mSpinnerStyle.focused());
						break;
					case NORMAL:
					case CLICKED:
					case SCROLLING:
						mSpinner.setPaints(mSpinnerStyle.normal());
						break;
					default:
						break;
				}
			}
		}
		
		// Draw background first, then spinner, then text
		mBackground.draw(canvas);
		mSpinner.draw(canvas);
		
		// Draw centre bck if available, otherwise skip it
		if (mCentreBackground != null) {
			mCentreBackground.draw(canvas);
		}
		drawText(canvas);
	}
}
