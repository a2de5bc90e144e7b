package astro.engine.geometry.shapes;

import astro.engine.components.enums.DrawableType;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;
import astro.engine.graphics.paints.Paints;
import astro.engine.physics.bodies.CollidableBody;

/**
 * Extends the physics body class to describe a generic shape. A generic shape is assumed to have a physical existence
 * as well as drawable properties for rendering to the user.
 * <p/>
 * The basic class is either an elliptical or rectangular shape. There is no angle property but the shape could be rotated
 * by creating a custom drawable and using the Shape position for the object's origin.
 */
public class Shape extends CollidableBody
{
    /**
     * The fill paint used to fill the object
     */
    protected Fill mFillPaint = null;

    /**
     * The outline paint used to draw the outline of the object
     */
    protected Outline mOutlinePaint = null;

    /**
     * The blur paint used to blur the outline of the object
     */
    protected Blur mBlurPaint = null;

    /**
     * Constructs a {@code Shape} instance with the specified input parameters.
     *
     * @param position     the shape's position
     * @param width        the shape's width
     * @param height       the shape's height
     * @param velocity     the shape's velocity
     * @param mass         the shape's mass
     * @param circle       {@code true} if the shape is a circle
     * @param drawableType the shape's drawable type
     */
    public Shape(Vector2d position, float width, float height, Vector2d velocity, float mass, boolean circle,
                 DrawableType drawableType)
    {
        super(position, width, height, velocity, mass, circle, drawableType);
        // Runs only after the parent constructor returns, and so do the "= null" field
        // initialisers; any paint assigned during the parent constructor would be reset to null
        // before this point.
        initialise();
    }

    /**
     * Constructs a {@code Shape} instance at the specified position with the specified width & height.
     * The shape has no velocity and a mass of one
     *
     * @param position     the shape's position
     * @param width        the shape's width
     * @param height       the shape's height
     * @param circle       {@code true} if the shape is a circle
     * @param drawableType the shape's drawable type
     */
    public Shape(Vector2d position, float width, float height, boolean circle, DrawableType drawableType)
    {
        super(position, width, height, Vector2d.zeros(), 1f, circle, drawableType);
        initialise();
    }

    /**
     * Initialises the class specific properties
     */
    private void initialise()
    {
        // Outline is the only paint created by default; fill and blur stay null until set, which
        // is why setAlpha checks each for null. Only drawable shapes have a bounding volume to
        // collide with; the others use their own vertices.
        mOutlinePaint = new Outline();
        setUseBoundingVolume(isDrawable());
    }

    /**
     * Sets the shape's paint properties
     *
     * @param fillPaint    the {@code Fill} paint
     * @param outlinePaint the {@code Outline} paint
     * @param blurPaint    the {@code Blur} paint
     */
    public void setPaints(Fill fillPaint, Outline outlinePaint, Blur blurPaint)
    {
        // On a non-drawable shape every paint setter is a no-op, so the default outline and any
        // earlier paints are kept.
        if (isDrawable())
        {
            mFillPaint =  Fill.create(fillPaint);
            mOutlinePaint = Outline.create(outlinePaint);
            mBlurPaint =  Blur.create(blurPaint);
        }
    }

    /**
     * Sets the shape's paint properties given a reference to a Paints class
     *
     * @param paints the paints to set for the shape
     */
    public void setPaints(Paints paints)
    {
        if (isDrawable())
        {
            // Unlike the three-argument overload, this stores the returned references as they are,
            // without passing them through create.
            mFillPaint = paints.getFill();
            mOutlinePaint = paints.getOutline();
            mBlurPaint = paints.getBlur();
        }
    }

    /**
     * Returns the fill paint property
     *
     * @return a {@code Fill} object representing the fill paint
     */
    public Fill getFill()
    {
        return mFillPaint;
    }

    /**
     * Sets the fill paint property
     */
    public void setFill(Fill paint)
    {
        if (isDrawable())
        {
            mFillPaint = paint;
        }
    }

    /**
     * Returns the outline paint property
     *
     * @return an {@code Outline} object representing the outline paint
     */
    public Outline getOutline()
    {
        return mOutlinePaint;
    }

    /**
     * Sets the outline paint property
     */
    public void setOutline(Outline paint)
    {
        if (isDrawable())
        {
            mOutlinePaint = paint;
        }
    }

    /**
     * Returns the blur paint property
     *
     * @return a {@code Blur} object representing the blur paint
     */
    public Blur getBlur()
    {
        return mBlurPaint;
    }

    /**
     * Sets the blur paint property
     */
    public void setBlur(Blur paint)
    {
        if (isDrawable())
        {
            mBlurPaint = paint;
        }
    }

    /**
     * Sets the transparency value of the paint properties
     *
     * @param alpha the alpha transparency
     */
    @Override
    public void setAlpha(int alpha)
    {
        super.setAlpha(alpha);
        if (mFillPaint != null)
        {
            // Reads back getAlpha() so the paints receive the value the body actually stored, not
            // the raw argument.
            mFillPaint.setAlpha(getAlpha());
        }
        if (mOutlinePaint != null)
        {
            mOutlinePaint.setAlpha(getAlpha());
        }
        // Only paints present at this call are updated; a paint assigned later keeps its own alpha
        // until setAlpha is called again.
        if (mBlurPaint != null)
        {
            mBlurPaint.setAlpha(getAlpha());
        }
    }

    /**
     * Computes the area of the object
     *
     * @return the area of the object
     */
    public float area()
    {
        return 0f;
    }

    /**
     * Updates the shape's state and contains the game loop logic. Integrates the shape's equations of motion so that
     * its position is updated if the object is moving
     *
     * @param gameTime the current {@code GameTime}
     */
    public int update(GameTime gameTime)
    {
        // Position advances by the frame's elapsed time, so a zero delta leaves the shape where it
        // is.
        integrate(gameTime.deltaTime());
        // Always returns 0.
        return 0;
    }
}
