/*
 * Shapes a jagged lightning bolt once, at construction, by repeatedly splitting a straight line at
 * a randomly displaced midpoint and optionally sprouting side branches. Each update then lowers
 * the alpha of every segment until the time-to-live runs out. The emitter's position is the
 * midpoint of start and end, and it can't be moved afterwards. All segments share one colour.
 */
package astro.engine.graphics.emitters;

import android.graphics.Canvas;

import astro.engine.components.enums.LifeState;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.shapes.DrawableLine;
import astro.engine.maths.Random;
import astro.engine.utils.extensions.CSArrayList;

public class LightningEmitter extends Drawable implements IEmitter
{

	/**
	 * Five subdivision passes turn the single line into 2^5 = 32 segments when there are no
	 * splits.
	 */
	private static final int	GENERATIONS		= 5;
	/**
	 * A side branch is 70% as long as the span from the parent segment's start to its displaced
	 * midpoint.
	 */
	private static final float	SPLIT_LENGTH_SCALE	= (7.0f / 10.0f);

	private CSArrayList<DrawableLine>	bolts			= new CSArrayList<DrawableLine>();
	private boolean						showSplits		= true;
	/**
	 * The maximum sideways shift for the first pass; build halves it after each pass, so 45 gives
	 * 45, 22.5, 11.25, 5.625 and 2.8125.
	 */
	private float							offsetAmount	= 45.0f;
	private int							colour			= 0;
	private int							timeToLive		= 0;
	private int							fadeSpeed		= 0;

	public LightningEmitter(Vector2d start, Vector2d end, int ttl, float offset, int colour, boolean splits) {
		super(start.midpoint(end));
		this.showSplits = splits;
		this.offsetAmount = offset;
		this.colour = colour;
		this.timeToLive = ttl;
		// Integer alpha step per update, so ttl 30 gives 255 / 30 = 8. A ttl of zero throws
		// ArithmeticException here.
		this.fadeSpeed = (255 / ttl);

		DrawableLine initial = new DrawableLine(start, end, new Fill(colour), null, null);
		bolts.add(initial);
		this.build();
	}

	private void build()
	{
		for (int i = 0; i < GENERATIONS; i++)
		{
			// Iterating a snapshot lets bolts change during the pass. Each old segment is replaced
			// by its two halves plus an optional branch, and the new pieces are split only in
			// later passes.
			CSArrayList<DrawableLine> tempBolts = new CSArrayList<DrawableLine>();
			tempBolts.addAll(bolts);

			for (int b = 0; b < tempBolts.size(); b++)
			{
				DrawableLine bolt = tempBolts.get(b);
				bolts.removeItem(bolt);

				// Pick an offset to the midpoint
				Vector2d midpoint = bolt.getMidPoint();
				// The normalised direction, turned by leftPerp, gives the sideways axis along
				// which the midpoint is shifted.
				Vector2d perp = bolt.getEndPoint().sub(bolt.getStartPoint());
				perp.normalise();
				perp = perp.leftPerp();

				// Offset by a random amount
				float offset = Random.getInstance().getFloat(-offsetAmount, offsetAmount);
				perp = perp.mulScalar(offset);

				// Offset the midpoint
				midpoint = midpoint.add(perp);

				// Create two lines from the endpoints halves and the new
				// midpoint
				bolts.add(new DrawableLine(bolt.getStartPoint(), midpoint, new Fill(colour), null, null));
				bolts.add(new DrawableLine(midpoint, bolt.getEndPoint(), new Fill(colour), null, null));

				// Potential side splits
				if (showSplits && Random.getInstance().getFloat() <= 0.5f)
				{
					Vector2d direction = midpoint.sub(bolt.getStartPoint());
					direction.rotate(Random.getInstance().getInt(5, 15));
					Vector2d splitEnd = direction.mulScalar(SPLIT_LENGTH_SCALE).add(midpoint);

					bolts.add(new DrawableLine(midpoint, splitEnd, new Fill(colour), null, null));
				}
			}

			// Each time reduce the amount of offset
			offsetAmount *= 0.5f;
		}
	}

	@Override
	public int timeToLive()
	{
		return timeToLive;
	}

	@Override
	public void setTimeToLive(int ttl)
	{
		timeToLive = ttl;
	}

	@Override
	public void setPosition(Vector2d position)
	{
		// The position is fixed by the bolt geometry built in the constructor, so moving is
		// refused.
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(GameTime gameTime)
	{
		// Once dead, the counter stops, but the fade below still runs on every call.
		if (isAlive())
		{
			timeToLive--;
			if (timeToLive <= 0)
			{
				setLivingState(LifeState.DEAD);
			}
		}

		for (int i = 0; i < bolts.size(); i++)
		{
			DrawableLine bolt = bolts.get(i);
			bolt.setAlpha(bolt.getAlpha() - fadeSpeed);
		}

		return 0;
	}

	@Override
	public void draw(Canvas canvas)
	{
		for (int i = 0; i < bolts.size(); i++)
		{
			bolts.get(i).draw(canvas);
		}
	}

}
