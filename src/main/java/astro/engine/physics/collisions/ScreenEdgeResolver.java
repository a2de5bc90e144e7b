/*
 * Keeps drawables inside a rectangle given by top, bottom, left and right edges, with y growing
 * from top to bottom. Each of block, wrap, bounce and kill first asks contains whether the
 * position lies within the edges widened by an offset. Only when it does not do they use the
 * per-edge helpers, which shift each edge by the same offset and defer to compare, to find the
 * edge crossed. Block clamps the position, wrap moves it to the opposite edge, bounce negates a
 * velocity component and kill calls ghost or kill. The width/height and Size overloads put the
 * rectangle's corner at the origin.
 */
package astro.engine.physics.collisions;

import astro.engine.components.Size;
import astro.engine.components.enums.Operator;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;

public abstract class ScreenEdgeResolver
{

    /**
     * Edges saved by setDefault and returned by the getters; the checks below take their edges as
     * arguments and do not read these.
     */
    private static float top = 0;
    private static float bottom = 0;
    private static float left = 0;
    private static float right = 0;

    public static void setDefault (float top, float bottom, float left, float right)
    {
        ScreenEdgeResolver.top = top;
        ScreenEdgeResolver.bottom = bottom;
        ScreenEdgeResolver.left = left;
        ScreenEdgeResolver.right = right;
    }

    public static float getTop ()
    {
        return top;
    }

    public static float getBottom ()
    {
        return bottom;
    }

    public static float getLeft ()
    {
        return left;
    }

    public static float getRight ()
    {
        return right;
    }


    /**
     * The area runs from (0,0) to (Width, Height) with no offset, so Height is passed as the
     * bottom edge and Width as the right edge.
     */
    public static boolean contains (Vector2d position, Size size)
    {
        return contains(position, 0, size.Height, 0, size.Width, 0);
    }

    public static boolean contains (Vector2d position, float width, float height)
    {
        return contains(position, 0, height, 0, width, 0);
    }

    /**
     * Edges are inclusive: with left 0, right 100 and offset 10, x = 110 is inside and x = 110.5
     * is outside. A negative offset shrinks the area. A NaN coordinate fails every comparison, so
     * it counts as inside.
     */
    public static boolean contains (Vector2d position, float top, float bottom, float left,
            float right, float offset)
    {
        return !(position.X < (left - offset) ||
                 position.X > (right + offset) ||
                 position.Y < (top - offset)   ||
                 position.Y > (bottom + offset));
    }


    /**
     * Without an offset these compare straight against the given edge, and the comparator alone
     * decides which side counts as past it.
     */
    public static boolean top (float ypos, float top, Operator comparator)
    {
        return compare(ypos, top, comparator);
    }

    public static boolean bottom (float ypos, float bottom, Operator comparator)
    {
        return compare(ypos, bottom, comparator);
    }

    public static boolean left (float xpos, float left, Operator comparator)
    {
        return compare(xpos, left, comparator);
    }

    public static boolean right (float xpos, float right, Operator comparator)
    {
        return compare(xpos, right, comparator);
    }

    /**
     * The offset moves each edge outwards just as contains does: top and left subtract it, bottom
     * and right add it, so both agree on where the boundary lies.
     */
    public static boolean top (float ypos, float top, float offset, Operator comparator)
    {
        return compare(ypos, top - offset, comparator);
    }

    public static boolean bottom (float ypos, float bottom, float offset, Operator comparator)
    {
        return compare(ypos, bottom + offset, comparator);
    }

    public static boolean left (float xpos, float left, float offset, Operator comparator)
    {
        return compare(xpos, left - offset, comparator);
    }

    public static boolean right (float xpos, float right, float offset, Operator comparator)
    {
        return compare(xpos, right + offset, comparator);
    }

