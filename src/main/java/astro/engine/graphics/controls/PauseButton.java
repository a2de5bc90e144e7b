/*
 * Wraps an image button that pauses a scene when clicked, and registers itself with that scene on
 * construction. toggle switches the icon between the paused and non-paused textures, and touch and
 * drawing are handed straight to the inner button.
 */
package astro.engine.graphics.controls;

import android.graphics.Canvas;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.physics.bounds.BoundingAABB;
import astro.engine.screens.IScene;

public class PauseButton extends Control implements IPauseButton, IControl.OnClickListener
{
  // components
  private ImageButton mPauseButton = null;
  private int mNonPausedTextureId = 0;
  private int mPausedTextureId = 0;
  private IScene mPausedScreen = null;

  // modes
  private boolean mPaused = false;


  // constructor
  public PauseButton(Vector2d position, IScene pausedScreen, int nonPausedTextureId, int pausedTextureId)
  {
    super(position);

    // references
    mPausedScreen = pausedScreen;
    mNonPausedTextureId = nonPausedTextureId;
    mPausedTextureId = pausedTextureId;

    // assign to pause screen
    pausedScreen.setPauseButton(this);

    // modes
    mPaused = false;

    // pause button
    mPauseButton = new ImageButton(position, "", nonPausedTextureId);
    mPauseButton.setOnClickListener(this);
    // The touch area is 2.7 times the button image in each direction: a 40×40 image gets
    // half-extents of 54, giving a 108×108 box.
    mPauseButton.setBoundingVolume(new BoundingAABB(position, 0.5f * mPauseButton.getWidth() * 2.7f, 0.5f * mPauseButton.getHeight() * 2.7f));
  }


  // alpha
  @Override
  public void setAlpha(int alpha)
  {
    super.setAlpha(alpha);

    mPauseButton.setAlpha(alpha);
  }


  // on click
  @Override
  public void onClick(IControl src, EventPointerArgs args)
  {
    // pause current screen
    mPausedScreen.pause(true);
  }


  // toggle
  @Override
  public void toggle(boolean paused)
  {
    // toggle mode
    mPaused = paused;
    // Only swaps the icon; the pausing itself is done by onClick through the scene.
    if (mPaused)
      mPauseButton.set(mPausedTextureId);
    else
      mPauseButton.set(mNonPausedTextureId);
  }


  // on touch
  @Override
  public boolean onTouch(int action, int pointerId, float x, float y)
  {
    // Returns whatever the inner button reports for the touch.
    return mPauseButton.onTouch(action, pointerId, x, y);
  }


  // draw
  @Override
  public void draw(Canvas canvas)
  {
    mPauseButton.draw(canvas);
  }
}
