/*
 * Contract for a stage that a surface drives. The surface calls load once with the resources and
 * screen size. After that it calls update, then draw followed by drawUI, so the UI paints over the
 * scene. The touch, accelerometer, pause and resume methods are hooks for input and the app
 * lifecycle.
 */
package astro.engine.components.stages;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.hardware.SensorEvent;
import android.view.MotionEvent;

import astro.engine.components.Size;
import astro.engine.core.time.GameTime;

public interface IStage {
	public void load( Resources resources, Size screenSize );
	public void update( GameTime gameTime );
	public void draw( Canvas canvas );
	public void drawUI( Canvas canvas );
	public boolean handleTouchInput( MotionEvent event );
	public void handleAccelInput( SensorEvent event );
	public void pause();
	public void resume();
}
