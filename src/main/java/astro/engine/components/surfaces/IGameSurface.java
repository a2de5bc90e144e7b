/*
 * Surface contract implemented by GameScreenSurface and GameSurface. It covers readiness checks,
 * loading, per-frame update and draw, thread shutdown and screenshots, plus a listener that their
 * load methods call once content has loaded.
 */
package astro.engine.components.surfaces;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import astro.engine.core.time.GameTime;

public interface IGameSurface {
	public void stopThreads();
	public boolean isSurfaceCreated();
	public boolean isContentLoaded();
	public void load();
	public void update( GameTime gameTime );
	public void draw( Canvas canvas );
	public Bitmap getScreenshot();
	public static interface OnSurfaceLoadedListener {
		public void onSurfaceLoaded();
	}
}
