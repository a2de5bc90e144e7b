package astro.engine.graphics.controls;

import android.graphics.Canvas;

import astro.engine.components.enums.Direction;
import astro.engine.components.enums.Location;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.screens.ScreenManager;

public class ProgressBar extends ProgressControl
{
  // components
  private DrawableRoundBox mBar = null;
  private DrawableRoundBox mBackground = null;
  private Direction mDirection = Direction.RIGHT;
  private IStyle mStyle = null;


  // constructors
  public ProgressBar(Vector2d position, String text, Location textLocation, Direction direction, float width, float height, IStyle style)
  {
    // The base constructor calls positionText, which runs this class's override before mBar and
    // mBackground exist.
    super(position, text, textLocation, width, height);

    // Uses the direction argument, because mDirection is still RIGHT until initialise runs.
    initialiseBase(style, direction);

    initialise(textLocation, direction);
  }


  // initialise
  private void initialiseBase(IStyle style, Direction direction)
  {
    // styles
    if (style == null)
      style = StyleFactory.getInstance().getWhiteBlueStyle();

    // rounded corners scaled to screen
    float corner = 7.0f * ScreenManager.getInstance().getScreenScale();

    // background
    mBackground = new DrawableRoundBox(getPosition(), getWidth(), getHeight(), corner, corner);

    // direction for animation
    switch (direction)
    {
    // The bar starts with zero length along its growth direction and is 2 narrower than the
    // control across it.
    case UP:
      // starts at the top edge
      mBar = new DrawableRoundBox(getPosition().subScalar(0, 0.5f * getHeight()), getWidth() - 2.0f, 0, corner, corner);
      break;

    case DOWN:
      mBar = new DrawableRoundBox(getPosition().addScalar(0, 0.5f * getHeight()), getWidth() - 2.0f, 0, corner, corner);
      break;

    case LEFT:
      // starts at the right edge
      mBar = new DrawableRoundBox(getPosition().addScalar(0.5f * getWidth(), 0), 0, getHeight() - 2.0f, corner, corner);
      break;

    case RIGHT:
    default:
      // Starts at the left edge.
      mBar = new DrawableRoundBox(getPosition().subScalar(0.5f * getWidth(), 0), 0, getHeight() - 2.0f, corner, corner);
    }

    // save style
    setStyle(style);
  }

  /**
   * mDirection must be set before increment(0), which picks the bar layout from it.
   */
  private void initialise(Location textLocation, Direction direction)
  {
    // set direction
    mDirection = direction;

    // initial progress
    increment(0);
  }


  // accessor methods
  public Direction getDirection()
  {
    return mDirection;
  }

  /**
   * Then goes through increment(0) so the bar is resized as well as the progress stored.
   */
  @Override
  public void setCurrentProgress(float progress)
  {
    super.setCurrentProgress(progress);
    increment(0);
  }


  // position text
  @Override
  protected void positionText()
  {
    // LEFT and RIGHT have no case here and fall to the default, which centres the text on the bar.
    switch (getTextLocation())
    {
    case CENTRE:
      // default
      setTextPosition(getPosition());
      break;

    case TOP:
      // above
      setTextPosition(getPosition().subScalar(0, getHeight() + getTextHeight()));
      break;

    case BOTTOM:
      // below
      setTextPosition(getPosition().addScalar(0, getHeight() + getTextHeight()));
      // Vertical centring is switched off only here; the other cases never switch it back on.
      setCentreTextVertically(false);
      break;

    default:
      setTextPosition(getPosition());
    }
  }


  // position functions
  @Override
  public void setPosition(float x, float y)
  {
    // The components are null while the base constructor runs, hence the checks below. Both
    // forms of setPosition (a Panel moves children with this one) come here.
    Vector2d position = new Vector2d(x, y);
    super.setPosition(x, y);

    // update background position
    if (mBackground != null)
      mBackground.setPosition(position);

    // update bar position
    if (mBar != null)
      increment(0);
  }


  // styles
  public void setStyle(IStyle style)
  {
    // A null style throws here. mStyle keeps the result of clone() so setAlpha can edit it and
    // apply it again.
    mStyle = style.clone();

    // colours
    if (mBackground != null)
      mBackground.setPaints(style.normal());
    if (mBar != null)
      mBar.setPaints(style.focused());

    // text
    setTextColour(style.focused().getTextColour());
  }

  @Override
  public void setAlpha(int alpha)
  {
    super.setAlpha(alpha);

    // Uses the alpha the base now holds rather than the argument, so styles and text match it.
    int currentAlpha = getAlpha();

    // apply style
    if (mStyle != null)
    {
      mStyle.normal().setAlpha(currentAlpha);
      mStyle.focused().setAlpha(currentAlpha);
      setStyle(mStyle);
    }

    setTextAlpha(currentAlpha);
  }


  // states
  @Override
  public void increment(float step)
  {
    // The base adds step and clamps the progress to [0, 1]. The bar is then sized from that value.
    super.increment(step);

    // update bar proportional to direction and progress
    float height, width;
    if (mBar != null)
    {
      switch (mDirection)
      {
      case UP:
        height = getHeight() * getCurrentProgress();
        mBar.setHeight(height);
        mBar.setPosition(getPosition().subScalar(0.0f, 0.5f * getHeight() - 0.5f * height));
        break;

      case DOWN:
        height = getHeight() * getCurrentProgress();
        mBar.setHeight(height);
        mBar.setPosition(getPosition().addScalar(0.0f, 0.5f * getHeight() - 0.5f * height));
        break;

      case LEFT:
        width = getWidth() * getCurrentProgress();
        mBar.setWidth(width);
        mBar.setPosition(getPosition().addScalar(0.5f * getWidth() - 0.5f * width, 0));
        break;

      case RIGHT:
      default:
        // For example, width 200 and progress 0.25 give a bar 50 wide. Its centre moves 75 left of
        // the control's centre, keeping its left edge on the control's left edge.
        width = getWidth() * getCurrentProgress();
        mBar.setWidth(width);
        mBar.setPosition(getPosition().subScalar(0.5f * getWidth() - 0.5f * width, 0));
      }
    }
  }


  // update / draw
  @Override
  public void draw(Canvas canvas)
  {
    // dynamic style update
    if (isFocusable() && mPreviousState != mCurrentState)
    {
      // save
      mPreviousState = mCurrentState;

      // layout colouring depending on state
      switch (mCurrentState)
      {
      // The background is recoloured only when the control is focusable and its state changed
      // since the last draw.
      case NORMAL:
      case CLICKED:
      case SCROLLING:
        mBackground.setPaints(mStyle.normal().clone());
        break;

      case FOCUSED:
        mBackground.setPaints(mStyle.focused().clone());
      break;

      default:
        break;
      }
    }

    // Background first, then bar, then text, so each draws over the last.
    mBackground.draw(canvas);
    mBar.draw(canvas);
    drawText(canvas);
  }
}
