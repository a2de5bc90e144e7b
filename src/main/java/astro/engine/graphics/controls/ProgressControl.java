/*
 * Keeps a progress fraction clamped to 0..1 and places a text label on one side of the control.
 * Every change of position, text or text size re-runs positionText, which subclasses may override.
 */
package astro.engine.graphics.controls;

import astro.engine.components.enums.Location;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.maths.MathsHelper;

public class ProgressControl extends TextControl implements IProgressControl
{
  // data
  private Location mTextLocation = Location.LEFT;


  // data
  private float mCurrentProgress = 0;


  // constructors
  protected ProgressControl(Vector2d position, String text, Location textLocation, float width, float height)
  {
    super(position, text, width, height);

    // Replaces the default LEFT, and this also places the text for the first time.
    setTextLocation(textLocation);
  }


  // text location functions
  public void setTextLocation(Location textLocation)
  {
    mTextLocation = textLocation;

    positionText();
  }

  public Location getTextLocation()
  {
    return mTextLocation;
  }


  // position text
  protected void positionText()
  {
    switch (getTextLocation())
    {
    case TOP:
      // Offsets scale with the sizes: a height of 100 and a text height of 20 put the text 54 + 14
      // = 68 from the control's y position.
      setTextPosition(getXPosition(), getYPosition() - 0.54f * getHeight() - 0.7f * getTextHeight());
      break;

    case BOTTOM:
      setTextPosition(getXPosition(), getYPosition() + 0.54f * getHeight() + 0.7f * getTextHeight());
      break;

    case LEFT:
      setTextPosition(getXPosition() - 0.5f * getWidth() - 0.7f * getTextWidth(), getYPosition());
      break;

    case RIGHT:
      setTextPosition(getXPosition() + 0.5f * getWidth() + 0.7f * getTextWidth(), getYPosition());
      break;

    // CENTRE leaves the text where the base class put it.
    case CENTRE:
    default:
      break;
    }
  }


  // position functions
  @Override
  public void setPosition(Vector2d position)
  {
    // Routed to the float form so that subclasses need to override only that one.
    setPosition(position.X, position.Y);
  }

  @Override
  public void setPosition(float x, float y)
  {
    super.setPosition(x, y);

    positionText();
  }


  // set text
  @Override
  public void setText(String text)
  {
    super.setText(text);

    positionText();
  }

  
  // set text size
  @Override
  public void setTextSize(float size)
  {
    super.setTextSize(size);

    positionText();
  }


  // accessor methods
  @Override
  public float getCurrentProgress()
  {
    return mCurrentProgress;
  }

  @Override
  public void setCurrentProgress(float progress)
  {
    // Out-of-range values are clamped: 1.5 becomes 1 and -0.2 becomes 0.
    mCurrentProgress = MathsHelper.clamp(progress, 0, 1);
  }

  // states
  @Override
  public void increment(float step)
  {
    // constrain to range [0, 1]
    mCurrentProgress = MathsHelper.clamp(mCurrentProgress + step, 0, 1);
  }


  // update / draw
  @Override
  public int update(GameTime gameTime)
  {
    // No per-frame work; always returns 0.
    return 0;
  }
}
