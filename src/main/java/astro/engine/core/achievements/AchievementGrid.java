/*
 * Builds a scrolling grid of achievement badges and adds it to the given user interface, using
 * every non-hidden achievement whether completed or not. Item sizes, the panel's total height and
 * its visible height all come from the screen size, the achievement count and the column count.
 * The panel is added to the interface as both a control and a drawable, and a grid layout is
 * attached to it. Each achievement is wrapped in a badge and placed by index. The factory methods
 * differ only in whether fonts, glyphs or neither are passed on.
 */
package astro.engine.core.achievements;

import android.graphics.Typeface;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.layouts.GridLayout;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.panels.ScrollingPanel;
import astro.engine.graphics.text.Glyph;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.IUserInterface;
import astro.engine.utils.extensions.CSArrayList;

import java.util.List;

public class AchievementGrid
{
	/**
	 * Holds the list read during construction; getAchievements returns it even when nothing was
	 * drawn.
	 */
	private CSArrayList<IAchievement> mAchievements = null;
	
	private AchievementGrid(IUserInterface ui, int columns, IStyle style, Typeface textFont, Typeface titleFont, Glyph textGlyph, Glyph titleGlyph)
	{
		initialise(ui, columns, style, textFont, titleFont, textGlyph, titleGlyph);
	}
	
	private void initialise(IUserInterface ui, int columns, IStyle style, Typeface textFont, Typeface titleFont, Glyph textGlyph, Glyph titleGlyph)
	{
		// With all three flags false, getList skips hidden entries and returns every other
		// achievement, completed or not.
		mAchievements = AchievementsManager.getInstance().getList(false, false, false);
		// An empty list or a non-positive column count adds nothing to the interface, and it also
		// keeps the later divisions by columns from dividing by zero.
		if(mAchievements == null || mAchievements.size() == 0 || columns <= 0)
		{
			return;
		}
						
		if(style == null)
		{
			style = StyleFactory.getInstance().getBlackWhiteStyle();
		}
										
		// With 2 columns, each item is 0.45 of the screen width and 0.075 * 3 = 0.225 of the
		// screen height.
		float itemWidth = ScreenManager.getInstance().getWidth() * (0.9f / columns);
		float itemHeight = ScreenManager.getInstance().getHeight() * (0.075f * (columns + 1));
		float totalPanelWidth = ScreenManager.getInstance().getWidth();
		// The total height grows with the item count. For example, 4 achievements in 2 columns
		// give 5 * 0.34 = 1.7 screen heights.
		float totalPanelHeight = ScreenManager.getInstance().getHeight() * (((float)(mAchievements.size() + 1) * (0.17f * columns)));
		
		// The visible panel height is the total height scaled by 0.85 / columns, so with 2 columns
		// it is 0.425 of the total height.
		float panelActiveScreenPercentage = 0.85f / columns;
		float panelHeightPercentageMultiplier = 1.0f / columns;
		
		ScrollingPanel scrollingPanel = new ScrollingPanel(null, totalPanelWidth, totalPanelHeight * panelActiveScreenPercentage, false, true);
		ui.addControl(scrollingPanel);
		ui.addDrawable(scrollingPanel);
	
		// Row count is size / columns rounded up. For example, 5 achievements in 2 columns give 3
		// rows, which leaves room for an odd last item.
		GridLayout gridLayout = new GridLayout(new Vector2d(ScreenManager.getInstance().getScreenCentre().X, (totalPanelHeight * panelHeightPercentageMultiplier) * 0.5f), columns, (mAchievements.size() + columns - 1) / columns, totalPanelWidth, totalPanelHeight * panelHeightPercentageMultiplier);
		scrollingPanel.setLayout(gridLayout);
		
		for(int i = 0; i < mAchievements.size(); i++)
		{
			AchievementBadge achievement = new AchievementBadge(null, mAchievements.get(i), itemWidth, itemHeight, style, titleFont, textFont, titleGlyph, textGlyph);
			achievement.setLineSplit("###");
			// The column is the index modulo columns, and the row is the index times 1/columns,
			// truncated. For example, i = 5 with 2 columns goes to column 1, row 2.
			gridLayout.add(achievement, i % columns, (int)(((float)i * ((1.0f / columns)))));
		}
	}
	
	public static AchievementGrid create(IUserInterface ui, int columns, IStyle style, Glyph textGlyph, Glyph titleGlyph)
	{
		return new AchievementGrid(ui, columns, style, null, null, textGlyph, titleGlyph);
	}
	
	public static AchievementGrid create(IUserInterface ui, int columns, IStyle style, Typeface textFont, Typeface titleFont)
	{
		return new AchievementGrid(ui, columns, style, textFont, titleFont, null, null);
	}
	
	public static AchievementGrid create(IUserInterface ui, int columns, IStyle style)
	{
		return new AchievementGrid(ui, columns, style, null, null, null, null);
	}
		
	public List<IAchievement> getAchievements()
	{
		return this.mAchievements;
	}
}
