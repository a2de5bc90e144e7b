/*
 * Shows a line of looping text spanning the screen width over a translucent box, anchored at the
 * top, bottom or vertical centre. The constructor builds the box first and then the text, because
 * placing the text is what gives the box its height and position. fetch can swap in text
 * downloaded from a URL, while update advances the text each frame and draw paints the box and
 * then the text.
 */
package astro.engine.graphics.controls;

import android.graphics.Canvas;

import astro.engine.components.enums.Location;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableBox;
import astro.engine.graphics.text.LoopingText;
import astro.engine.handlers.events.EventPostArgs;
import astro.engine.screens.ScreenManager;
import astro.engine.threads.tasks.IAsyncTask;
import astro.engine.utils.extensions.CSString;
import astro.engine.web.WebManager;

public class Newsfeed extends Control
{
  // components
  private LoopingText mText = null;
  private DrawableBox mBackground = null;


  // constructors
  public Newsfeed(Location location, String text, float textSize, float speed, IStyle style)
  {
    // Starts at the origin and is moved once the text is placed; its height is 1.5 times the text
    // size, e.g. 30 for size 20.
    super(Vector2d.zeros(), ScreenManager.getInstance().getWidth(), 1.5f * textSize);

    initialiseBase(style);

    initialise(location, text, textSize, speed, style);
  }


  // initialise
  private void initialiseBase(IStyle style)
  {
    // ensure always a style
    if (style == null)
      style = StyleFactory.getInstance().getBlackWhiteStyle();

    // save style
    setStyle(style);

    // background
    mBackground = new DrawableBox(getPosition(), ScreenManager.getInstance().getWidth(), 0, style.normal().getFill(), null, null);
    mBackground.getFill().setAlpha(110);
  }

  private void initialise(Location location, String text, float textSize, float speed, IStyle style)
  {
    // ensure always a style
    if (style == null)
      style = StyleFactory.getInstance().getBlackWhiteStyle();

    // position
    mText = new LoopingText(null, text, style.normal().getTextColour(), textSize, speed);
    switch (location)
    {
    case TOP:
      // Every location starts the text at x equal to the screen width; at the top, y is half the
      // text height, so a 40-pixel-high line sits at y = 20.
      mText.setPosition(ScreenManager.getInstance().getWidth(), mText.getHeight() * 0.5f);
      break;

    case BOTTOM:
      mText.setPosition(ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight() - mText.getHeight() * 0.5f);
      break;

    case CENTRE:
    default:
      // Any location other than TOP or BOTTOM, such as LEFT, falls back to the vertical centre.
      mText.setPosition(ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getScreenCentre().Y);
    }

    // update control
    setPosition(ScreenManager.getInstance().getScreenCentre().X, mText.getPosition().Y);

    // update background
    if (mBackground != null)
    {
      mBackground.setHeight(mText.getHeight());
      mBackground.setPosition(ScreenManager.getInstance().getScreenCentre().X, mText.getPosition().Y);
    }
  }



  // methods
  public void fetch(String url)
  {
    // A null or empty url sends no request and keeps the current text.
    if (!CSString.isNullOrEmpty(url))
    {
      WebManager.getContent(ScreenManager.getInstance().getActivity(),
                            url,
                            new IAsyncTask.OnPostExecuteListener()
      {
        @Override
        public <T> void onPostExecute(IAsyncTask asyncTask, EventPostArgs<T> args)
        {
          // Runs when the download finishes and replaces the looping text with the result as a
          // string.
          mText.setText(args.getStringValue());
        }
      },
      false);
    }
  }

  /**
   * Only recolours the text; the backdrop keeps the fill taken at construction, and before the
   * text exists this does nothing.
   */
  public void setStyle(IStyle style)
  {
    if (mText != null)
      mText.setColour(style.normal().getTextColour());
  }


  // position functions
  @Override
  public void setPosition(Vector2d position)
  {
    super.setPosition(position);

    mText.setPosition(position);
  }


  // update / draw
  @Override
  public int update(GameTime gameTime)
  {
    // update text
    mText.update(gameTime);

    return 0;
  }

  @Override
  public void draw(Canvas canvas)
  {
    // draw
    if (mBackground != null)
      mBackground.draw(canvas);
    // Drawn after the backdrop so the text lies on top.
    mText.draw(canvas);
  }
}
