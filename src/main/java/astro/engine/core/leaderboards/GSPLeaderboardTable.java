/*
 * Builds an on-screen leaderboard from game-service data in two chained callbacks. Creation shows
 * a progress spinner and asks the service for the top scores with the chosen filter.
 * onLeaderboardScoresLoaded draws fixed headers and a divider, builds a scrolling table of the
 * returned scores, then asks for the player's own score. onPlayerScore removes the spinner,
 * attaches the table panel, draws the player's row with a divider along the bottom of the screen,
 * and notifies the loaded listener. Both callbacks do nothing when no user interface was given at
 * creation.
 */
package astro.engine.core.leaderboards;

import android.graphics.Color;
import android.graphics.Typeface;

import astro.engine.components.enums.Location;
import astro.engine.core.locale.LocaleFactory;
import astro.engine.core.services.GSPLeaderboardFilter;
import astro.engine.core.services.GSPStatusCode;
import astro.engine.core.services.GlobalGSP;
import astro.engine.core.services.IGameServiceProvider;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.controls.ProgressSpinner;
import astro.engine.graphics.layouts.TableLayout;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.Outline;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.panels.ScrollingPanel;
import astro.engine.graphics.shapes.DrawableLine;
import astro.engine.graphics.text.Glyph;
import astro.engine.graphics.text.Text;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.IUserInterface;
import astro.engine.utils.extensions.CSArrayList;

import java.util.List;