    /**
     * Floats are compared exactly for EQUALS and NOT_EQUAL. A null or unlisted operator gives
     * false. With a NaN argument only NOT_EQUAL gives true.
     */
    public static boolean compare (float position1, float position2, Operator comparator)
    {
        boolean result = true;
        if (comparator == Operator.EQUALS)
        {
            if (position1 != position2)
            {
                result = false;
            }
        }
        else if (comparator == Operator.LESS_OR_EQUAL)
        {
            if (!(position1 <= position2))
            {
                result = false;
            }
        }
        else if (comparator == Operator.GREATER_OR_EQUAL)
        {
            if (!(position1 >= position2))
            {
                result = false;
            }
        }
        else if (comparator == Operator.NOT_EQUAL)
        {
            if (position1 == position2)
            {
                result = false;
            }
        }
        else if (comparator == Operator.LESS_THAN)
        {
            if (!(position1 < position2))
            {
                result = false;
            }
        }
        else if (comparator == Operator.GREATER_THAN)
        {
            if (!(position1 > position2))
            {
                result = false;
            }
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * Clamps a drawable that has left the widened area back onto the edge it crossed: with top 0
     * and offset 10, y = -15 becomes y = -10. Only the position changes.
     */
    public static void block (IDrawable drawable, float offset,
            float top, float bottom, float left, float right)
    {
        Vector2d position = drawable.getPosition();
        if (!contains(position, top, bottom, left, right, offset))
        {
            //top edge
            if (top(position.Y, top, offset, Operator.LESS_THAN))
            {
                drawable.setPosition(position.X, top - offset);
            }
            //bottom edge
            else if (bottom(position.Y, bottom, offset, Operator.GREATER_THAN))
            {
                drawable.setPosition(position.X, bottom + offset);
            }


            //left edge
            if (left(position.X, left, offset, Operator.LESS_THAN))
            {
                // The horizontal check is a chain of its own, separate from the vertical one, so a
                // drawable past a corner gets one setPosition call for each axis.
                drawable.setPosition(left - offset, position.Y);
            }
            //right edge
            else if (right(position.X, right, offset, Operator.GREATER_THAN))
            {
                drawable.setPosition(right + offset, position.Y);
            }
        }
    }

    /**
     * Parameters come as width then height, while the six-edge version takes top, bottom, left,
     * right; the area spans (0,0) to (width, height).
     */
    public static void block (IDrawable drawable, float offset, float width, float height)
    {
        block(drawable, offset, 0, height, 0, width);
    }

    /**
     * Moves a drawable that crossed an edge to the opposite widened edge. With height 600 and
     * offset 20, y = -25 becomes 620, which contains treats as inside because edges are inclusive,
     * so the next call leaves it there.
     */
    public static void wrap (IDrawable drawable, float offset,
            float top, float bottom, float left, float right)
    {
        Vector2d position = drawable.getPosition();
        if (!contains(position, top, bottom, left, right, offset))
        {
            //top edge
            if (top(position.Y, top, offset, Operator.LESS_THAN))
            {
                drawable.setPosition(position.X, bottom + offset);
            }
            //bottom edge
            else if (bottom(position.Y, bottom, offset, Operator.GREATER_THAN))
            {
                drawable.setPosition(position.X, top - offset);
            }
            //left edge
            else if (left(position.X, left, offset, Operator.LESS_THAN))
            {
                // One else-if chain covers all four edges and tests vertical edges first, so a
                // drawable past a corner moves only vertically on this call; the horizontal move
                // comes on a call where it is no longer beyond top or bottom.
                drawable.setPosition(right + offset, position.Y);
            }
            //right edge
            else if (right(position.X, right, offset, Operator.GREATER_THAN))
            {
                drawable.setPosition(left - offset, position.Y);
            }
        }
    }

    public static void wrap (IDrawable drawable, float offset, float width, float height)
    {
        wrap(drawable, offset, 0, height, 0, width);
    }

    public static void wrap (IDrawable drawable, float offset, Size size)
    {
        wrap(drawable, offset, 0, size.Height, 0, size.Width);
    }

    /**
     * Negates one velocity component for the edge crossed and leaves the position as it is, so
     * each call made while the drawable is still outside flips that sign again.
     */
    public static void bounce (IDrawable drawable, float offset,
            float top, float bottom, float left, float right)
    {
        Vector2d position = drawable.getPosition();
        Vector2d velocity = drawable.getVelocity();
        if (!contains(position, top, bottom, left, right, offset))
        {
            //top edge
            if (top(position.Y, top, offset, Operator.LESS_THAN))
            {
                drawable.setVelocity(velocity.X, velocity.Y * -1);
            }
            //bottom edge
            else if (bottom(position.Y, bottom, offset, Operator.GREATER_THAN))
            {
                drawable.setVelocity(velocity.X, velocity.Y * -1);
            }
            //left edge
            else if (left(position.X, left, offset, Operator.LESS_THAN))
            {
                // Reached only when neither vertical edge was crossed, so at a corner just the y
                // velocity is flipped on this call.
                drawable.setVelocity(velocity.X * -1, velocity.Y);
            }
            //right edge
            else if (right(position.X, right, offset, Operator.GREATER_THAN))
            {
                drawable.setVelocity(velocity.X * -1, velocity.Y);
            }
        }
    }

    public static void bounce (IDrawable drawable, float offset, float width, float height)
    {
        bounce(drawable, offset, 0, height, 0, width);
    }

    /**
     * Height becomes the bottom edge and Width the right edge, the same as in the width/height
     * overload.
     */
    public static void bounce (IDrawable drawable, float offset, Size size)
    {
        bounce(drawable, offset, 0, size.Height, 0, size.Width);
    }

    /**
     * Acts only once the position is outside the widened area; the ghost flag picks which of the
     * drawable's two methods is called.
     */
    public static void kill (IDrawable drawable, float offset,
            float top, float bottom, float left, float right, boolean ghost)
    {
        if (!contains(drawable.getPosition(), top, bottom, left, right, offset))
        {
            if (ghost)
            {
                drawable.ghost();
            }
            else
            {
                drawable.kill();
            }
        }
    }

    public static void kill (IDrawable drawable, float offset, float width, float height, boolean ghost)
    {
        kill(drawable, offset, 0, height, 0, width, ghost);
    }

    public static void kill (IDrawable drawable, float offset, Size size, boolean ghost)
    {
        kill(drawable, offset, 0, size.Height, 0, size.Width, ghost);
    }
}
