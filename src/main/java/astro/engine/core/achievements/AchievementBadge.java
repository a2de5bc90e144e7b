/*
 * Draws one achievement as a clickable rounded card. The icon sits at the side, with title and
 * description beside it, and incomplete incremental achievements get a progress bar. Incomplete
 * achievements use alpha 150, hidden ones are not drawn, and a click opens a dialog with the name
 * and description. Child parts are built at the origin and placed relative to the badge position
 * in setPosition.
 */
package astro.engine.core.achievements;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import astro.engine.components.Size;
import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.Direction;
import astro.engine.components.enums.Location;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.Control;
import astro.engine.graphics.controls.IControl;
import astro.engine.graphics.controls.ProgressBar;
import astro.engine.graphics.dialogs.AlertDialog;
import astro.engine.graphics.dialogs.DialogButton;
import astro.engine.graphics.dialogs.DialogTheme;
import astro.engine.graphics.dialogs.IDialog;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.Paints;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.graphics.text.Glyph;
import astro.engine.graphics.text.Text;
import astro.engine.graphics.textures.BitmapHelper;
import astro.engine.graphics.textures.Texture;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.physics.bounds.BoundingAABB;
import astro.engine.screens.ScreenManager;

public class AchievementBadge extends Control implements IControl.OnClickListener {
	private IAchievement mAchievement = null;
	private Vector2d mIconPosition = null;
	private DrawableRoundBox mBackground = null;
	private Text mTitle = null;
	private Text mDescription = null;
	private BitmapDrawable mIcon = null;
	private ProgressBar mProgressBar = null;

	public AchievementBadge(Vector2d position, IAchievement achievement, float width, float height, IStyle style, Typeface titleFont,
			Typeface descFont, Glyph titleGlyph, Glyph descGlyph) {
		super(position, width, height);
		initialise(position, achievement, width, height, style, titleFont, descFont, titleGlyph, descGlyph);
	}

	private void initialise(Vector2d position, IAchievement achievement, float width, float height, IStyle style, Typeface titleFont,
			Typeface descFont, Glyph titleGlyph, Glyph descGlyph) {
		// Multiplication Scale.
		float scale = ScreenManager.getInstance().getScreenScale();
		// Corner radius is 10 times the screen scale, e.g. 20 at scale 2.
		float roundCorners = 10 * scale;

		Paints paint = style.normal();
		mBackground = new DrawableRoundBox(position, width, height, roundCorners, roundCorners,
				paint.getFill(), paint.getOutline(), paint.getBlur());
		setBoundingVolume(new BoundingAABB(position, width, height));
		setOnClickListener(this);

		// With a null achievement, only the background, bounds and click listener are set up, and
		// the other parts stay null.
		if (achievement != null) {
			mAchievement = achievement;
			Texture badge = achievement.getImage();

			// The icon is sized to 90% of the badge height, e.g. 90 by 90 for a badge 100 high.
			// The texture from getImage is rescaled only when its whole-number height differs from
			// that target.
			float targetIconSize = height * 0.9f;
			if (((int) badge.getHeight()) != ((int) targetIconSize))
				badge.scale(new Size(targetIconSize, targetIconSize));
			
			mIcon = badge.getBitmapDrawable(); 
			mTitle = new Text(achievement.getName(), Vector2d.zeros(), paint.getTextColour(), 21.0f * scale, titleFont, titleGlyph);
			mDescription = new Text(achievement.getDescription(), Vector2d.zeros(), paint.getTextColour(), 17.5f * scale, descFont, descGlyph);
			mDescription.setLineSplit("\n");

			// Only incremental achievements that are not completed get a progress bar. It is
			// labelled with the progress string and filled from the fraction that
			// getPercentageProgress returns.
			if ((achievement.getType() == AchievementType.INCREMENTAL) && !achievement.isCompleted()) {
				mProgressBar = new ProgressBar(Vector2d.zeros(), achievement.getProgressString(), Location.CENTRE, Direction.RIGHT, width * 0.98f,
						height * 0.13f, null);
				mProgressBar.setTextFont(descFont);
				mProgressBar.setTextGlyph(descGlyph);
				mProgressBar.setCurrentProgress(achievement.getPercentageProgress());
			}

			// This runs after all parts exist, so the override below passes the alpha on to each
			// of them.
			if (!achievement.isCompleted())
				setAlpha(150);

			// Re-applies the current position so the parts built at the origin are moved into
			// place.
			setPosition(getPosition());
		}
	}

	public void setLineSplit(String split) {
		mDescription.setLineSplit(split);
	}

	public IAchievement getAchievement() {
		return mAchievement;
	}

	public void setPosition(Vector2d position) {
		setPosition(position.X, position.Y);
	}

	public void setPosition(float x, float y) {
		super.setPosition(x, y);

		mBackground.setPosition(getPosition());
		float height = mBackground.getHeight();
		float width = mBackground.getWidth();

		// The icon is offset by half the width less half the height, e.g. 150 for width 400 and
		// height 100.
		if (mIcon != null)
			mIconPosition = BitmapHelper.setPositionWithOffset(mIcon, getPosition().subScalar(width * 0.5f - 0.5f * height, 0));
		// Title and description are offset by 0.48 of the height, with the x term negated relative
		// to the icon's offset. The title's y offset uses its own height.
		if (mTitle != null)
			mTitle.setPosition(getPosition().subScalar(height * -(0.48f), (height * 0.55f) - mTitle.getHeight()));
		if (mDescription != null)
			mDescription.setPosition(getPosition().subScalar(height * -(0.48f), -(height * 0.12f)));
		// The progress bar sits 0.6 of the height along y from the badge position, e.g. 60 for a
		// badge 100 high.
		if (mProgressBar != null)
			mProgressBar.setPosition(getPosition().addScalar(0, height * 0.6f));
	}

	@Override
	public void setAlpha(int alpha) {
		super.setAlpha(alpha);

		// Reads the alpha back from the base class, so the children get the value it stored rather
		// than the argument.
		int currentAlpha = getAlpha();
		mBackground.setAlpha(currentAlpha);
		if (mTitle != null)
			mTitle.setAlpha(currentAlpha);
		if (mDescription != null)
			mDescription.setAlpha(currentAlpha);
		if (mProgressBar != null)
			mProgressBar.setAlpha(currentAlpha);
		if (mIcon != null)
			mIcon.setAlpha(currentAlpha);
	}

	@Override
	public void onClick(IControl src, EventPointerArgs args) {
		AlertDialog dialog = new AlertDialog(GlobalContext.getInstance().getContext(), mAchievement.getName(),
				mAchievement.getDescription(), true, DialogTheme.HOLO_DARK);
		dialog.setPositiveButton();
		dialog.setOnClickListener(new IDialog.OnClickListener() {
			@Override
			public void onClick(IDialog src, DialogButton button, int index) {
				src.close();
			}
		});
		dialog.create();
		dialog.show();
	}

	@Override
	public void draw(Canvas canvas) {
		if (!mAchievement.isHidden()) {
			// The progress bar is drawn before the background, so the box is painted over any area
			// they share.
			if (mProgressBar != null)
				mProgressBar.draw(canvas);

			mBackground.draw(canvas);

			if (mIcon != null)
				BitmapHelper.draw(canvas, mIcon, mIconPosition);
			if (mTitle != null)
				mTitle.draw(canvas);
			if (mDescription != null)
				mDescription.draw(canvas);
		}
	}
}