public class GSPLeaderboardTable
		implements IGameServiceProvider.OnLeaderboardScoresLoadedListener,
		IGameServiceProvider.OnPlayerScoreListener
{
	//Constants
	private static final float ROW_HEIGHT_SCALE = 1.03f;


	//Data members
	private CSArrayList<ILeaderboardScore> mScores = null;            //!< A collection of the top leaderboard scores
	/**
	 * Added to the interface in initialise and removed in onPlayerScore, so it stays visible
	 * through both service calls.
	 */
	private ProgressSpinner mProgress = null;
	/**
	 * Stays null until onPlayerScore runs, and remains null if the service returns no score for
	 * the player.
	 */
	private ILeaderboardScore mPlayerScore = null;
	private IUserInterface mUserInterface = null;
	private OnLeaderboardTableLoadedListener mOnLeaderboardTableLoadedListener = null;
	/**
	 * Rebuilt on each scores callback only when at least one score arrives; otherwise it stays
	 * null, onPlayerScore skips it, and the bottom divider falls back to the full screen width.
	 */
	private ScrollingPanel mLeaderboardPanel = null;
	private IStyle mStyle = null;
	private Typeface mFont = null;
	private Glyph mGlyph = null;
	/**
	 * Passed to both the top-scores request and the player-score request, so the player's row uses
	 * the same time span as the table.
	 */
	private GSPLeaderboardFilter mFilter = GSPLeaderboardFilter.ALL_TIME;
	/**
	 * Row heights derive from this: 1.40 times it for the top-score rows and 1.0 times it for the
	 * player's row.
	 */
	private float mTextSize = 19.0f;

	private DrawableLine mTopLine = null;
	private DrawableLine mBottomLine = null;


	//Constructor
	private GSPLeaderboardTable(IUserInterface ui, GSPLeaderboardFilter filter, IStyle style, float textSize, Typeface font, Glyph glyph, OnLeaderboardTableLoadedListener onLeaderoardTableLoadedListener)
	{
		initialise(ui, filter, style, textSize, font, glyph, onLeaderoardTableLoadedListener);
	}


	//Methods
	private void initialise(IUserInterface ui, GSPLeaderboardFilter filter, IStyle style, float textSize, Typeface font, Glyph glyph, OnLeaderboardTableLoadedListener onLeaderoardTableLoadedListener)
	{
		//Don't initialise if the user interface is null
		if(ui != null)
		{
			// Both callbacks read mStyle's normal text colour, so a null style is replaced here
			// rather than stored.
			if(style == null)
			{
				style = StyleFactory.getInstance().getBlackWhiteStyle();
			}

			mUserInterface = ui;
			mStyle = style;
			mFont = font;
			mGlyph = glyph;
			mFilter = filter;
			mTextSize = textSize;
			mOnLeaderboardTableLoadedListener = onLeaderoardTableLoadedListener;

			// One of the spinner's dimensions is multiplied by the screen scale.
			mProgress = new ProgressSpinner(ScreenManager.getInstance().getScreenCentre(),
											LocaleFactory.get("Loading"),
											Location.BOTTOM,
											30.0f * ScreenManager.getInstance().getScreenScale(),
											70.0f,
											0.8f,
											StyleFactory.getInstance(5.0f, 1.0f).getWhiteBlueStyle(),
											null,
											StyleFactory.getInstance().getBlackStyle());

			//Show the progress spinner
			mUserInterface.addDrawable(mProgress);
			// Registered both as a drawable and as a control; onPlayerScore removes it from both
			// lists.
			mUserInterface.addControl(mProgress);

			//Retrieve the top leaderboard scores
			GlobalGSP.getInstance().loadLeaderboard(this, filter);
		}
	}

	public static GSPLeaderboardTable create(IUserInterface ui, GSPLeaderboardFilter filter, IStyle style, float textSize, Typeface font, Glyph glyph, OnLeaderboardTableLoadedListener onLeaderboardTableLoadedListener)
	{
		return new GSPLeaderboardTable(ui, filter, style, textSize, font, glyph, onLeaderboardTableLoadedListener);
	}

	/**
	 * Null until the scores callback runs, and may still be null or empty after it.
	 */
	public List<ILeaderboardScore> getScores()
	{
		return mScores;
	}

	public ILeaderboardScore getPlayerScore()
	{
		return mPlayerScore;
	}

	@Override
	public void onPlayerScore(GSPStatusCode status, ILeaderboardScore leaderboardScore)
	{
		// With a null interface, initialise set nothing, so every later field would be null; the
		// callback returns without doing anything.
		if(mUserInterface != null)
		{
			mPlayerScore = leaderboardScore;

			//Hide progress spinner
			if(mProgress != null)
			{
				mUserInterface.removeDrawable(mProgress);
				mUserInterface.removeControl(mProgress);
			}

			//Show leaderboard table
			if(mLeaderboardPanel != null)
			{
				// The panel is only attached here, after the player score arrives, so the top
				// table and the player's row appear together as the spinner goes away.
				mUserInterface.addControl(mLeaderboardPanel);
				mUserInterface.addDrawable(mLeaderboardPanel);
			}

			//Show the player's own score below the leaderboard (if applicable)
			if(mPlayerScore != null)
			{
				int textColour = mStyle.normal().getTextColour();
				float rowHeight = mTextSize * 1.0f;
				float screenWidth = ScreenManager.getInstance().getWidth();
				// Columns take 6%, 70% and 18% of the width, e.g. 60, 700 and 180 on a 1000-pixel
				// screen; the table starts at x = 60 * 1.03 = 61.8.
				Float[] columnLengths = new Float[] { screenWidth * 0.06f,
						screenWidth * 0.70f,
						screenWidth * 0.18f };

				//The table layout
				TableLayout table = new TableLayout(new Vector2d(columnLengths[0] * ROW_HEIGHT_SCALE, ScreenManager.getInstance().getHeight() - rowHeight * ROW_HEIGHT_SCALE),
						new String[] { LocaleFactory.get("Rank"),
								LocaleFactory.get("Name"),
								LocaleFactory.get("Score") },
						rowHeight,
						columnLengths);

				//Add the player's score
				table.addRow(new IDrawable[] { new Text("" + mPlayerScore.getRank(),
						null,
						textColour,
						mTextSize,
						mFont,
						mGlyph),
						new Text(mPlayerScore.getPlayerName(), null, textColour, mTextSize, mFont, mGlyph),
						new Text(mPlayerScore.getFormattedScore(), null, textColour, mTextSize, mFont, mGlyph) });

				//The line to separate the player's score and the leaderboards
				float lineWidth = (mLeaderboardPanel != null) ? mLeaderboardPanel.getWidth() : ScreenManager.getInstance().getWidth();
				// The divider sits 1.6 scaled rows above the bottom, e.g. textSize 19 on a
				// 1920-high screen gives 1920 - 19 * 1.03 * 1.6 = 1888.7, just above the player's
				// row at 1900.4.
				mBottomLine = new DrawableLine(new Vector2d(0, ScreenManager.getInstance().getHeight() - (rowHeight * ROW_HEIGHT_SCALE) * 1.6f),
						new Vector2d(lineWidth, ScreenManager.getInstance().getHeight() - (rowHeight * ROW_HEIGHT_SCALE) * 1.6f),
						null,
						Outline.create(Color.WHITE, 1),
						null);
				mUserInterface.addDrawable(mBottomLine);

				//Show the player's score table
				mUserInterface.addDrawable(table);
			}

			// Fires whenever an interface exists, even when the player has no score and only the
			// spinner was removed.
			if(mOnLeaderboardTableLoadedListener != null)
			{
				mOnLeaderboardTableLoadedListener.onLeaderboardTableLoaded();
			}
		}
	}

	@Override
	public void onLeaderboardScoresLoaded(GSPStatusCode status, CSArrayList<ILeaderboardScore> leaderboardScores)
	{
		if(mUserInterface != null)
		{
			// Cleared first so an empty result does not leave an earlier panel for onPlayerScore
			// to attach.
			mLeaderboardPanel = null;
			mScores = leaderboardScores;

			//No leaderboards were found
			if(mScores == null ||
					mScores.size() == 0)
			{
				// The player score is still requested with no top scores, because only
				// onPlayerScore removes the spinner and notifies the listener.
				GlobalGSP.getInstance().getPlayerScore(this, mFilter);

				return;
			}

			int textColour = mStyle.normal().getTextColour();
			float rowHeight = mTextSize * 1.40f;
			// Ten scores with textSize 19 give rows of 26.6 and a height of 266; the panel is made
			// 1.06 times that, 281.96.
			float panelHeight = mScores.size() * rowHeight;
			float screenWidth = ScreenManager.getInstance().getWidth();
			Float[] columnLengths = new Float[] { screenWidth * 0.06f,
					screenWidth * 0.70f,
					screenWidth * 0.18f };

			mLeaderboardPanel = new ScrollingPanel(null,
					ScreenManager.getInstance().getWidth(),
					panelHeight * 1.06f,
					false,
					true);
			// The viewport leaves three scaled rows of screen height outside the scroll area, e.g.
			// 26.6 * 1.03 * 3 = 82.2, for the headers and divider at the top and the player's row
			// at the bottom.
			mLeaderboardPanel.setViewport(ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight() - (rowHeight * ROW_HEIGHT_SCALE) * 3f);

			//The table headers
			TableLayout tableHeaders = new TableLayout(new Vector2d(columnLengths[0] * ROW_HEIGHT_SCALE, rowHeight * ROW_HEIGHT_SCALE),
					new String[] { LocaleFactory.get("Rank"),
							LocaleFactory.get("Name"),
							LocaleFactory.get("Score") },
					rowHeight,
					columnLengths);

			//Add the table headers
			tableHeaders.addRow(new IDrawable[] { new Text(LocaleFactory.get("Rank"), null, textColour, mTextSize * ROW_HEIGHT_SCALE, mFont, mGlyph),
					new Text(LocaleFactory.get("Name"), null, textColour, mTextSize * ROW_HEIGHT_SCALE, mFont, mGlyph),
					new Text(LocaleFactory.get("Score"), null, textColour, mTextSize * ROW_HEIGHT_SCALE, mFont, mGlyph) });

			//The line to separate the headers and the leaderboards
			mTopLine = new DrawableLine(new Vector2d(0, (rowHeight * ROW_HEIGHT_SCALE) * 1.5f),
					new Vector2d(mLeaderboardPanel.getWidth(), (rowHeight * ROW_HEIGHT_SCALE) * 1.5f),
					null,
					Outline.create(Color.WHITE, 1),
					null);
			// The divider and headers are added to the interface itself, not the scrolling panel;
			// the headers sit at one scaled row, the divider at 1.5 and the score table at 2, e.g.
			// 27.4, 41.1 and 54.8.
			mUserInterface.addDrawable(mTopLine);

			//Show the table headers
			mUserInterface.addDrawable(tableHeaders);

			//The table layout
			TableLayout table = new TableLayout(new Vector2d(columnLengths[0] * ROW_HEIGHT_SCALE, rowHeight * ROW_HEIGHT_SCALE * 2f),
					new String[] { LocaleFactory.get("Rank"),
							LocaleFactory.get("Name"),
							LocaleFactory.get("Score") },
					rowHeight,
					columnLengths);

			//Add the top leaderboards
			for(int i = 0; i < mScores.size(); i++)
			{
				// One row per returned score in list order; the rank is turned into text by string
				// concatenation.
				table.addRow(new IDrawable[] { new Text("" + mScores.get(i).getRank(), null, textColour, mTextSize, mFont, mGlyph),
						new Text(mScores.get(i).getPlayerName(), null, textColour, mTextSize, mFont, mGlyph),
						new Text(mScores.get(i).getFormattedScore(), null, textColour, mTextSize, mFont, mGlyph) });
			}

			//Add the table to the leaderboard panel
			mLeaderboardPanel.setLayout(table);

			// Chains to the player's score; onPlayerScore finishes the display.
			GlobalGSP.getInstance().getPlayerScore(this, mFilter);
		}
	}



	/**
	 * Called once onPlayerScore has finished updating the interface.
	 */
	public interface OnLeaderboardTableLoadedListener
	{
		void onLeaderboardTableLoaded();
	}
}
