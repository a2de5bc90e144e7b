package astro.engine.physics.collisions.trees;

import astro.engine.graphics.IView;
import astro.engine.screens.ScreenManager;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.structures.ListSet;

import java.lang.reflect.Array;

/**
 * Implements ICollisionTree to partition the scene with a grid.
 */
public class GridTree implements ICollisionTree {

    /**
     * Side length of one square grid cell, in the same units as body positions and screen size.
     */
    private final static int CELLSIZE = 35;
    /**
     * Stored as a reciprocal so every coordinate conversion multiplies instead of dividing.
     */
    private final static float INVERSE_CELLSIZE = 1.0f / CELLSIZE;
    /**
     * Indexed as [column][row], i.e. [x][y], matching the Array.newInstance call that passes
     * columns first.
     */
    private CSArrayList<IView>[][] mGrid = null;	//The array containing dynamic array lists of the objects stored in each cell of the grid.
    private int mRows = 0;							//Total number of rows in the grid.
    private int mColumns = 0;						//Total number of columns in the grid.
    private int mTopLeftX = 0;						//Current top left grid cell x-coordinate for the body we are working on.
    private int mTopLeftY = 0;						//Current top left grid cell y-coordinate for the body we are working on.
    private int mBottomRightX = 0;					//Current bottom right grid cell x-coordinate for the body we are working on.
    private int mBottomRightY = 0;					//Current bottom right grid cell y-coordinate for the body we are working on.
    /**
     * The loop counters are fields shared by every method, so these methods must not run
     * interleaved, e.g. from two threads.
     */
    private int mIndexX = 0;						//Grid x coordinate, used for iterations.
    private int mIndexY = 0;						//Grid y coordinate, used for iterations.
    /**
     * A single reused set: retrieve hands back this same instance every call, so the next retrieve
     * overwrites a result still being read.
     */
    private ListSet<IView> mRetrieveSet = new ListSet<IView>(100);	//Set containing distinct objects to return when collisions are retrieved for a body.

    /**
     * Generates a dynamic grid to represent the screen.
     */
    @SuppressWarnings("unchecked")
    public GridTree()
    {
        //Work out size of the grid for the current screen size.
        mRows = (int)(((int)ScreenManager.getInstance().getHeight() + CELLSIZE - 1) * INVERSE_CELLSIZE);
        // Adding CELLSIZE - 1 before scaling rounds up, e.g. height 800 gives (800 + 34) / 35 = 23
        // rows, so a final partial strip still gets a cell. The size is taken only here, so a
        // later screen size change is not reflected.
        mColumns = (int)(((int)ScreenManager.getInstance().getWidth() + CELLSIZE - 1) * INVERSE_CELLSIZE);

        //Generate the actual grid.
        mGrid = (CSArrayList<IView>[][]) Array.newInstance(CSArrayList.class, mColumns, mRows);
        for (mIndexX = 0; mIndexX < mColumns; mIndexX++)
        {
            for (mIndexY = 0; mIndexY < mRows; mIndexY++)
            {
                // Every cell gets its own list up front, so add, remove and retrieve never meet a
                // null cell.
                mGrid[mIndexX][mIndexY] = new CSArrayList<IView>(30);
            }
        }
    }

    /**
     * Clears the entire grid, removing all references to IView objects.
     */
    @Override
    public void clear()
    {
        for (mIndexX = 0; mIndexX < mColumns; mIndexX++)
        {
            for (mIndexY = 0; mIndexY < mRows; mIndexY++)
            {
                // Empties each cell's list but keeps the lists themselves, so the grid shape
                // survives a clear.
                mGrid[mIndexX][mIndexY].clear();
            }
        }
    }

    /**
     * Get grid coordinates of the top left and bottom right positions of the specified body.
     * @param body The body to find grid coordinates for.
     */
    private void getBodyCoords(IView body)
    {
        //Get the top left and bottom right points of body in grid coordinates.
        mTopLeftX = (int) Math.max(0, (body.getXPosition() - body.getWidth() * 0.5f) * INVERSE_CELLSIZE);
        // Positions are body centres, so half the size is subtracted. Clamping happens before the
        // int cast, so anything left of or above the screen starts at cell 0.
        mTopLeftY = (int) Math.max(0, (body.getYPosition() - body.getHeight() * 0.5f) * INVERSE_CELLSIZE);
        mBottomRightX = (int) Math.min(mColumns - 1, (body.getXPosition() + body.getWidth() * 0.5f - 1) * INVERSE_CELLSIZE);
        // The -1 keeps an edge that lies exactly on a cell boundary out of the next cell: x = 100,
        // width 20 spans (90 / 35) = 2 to (109 / 35) = 3, while x = 95 spans 2 to (104 / 35) = 2.
        // If the range ends up empty, the loops add nothing. That happens when a body lies wholly
        // past the right or bottom edge, or more than one cell past the left or top edge.
        mBottomRightY = (int) Math.min(mRows - 1, (body.getYPosition() + body.getHeight() * 0.5f - 1) * INVERSE_CELLSIZE);
    }

    /**
     * Adds the specified body to the grid.
     * @param body The body to add to the grid.
     */
    @Override
    public void add(IView body)
    {
        //Get the top left and bottom right points of body in grid coordinates.
        getBodyCoords(body);

        //For every cell the body is contained within, add the body to the list for that cell.
        for (mIndexX = mTopLeftX; mIndexX <= mBottomRightX; mIndexX++)
        {
            for (mIndexY = mTopLeftY; mIndexY <= mBottomRightY; mIndexY++)
            {
                // Cells are chosen from the body's position at this moment; remove clears the body
                // from every cell, so it may move in between.
                mGrid[mIndexX][mIndexY].add(body);
            }
        }
    }

    /**
     * Removes the specified body from the grid.
     * @param body The body to remove from the grid.
     */
    @Override
    public void remove(IView body)
    {
        //Remove the body from every cell, since it may have moved since it was added.
        for (mIndexX = 0; mIndexX < mColumns; mIndexX++)
        {
            for (mIndexY = 0; mIndexY < mRows; mIndexY++)
            {
                mGrid[mIndexX][mIndexY].removeItem(body);
            }
        }
    }

    /**
     * Returns the list of objects neighbouring the specified body (within the grid cells the body overlaps).
     * @param body The body to find neighbours for.
     * @return Returns a list of objects that neighbour the specified body.
     */
    @Override
    public ListSet<IView> retrieve(IView body)
    {
        //Get the top left and bottom right points of body in grid coordinates.
        getBodyCoords(body);

        //Clear the retrieve set to have it re-populated.
        mRetrieveSet.clear();

        //For every grid cell containing the body, add its objects to the retrieve set.
        for (mIndexX = mTopLeftX; mIndexX <= mBottomRightX; mIndexX++)
        {
            for (mIndexY = mTopLeftY; mIndexY <= mBottomRightY; mIndexY++)
            {
                // A body spanning several cells appears in several lists; the set keeps one copy
                // of it.
                mRetrieveSet.addAll(mGrid[mIndexX][mIndexY]);
            }
        }

        //Ensure that we're not including the body itself in the retrieved list.
        mRetrieveSet.remove(body);

        // This is the shared mRetrieveSet, not a copy.
        return mRetrieveSet;
    }

    /**
     * Updates the cells the specified body is stored in by removing and re-adding it.
     * @param body The body to update.
     */
    @Override
    public void update(IView body)
    {
        remove(body);
        // Removal comes first, then the body is re-added at its current position and size.
        add(body);
    }
}
