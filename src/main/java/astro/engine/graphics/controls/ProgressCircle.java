/*
 * Draws progress as an arc inside a ring, with an optional text label from ProgressControl. The
 * ring holds the arc as its sandwiched drawable, and draw itself never calls the arc, so the arc
 * reaches the canvas only through the ring. Progress changes go through increment, which turns the
 * stored fraction into a sweep angle, and focus changes swap the arc's paints between the normal
 * and focused styles.
 */
package astro.engine.graphics.controls;

import android.graphics.Canvas;

import astro.engine.components.enums.Location;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableArc;
import astro.engine.graphics.shapes.DrawableDoughnut;

public class ProgressCircle extends ProgressControl
{
  // components
  private DrawableArc mProgress = null;
  private DrawableDoughnut mBackground = null;
  private IStyle mProgressStyle = null;
  private IStyle mBackgroundStyle = null;


  // constructors
  public ProgressCircle(Vector2d position, String text, Location textLocation, float radius, float centreRadiusScale, IStyle progressStyle, IStyle backgroundStyle)
  {
    // The radius doubles into the control's width and height, so getWidth() later stands for the
    // diameter.
    super(position, text, textLocation, radius * 2.0f, radius * 2.0f);

    initialiseBase(progressStyle, backgroundStyle, centreRadiusScale);
  }

  public ProgressCircle(Vector2d position, String text, Location textLocation, float radius, IStyle progressStyle, IStyle backgroundStyle)
  {
    // A centre radius scale of 0 is passed when none is given.
    this(position, text, textLocation, radius, 0, progressStyle, backgroundStyle);
  }


  // initialise
  private void initialiseBase(IStyle progressStyle, IStyle backgroundStyle, float centreRadiusScale)
  {
    // styles
    if (progressStyle == null)
      progressStyle = StyleFactory.getInstance().getWhiteBlueStyle();
    if (backgroundStyle == null)
      backgroundStyle = StyleFactory.getInstance().getDarkGrayOrangeStyle();

    // progress
    mProgress = new DrawableArc(getPosition(), getWidth(), -90, 0);
    // background with progress sandwiched
    mBackground = new DrawableDoughnut(getPosition(), getWidth() * 0.5f, centreRadiusScale);
    mBackground.setSandwichDrawable(mProgress);

    // save styles
    setStyles(progressStyle, backgroundStyle);
  }


  // position functions
  @Override
  public void setPosition(float x, float y)
  {
    Vector2d position = new Vector2d(x, y);
    // The drawables are null if this runs before initialiseBase has built them, hence the checks
    // below.
    super.setPosition(x, y);

    // update progress position
    if (mProgress != null)
      mProgress.setPosition(position);

    // update background position
    if (mBackground != null)
      mBackground.setPosition(position);
  }


  // styles
  public void setStyles(IStyle progressStyle, IStyle backgroundStyle)
  {
    // colours
    if (mProgress != null && progressStyle != null)
    {
      // The style is cloned, so later alpha changes alter this copy and not the caller's style; a
      // null style leaves the current paints as they are.
      mProgressStyle = progressStyle.clone();
      mProgress.setPaints(mProgressStyle.normal());
    }
    if (mBackground != null && backgroundStyle != null)
    {
      mBackgroundStyle = backgroundStyle.clone();
      mBackground.setPaints(mBackgroundStyle.normal());
    }
  }

  @Override
  public void setAlpha(int alpha)
  {
    super.setAlpha(alpha);

    int currentAlpha = getAlpha();

    // apply style
    if (mProgressStyle != null)
    {
      // The alpha read back from the base is written into both states of both stored styles.
      mProgressStyle.normal().setAlpha(currentAlpha);
      mProgressStyle.focused().setAlpha(currentAlpha);
    }
    if (mBackgroundStyle != null)
    {
      mBackgroundStyle.normal().setAlpha(currentAlpha);
      mBackgroundStyle.focused().setAlpha(currentAlpha);
    }

    setTextAlpha(currentAlpha);
  }


  // states
  /**
   * Stores the progress, then goes through increment(0) so the arc sweeps to it.
   */
  @Override
  public void setCurrentProgress(float progress)
  {
    super.setCurrentProgress(progress);
    increment(0);
  }

  @Override
  public void increment(float step)
  {
    super.increment(step);

    // update sweep proportional to progress
    if (mProgress != null)
    {
      // The sweep is a full turn scaled by progress: 0.25 gives 90 degrees.
      mProgress.SweepAngle = 360.0f * getCurrentProgress();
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
      case NORMAL:
      case CLICKED:
      case SCROLLING:
        // Paints change only when the state differs from the last one seen, and the clicked and
        // scrolling states use the normal paints.
        mProgress.setPaints(mProgressStyle.normal());
        break;

      case FOCUSED:
        mProgress.setPaints(mProgressStyle.focused());
        break;

      default:
        break;
      }
    }

    if (mBackground != null)
      mBackground.draw(canvas);

    drawText(canvas);
  }
}
