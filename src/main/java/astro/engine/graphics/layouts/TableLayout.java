/*
 * Lays out rows of cells under an ordered list of header keys, where each header has its own width
 * and all rows share one height. addRow stacks each new row one row height below the last one, and
 * each TableRow places its cells left to right from the row position. The column operations keep
 * the header list and the width list aligned by index and apply the same key to every row. Moving
 * the table shifts every row by the offset, and toggle hides rows outside a vertical range so that
 * their draw paints nothing.
 */
package astro.engine.graphics.layouts;

import android.graphics.Canvas;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;
import astro.engine.handlers.exceptions.NullArgumentException;
import astro.engine.utils.extensions.CSArrayList;

import java.util.List;

public class TableLayout extends Drawable implements ILayout {
    // Private Properties
    private CSArrayList<Object> mHeaders = null;
    private CSArrayList<TableRow> mRows = null;
    private float mRowHeight = 0;
    private CSArrayList<Float> mCellWidths = null;

    // Constructors
    public TableLayout() {
        mHeaders = new CSArrayList<Object>();
        mRows = new CSArrayList<TableRow>();
        mRowHeight = 0;
        mCellWidths = new CSArrayList<Float>();
    }

    public TableLayout(Vector2d position, int numberOfHeaders, float rowHeight, Float[] cellWidths) {
        super(position);

        if (numberOfHeaders != cellWidths.length) {
            throw new IllegalArgumentException(
                    "Headers and CellWidths lengths do not match.");
        }

        mHeaders = new CSArrayList<Object>();

        for (int i = 0; i < numberOfHeaders; i++) {
            // The header keys are the boxed integers 0 to n-1, so cells are looked up by Integer
            // keys. Example: 3 headers give the keys 0, 1 and 2.
            mHeaders.add(i);
        }

        mRows = new CSArrayList<TableRow>();
        mRowHeight = rowHeight;
        mCellWidths = new CSArrayList<Float>(cellWidths);
    }

    public TableLayout(Vector2d position, Object[] headers, float rowHeight, Float[] cellWidths) {
        super(position);

        if (headers.length != cellWidths.length) {
            throw new IllegalArgumentException(
                    "Headers and CellWidths lengths do not match.");
        }

        mHeaders = new CSArrayList<Object>(headers);
        mRows = new CSArrayList<TableRow>();
        mRowHeight = rowHeight;
        mCellWidths = new CSArrayList<Float>(cellWidths);
    }

    // Internal Methods
    private boolean validate() {
        // Either throws or returns true; callers ignore the result.
        if (!hasHeaders()) {
            throw new NullArgumentException("TableLayout has no headers.");
        }

        return true;
    }

    // Exposed Methods
    public boolean hasHeaders() {
        return mHeaders.size() > 0;
    }

    public TableRow getRow(int index) {
        return mRows.get(index);
    }

    public void addRow(IDrawable[] values) {
        validate();

        // A new row goes one row height below the last row. Example: with height 40 and 3
        // contiguous rows, it is placed 120 below the table position.
        Vector2d rowPosition = mRows.size() == 0
                ? this.getPosition().addScalar(0, 0)
                : mRows.get(mRows.size() - 1).getPosition().addScalar(0, mRowHeight);
        // The row receives the table's own header and width lists, and the TableRow constructor
        // requires the number of values to equal the number of headers.
        mRows.add(new TableRow(rowPosition, mHeaders,
                values, mRowHeight, mCellWidths));
    }

    public TableRow removeRow(int index) {
        // Rows below the removed one keep their positions, and a later addRow is placed from the
        // new last row.
        return mRows.removeAt(index);
    }

    public boolean removeRow(TableRow row) {
        return mRows.removeItem(row);
    }

    public TableRow setRow(int index, TableRow row) {
        validate();
        // The given row is stored as it is; its position is not adjusted to the slot.
        return mRows.set(index, row);
    }

