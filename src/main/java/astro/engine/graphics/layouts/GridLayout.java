/*
 * Positions drawables at the centers of a fixed grid of equal cells that spans width by height and
 * is centered on the layout's own position. The constructor fixes the cell size once. add places
 * each drawable at its cell center when it is added. Later moves of the layout shift every placed
 * drawable and the background by the same offset rather than recomputing the centers. draw paints
 * the background first and then the cells, so the cells appear over it.
 */
package astro.engine.graphics.layouts;

import android.graphics.Canvas;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.screens.ScreenManager;
import astro.engine.utils.extensions.CSString;

import java.lang.reflect.Array;

public class GridLayout extends Drawable implements ILayout 
{
	// Private Properties
	private IDrawable[][] mDrawables = null;
	private int mColumns = 1, mRows = 1;
	
	private float mHeight = 0, mWitdh = 0;
	private float mCellHeight = 0, mCellWidth = 0;
	
	private DrawableRoundBox mBackground = null;
	
	// Constructors
	public GridLayout(Vector2d position, int columns, int rows, float width, float height)
	{
		// Zero values are rejected before the cell size is computed, because height / rows with
		// zero rows would give an infinite cell size.
		if (columns == 0 || rows == 0 || width == 0 || height == 0)
		{
			throw new RuntimeException("Parameters passed MUST be greater than 0");
		}
		
		super.setPosition(position);
		
		// The array is indexed [column][row], and add, getDrawable and both loops use that same
		// order.
		mDrawables = (IDrawable[][])Array.newInstance(IDrawable.class, new int[]{columns, rows});
		mColumns = columns;
		mRows = rows;
		mHeight = height;
		mWitdh = width;
		// Example: a width of 300 with 3 columns gives cells 100 wide.
		mCellHeight = height / rows;
		mCellWidth = width / columns;
	}
	
	// Exposed Methods
	
	public void add(IDrawable drawable, int column, int row)
	{
		if (drawable != null)
		{
			// An occupied cell throws instead of being replaced. A null drawable is ignored, and a
			// column or row outside the array throws ArrayIndexOutOfBoundsException.
			if (mDrawables[column][row] != null)
			{
				throw new RuntimeException(CSString.format("Cell ({0}, {1}) already occupied", column, row));
			}
			
			mDrawables[column][row] = drawable;
			// The cell center is the grid's left edge (center minus half the width) plus (column +
			// 0.5) cell widths, the same formula as getPositionOf. Example: x 200, width 300, 3
			// columns gives a left edge of 50, so column 0 sits at 100 and column 2 at 300.
			Vector2d pos = new Vector2d(this.getXPosition() - (mWitdh * 0.5f) + (column + 1 - 0.5f)  * mCellWidth,
					this.getYPosition() - (mHeight * 0.5f) + (row + 1 - 0.5f)  * mCellHeight);
			drawable.setPosition(pos);
		}
	}
	
	@Override
	public void setPosition(Vector2d position)
	{
		setPosition(position.X, position.Y);
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		// The offset is taken before super.setPosition changes the current position. Children are
		// moved by this offset, so a child that was repositioned on its own keeps its displacement
		// from its cell center.
		float xDiff = x - getXPosition();
		float yDiff = y - getYPosition();
		
		super.setPosition(x, y);
		
		for(int i=0; i < mColumns; i++)
		{
			for(int j=0; j < mRows; j++)
			{
				IDrawable drawable = mDrawables[i][j];
				
				if (drawable != null)
				{
					drawable.setPosition(
							drawable.getXPosition() + xDiff, 
							drawable.getYPosition() + yDiff);
				}
			}
		}
		
		if (mBackground != null) 
		{
			mBackground.setPosition(mBackground.getXPosition() + xDiff, mBackground.getYPosition() + yDiff);
		}
	}
	
	@Override
	public float getHeight()
	{
		return mHeight;
	}
	
	@Override
	public float getWidth()
	{
		return mWitdh;
	}
	
	public float getCellHeight()
	{
		return mCellHeight;
	}
	
	public float getCellWidth()
	{
		return mCellWidth;
	}
	
	public int size()
	{
		return mColumns * mRows;
	}
	
	public int getNumberOfColumns()
	{
		return mColumns;
	}
	
	public int getNumberOfRows()
	{
		return mRows;
	}
	
	/**
	 * Computes the cell center from the current position whether or not the cell holds a drawable,
	 * with no bounds check on column or row.
	 */
	public Vector2d getPositionOf(int column, int row)
	{
		return new Vector2d(this.getXPosition() - (mWitdh * 0.5f) + (column + 1 - 0.5f)  * mCellWidth,
							this.getYPosition() - (mHeight * 0.5f) + (row + 1 - 0.5f)  * mCellHeight);
	}
	
	public IDrawable getDrawable(int column, int row)
	{
		return mDrawables[column][row];
	}
	
	public void setBackground(Vector2d position, float width, float height, IStyle style) 
	{
		IStyle defaultStyle = null;
		if (style == null)
		{
			defaultStyle = StyleFactory.getInstance().getBlackWhiteStyle();
		}
		else { defaultStyle = style; }
			
		
		// The background is placed at the given position, not at the grid's. Later grid moves
		// shift it by the same offset as the cells, and its corner radii scale with the screen
		// scale.
		mBackground = new DrawableRoundBox(position, width, height, 
									10 * ScreenManager.getInstance().getScreenScale(), 
									10 * ScreenManager.getInstance().getScreenScale(), 
									defaultStyle.normal().getFill(), 
									defaultStyle.normal().getOutline(), 
									defaultStyle.normal().getBlur());
		
		mBackground.setAlpha(150);
	}
	
	@Override
	public void toggle(float top, float left, float bottom, float right) 
	{
		// The grid does not toggle its cells.
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		if (mBackground != null)
		{
			mBackground.draw(canvas);
		}
		
		for (int i=0; i<mColumns; i++)
		{
			for (int j=0; j<mRows; j++)
			{
				if (mDrawables[i][j] != null)
				{
					mDrawables[i][j].draw(canvas);
				}
			}
		}
	}
	
}
