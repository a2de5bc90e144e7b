/*
 * Draws a toggle button that starts a user sign-in when the player is signed out and signs out
 * when signed in. Signed out, it renders the normal button image with no text. Signed in, it
 * renders only text built from the player name, the stored leaderboard score and the sign-out
 * label, and its click area becomes a box sized from that text. A button built without a provider
 * stays disabled until a draw finds one in GlobalGSP.
 */
package astro.engine.core.services;

import android.graphics.Canvas;

import astro.engine.core.leaderboards.GSPLeaderboardManager;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.IControl;
import astro.engine.graphics.controls.ImageButton;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.physics.bounds.BoundingAABB;
import astro.engine.physics.bounds.IBoundingVolume;
import astro.engine.utils.extensions.CSString;

public class SignInOutButton extends ImageButton implements IControl.OnClickListener {
	
	private final static String TAG = "SignInOutButton";
	private IGameServiceProvider mGameServiceProvider = null;
	private String mSignOutText = "";
	private boolean mShowScore = false;
	private boolean mShowName = false;
	private String mScoreText = "";
	private String mScoreUnit = "";
	private String mMainText = "";
	private BoundingAABB mSignedInBound = null;
	
	public SignInOutButton(Vector2d position, Vector2d textPosition, String signOutText, String scoreText, String scoreUnit, boolean showScore, boolean showName, IGameServiceProvider gameServiceProvider, int normalTextureId) {
		super(position, "", normalTextureId);
		initialise(gameServiceProvider, textPosition, signOutText, scoreText, scoreUnit, showScore, showName);
	}
	
	public SignInOutButton(Vector2d position, Vector2d textPosition, String signOutText, String scoreText, String scoreUnit, boolean showScore, boolean showName, IGameServiceProvider gameServiceProvider, int normalTextureId, int hoverTextureId) {
		super(position, "", normalTextureId, hoverTextureId);
		initialise(gameServiceProvider, textPosition, signOutText, scoreText, scoreUnit, showScore, showName);
	}
	
	private void initialise(IGameServiceProvider gameServiceProvider, Vector2d textPosition, String signOutText, String scoreText, String scoreUnit, boolean showScore, boolean showName) {
		mGameServiceProvider = gameServiceProvider;
		// Disabled without a provider. draw re-enables it once it adopts the global provider.
		setEnabled(mGameServiceProvider != null);
		mShowScore = showScore;
		mShowName = showName;
		// The ": " separator is added only for a non-empty label, so an empty label leaves no
		// stray colon.
		if(!CSString.isNullOrEmpty(scoreText)) mScoreText = scoreText + ": ";
		mScoreUnit = scoreUnit;
		mSignOutText = signOutText;
		if(textPosition == null) {
			// With no explicit position, the text moves left by 40% of the width, for example 80
			// units on a 200-wide button.
			setTextPosition(getTextPosition().subScalar(getWidth()*0.4f, 0));
		} else {
			setTextPosition(textPosition);
		}
		setTextLineSplit("\n");
		setCentreTextHorizontally(false);
		setCentreTextVertically(false);
		// Anchor of the signed-in click box, offset 65% across and 46% down from the button
		// position. It starts at zero size and is sized on each getBoundingVolume call.
		Vector2d pos = getPosition().addScalar(getWidth() * 0.65f, getHeight() * 0.46f);
		mSignedInBound = new BoundingAABB(pos, 0, 0);
		setOnClickListener(this);
	}
	
	@Override
	public IBoundingVolume getBoundingVolume(int index) {
		if(mGameServiceProvider == null) return null;
		if(!mGameServiceProvider.isSignedIn(false)) return super.getBoundingVolume(index);
		mSignedInBound.setHeight(getTextHeight() * 1.5f);
		mSignedInBound.setWidth(getTextWidths()[0] * 2.1f);
		return mSignedInBound;
	}

	@Override
	public void onClick(IControl src, EventPointerArgs pointer) {
		if(mGameServiceProvider == null) return;
		if(!mGameServiceProvider.isSignedIn(false)) {
			LogCat.ilog(TAG, "Signing in");
			mGameServiceProvider.beginUserInitiatedSignIn();
		} else {
			LogCat.ilog(TAG, "Signing out");
			mGameServiceProvider.signOut();
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		if(!isVisible()) return;
		// A button without a provider adopts the global provider on its first draw.
		if(mGameServiceProvider == null && GlobalGSP.getInstance().getGSP() == null) return;
		if(mGameServiceProvider == null) {
			mGameServiceProvider = GlobalGSP.getInstance().getGSP();
			setEnabled(true);
		}
		if(!mGameServiceProvider.isSignedIn(false)) {
			setText("");
			super.draw(canvas);
		} else {
			// Rebuilt on every frame. With name and score shown, label "Best", score "120", unit "
			// pts" and sign-out "Sign out", the result is the user name, a newline, "Best: 120
			// pts", a blank line and "Sign out".
			mMainText = "";
			if(mShowName) mMainText += mGameServiceProvider.getUser();
			if(mShowScore) {
				if(mShowName) mMainText += "\n";
				mMainText += mScoreText + GSPLeaderboardManager.getInstance().getFormattedScore() + mScoreUnit;
			}
			if(!CSString.isNullOrEmpty(mSignOutText) && !CSString.isNullOrEmpty(mMainText)) mMainText += "\n\n";
			mMainText += mSignOutText;
			setText(mMainText);			
			drawText(canvas);
		}
		
	}
}