    public TableColumn getColumn(Object key) {
        validate();

        // The width is found by the key's index in the header list, and an unknown key gives an
        // index of -1 here.
        TableColumn column = new TableColumn(key, mCellWidths
                .get(mHeaders.indexOf(key)));

        for (int i = 0; i < mRows.size(); i++) {
            column.add(mRows.get(i).get(key));

        }

        return column;
    }

    public void addColumn(Object key, float cellWidth) {
        // A duplicate key is ignored completely, rows included.
        if (!mHeaders.contains(key)) {
            mHeaders.add(key);
            mCellWidths.add(cellWidth);

            for (int i = 0; i < mRows.size(); i++) {
                mRows.get(i).add(key, mRowHeight, cellWidth);
            }
        }
    }

    public void addColumn(Object key, IDrawable[] values, float cellWidth) {
        // Unlike the two-argument form, every row gets a new cell under the key even when the
        // header already exists. values must hold at least one entry per row.
        if (!mHeaders.contains(key)) {
            mHeaders.add(key);
            mCellWidths.add(cellWidth);
        }

        for (int i = 0; i < mRows.size(); i++) {
            mRows.get(i).add(key, values[i], mRowHeight, cellWidth);

        }
    }

    public void addColumn(TableColumn column) {
        if (!mHeaders.contains(column.getHeader())) {
            mHeaders.add(column.getHeader());
            mCellWidths.add(column.getWidth());
        }

        for (int i = 0; i < mRows.size(); i++) {
            // The column must hold at least as many entries as the table has rows.
            mRows.get(i).add(column.getHeader(), column.get(i), mRowHeight,
                    column.getWidth());

        }
    }

    public void removeColumn(Object key) {
        // The index is taken before the header is removed, so that the width at the same position
        // can be removed too.
        int columnIndex = mHeaders.indexOf(key);

        mHeaders.removeItem(key);

        if (columnIndex != -1) {
            mCellWidths.removeAt(columnIndex);
        }

        for (int i = 0; i < mRows.size(); i++) {
            mRows.get(i).remove(key);
        }
    }

    public List<Object> getHeaders() {
        return mHeaders;
    }

    public List<TableRow> getRows() {
        return mRows;
    }

    public int getRowCount() {
        return mRows.size();
    }

    public int getColumnCount() {
        return mHeaders.size();
    }

    public float getRowHeight() {
        return mRowHeight;
    }

    public float getCellWidth(int index) {
        return mCellWidths.get(index);
    }

    @Override
    public float getHeight() {
        // Counts every row, hidden or not.
        return mRows == null ? 0 : mRows.size() * mRowHeight;
    }

    @Override
    public synchronized float getWidth() {
        if (mCellWidths != null) {
            float width = 0;

            for (float cellWidth : mCellWidths) {
                width += cellWidth;
            }

            return width;
        }

        return 0;
    }

    @Override
    public void toggle(float top, float left, float bottom, float right) {
        // Rows that are visible on the current screen will be set to visible
        // the rest would be set to hidden, this prevents them from being
        // processed by the update/draw operations on the game loop.
        for (int i = 0; i < mRows.size(); i++) {
            // This is the row's top edge. A row is hidden when it lies wholly above top or its top
            // edge lies below bottom; left and right are not used.
            float yRowPos = mRows.get(i).getYPosition() - (mRowHeight * 0.5f);

            // Example: with a row height of 40 and a row center y of 100, the top edge is 80. The
            // row is hidden when 120 < top or 80 > bottom, so a top of 130 hides it.
            if (yRowPos + mRowHeight < top || yRowPos > bottom) {
                mRows.get(i).hide();
            } else {
                mRows.get(i).show();
            }
        }
    }

    @Override
    public void setPosition(float x, float y) {
        // The offset is taken before super.setPosition. Rows are then moved through integrate with
        // a time step of 1, and each row passes the move on to its cells.
        float xDelta = x - getXPosition();
        float yDelta = y - getYPosition();

        for (int i = 0; i < mRows.size(); i++) {
            mRows.get(i).integrate(xDelta, yDelta, 1);
        }

        super.setPosition(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < mRows.size(); i++) {
            mRows.get(i).draw(canvas);
        }
    }
}
