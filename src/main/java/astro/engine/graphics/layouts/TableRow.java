/*
 * Holds one table row as cells keyed by header in insertion order, placing cell centers left to
 * right from the row position according to the widths. The row's width is the sum of its cells'
 * widths, and add uses it to place a new cell after the last one. integrate moves every cell and
 * then the row. draw paints the cells only while the row is visible, which is how
 * TableLayout.toggle hides rows.
 */
package astro.engine.graphics.layouts;

import android.graphics.Canvas;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;
import astro.engine.utils.extensions.CSLinkedHashMap;

import java.util.Collection;
import java.util.List;

public class TableRow extends Drawable {
    // Private Properties
    private CSLinkedHashMap<Object, TableCell> mRow = null;

    // Constructors
    public TableRow(Vector2d position, List<Object> headers,
                    IDrawable[] values, float rowHeight, List<Float> cellWidths) {
        // The base width is 0, and getWidth is overridden to sum the cells.
        super(position, 0, rowHeight);

        // The headers must be non-empty and must match the values one to one.
        if (headers == null || headers.size() == 0
                || headers.size() != values.length) {
            throw new IllegalArgumentException(
                    "Number of keys and values passed must be the same.");
        }

        mRow = new CSLinkedHashMap<Object, TableCell>();

        for (int i = 0; i < headers.size(); i++) {
            // Shift the position to the center of each following cell.
            if (i > 0) {
                // Example: widths of 100 and 60 from a start x of 50 put the second center at 50 +
                // 50 + 30 = 130. This writes into the caller's vector, so after construction its X
                // holds the last cell's center.
                position.X += cellWidths.get(i - 1) * 0.5f
                        + cellWidths.get(i) * 0.5f;
            }

            mRow.put(headers.get(i), new TableCell(position, headers.get(i), values[i],
                            rowHeight, cellWidths.get(i)));
        }
    }

    // Exposed Methods
    public TableCell get(Object key) {
        return mRow.get(key);
    }

    public synchronized TableCell add(Object key, float rowHeight,
                                      float cellWidth) {
        return add(key, null, rowHeight, cellWidth);
    }

    public synchronized TableCell add(Object key, IDrawable value,
                                      float rowHeight, float cellWidth) {
        // The row position is the first cell's center, so subtracting half the first width gives
        // the left edge, and adding the total width gives the right edge. Example: row x 50 with
        // cells of 100 and 60 and a new width of 40 gives 50 + 160 - 50 + 20 = 180.
        // getCellWidth(0) is 0 for an empty row.
        TableCell cell = new TableCell(this.getPosition().addScalar(
                this.getWidth() - this.getCellWidth(0) * 0.5f + cellWidth * 0.5f, 0), key, value, rowHeight, cellWidth);
        mRow.put(key, cell);
        return cell;
    }

    public synchronized TableCell remove(Object key) {
        return mRow.remove(key);
    }

    public int size() {
        return mRow.size();
    }

    @Override
    public synchronized void integrate(float newX, float newY, float timeDelta) {
        Collection<TableCell> cells = mRow.values();

        for (TableCell cell : cells) {
            cell.integrate(newX, newY, timeDelta);
        }

        super.integrate(newX, newY, timeDelta);
    }

    @Override
    public synchronized float getWidth() {
        if (mRow != null) {
            float width = 0;

            Collection<TableCell> cells = mRow.values();

            for (TableCell cell : cells) {
                width += cell.getWidth();
            }

            return width;
        }

        return 0;
    }

    public synchronized float getCellWidth(int index) {
        // Walks the cells in insertion order, since the map has no index access. An index past the
        // last cell returns 0.
        Collection<TableCell> cells = mRow.values();

        int i = 0;

        for (TableCell cell : cells) {
            if (i == index) {
                return cell.getWidth();
            }

            i++;
        }

        return 0;
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        // The visibility is set by TableLayout.toggle, and while the row is hidden nothing is
        // drawn.
        if (this.isVisible()) {
            Collection<TableCell> cells = mRow.values();

            for (TableCell cell : cells) {
                cell.draw(canvas);
            }
        }
    }
}
