package astro.engine.graphics.text;

import android.graphics.Paint;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;

/**
 * Text that waits invisible, fades in, stays fully visible, then fades out. All times are in
 * milliseconds of game time; the text is hidden once maxVisibilityDuration has passed since it
 * began to fade in.
 */
public class FadingText
extends Text
{
	private long mFullVisibilityTime = 0l;
	private long mStartInvisibleTime = 0l;
	private long mFadeTime = 0l;
	private long mMaxVisibilityDuration = 0l;
	private long mTimer = 0l;

	public FadingText(String text, Vector2d position, int colour, float size, long fullVisibilityTime, long startInvisibleTime, long fadeValue, long maxVisibilityDuration)
	{
		super(text, position, colour, size);
		initialise(fullVisibilityTime, startInvisibleTime, fadeValue, maxVisibilityDuration);
	}

	public FadingText(String text, Vector2d position, Paint paint, long fullVisibilityTime, long startInvisibleTime, long fadeValue, long maxVisibilityDuration)
	{
		super(text, position, paint);
		initialise(fullVisibilityTime, startInvisibleTime, fadeValue, maxVisibilityDuration);
	}

	private void initialise(long fullVisibilityTime, long startInvisibleTime, long fadeValue, long maxVisibilityDuration)
	{
		mFullVisibilityTime = fullVisibilityTime;
		mStartInvisibleTime = startInvisibleTime;
		mFadeTime = fadeValue;
		mMaxVisibilityDuration = maxVisibilityDuration;
		mTimer = 0l;
		setAlpha(0);
	}

	@Override
	public int update(GameTime gameTime)
	{
		mTimer += gameTime.ElapsedGameTime;

		// Time since the fade in began; negative while still waiting invisible.
		long t = mTimer - mStartInvisibleTime;
		int alpha = 0;
		if (t < 0 || t >= mMaxVisibilityDuration)
			alpha = 0;
		else if (t < mFadeTime)
			alpha = (int) (255 * t / mFadeTime);
		else if ((t -= mFadeTime) < mFullVisibilityTime)
			alpha = 255;
		else if ((t -= mFullVisibilityTime) < mFadeTime)
			alpha = (int) (255 - 255 * t / mFadeTime);

		setAlpha(alpha);
		return 0;
	}
}
