/*
 * Wraps one optional drawable as a table cell with a header key and a fixed size, centering the
 * drawable on the cell when it is built. integrate moves the drawable and the cell together. draw
 * paints only the drawable, so the cell has no visible shape of its own.
 */
package astro.engine.graphics.layouts;

import android.graphics.Canvas;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;

public class TableCell extends Drawable {
    // Private Properties
    private Object mHeader = null;
    private IDrawable mValue = null;

    // Constructors
    public TableCell(Vector2d position, Object header, IDrawable value, float h, float w) {
        // The base constructor takes width before height, while this constructor takes h before w.
        super(position, w, h);

        mHeader = header;
        mValue = value;
        if (mValue != null) {
            mValue.setPosition(this.getClonedPosition());
        }
    }

    // Exposed Methods
    public Object getHeader() {
        return mHeader;
    }

    public IDrawable getValue() {
        return mValue;
    }

    @Override
    public void integrate(float newX, float newY, float timeDelta) {
        if (mValue != null) {
            mValue.integrate(newX, newY, timeDelta);
        }
        super.integrate(newX, newY, timeDelta);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mValue != null) {
            mValue.draw(canvas);
        }
    }
}
