/*
 * Holds a header key, a width and an ordered list of drawables, one per row. TableLayout.getColumn
 * builds one from each row's cell for the key, and addColumn reads it back by row index. getAll
 * returns the backing list itself, so changes made through it alter the column.
 */
package astro.engine.graphics.layouts;

import astro.engine.graphics.IDrawable;
import astro.engine.utils.extensions.CSArrayList;

import java.util.List;

public class TableColumn {
    // Private Properties
    private Object mHeader = null;
    private CSArrayList<IDrawable> mRows = null;
    private float mWidth = 0;

    // Constructors
    public TableColumn(Object key, float width) {
        mHeader = key;
        mWidth = width;
        mRows = new CSArrayList<IDrawable>();
    }

    // Exposed Methods
    public float getWidth() {
        return mWidth;
    }

    public Object add(IDrawable drawable) {
        return mRows.add(drawable);
    }

    public Object set(int index, IDrawable value) {
        return mRows.set(index, value);
    }

    public List<IDrawable> getAll() {
        return mRows;
    }

    public int size() {
        return mRows.size();
    }

    public IDrawable get(int index) {
        return mRows.get(index);
    }

    public Object getHeader() {
        return mHeader;
    }
}
