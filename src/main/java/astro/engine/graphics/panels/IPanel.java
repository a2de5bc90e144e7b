/*
 * Declares a control that holds two ordered collections, plain drawables and child controls, and
 * routes Android touch, key and joystick input and UI-thread view changes through itself. In
 * Panel, each added item gets the container as its parent.
 */
package astro.engine.graphics.panels;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import astro.engine.graphics.IDrawable;
import astro.engine.graphics.controls.IControl;

import java.util.List;

public interface IPanel extends IControl
{	
	int size();
	
	void clear();
	
	void addDrawable(IDrawable drawable);
	
	void addDrawables(IDrawable... drawables);
	
	void removeDrawable(IDrawable drawable);
	
	void addControl(IControl control);
	
	void addControls(IControl... control);
	
	void removeControl(IControl control);
	
	void addDrawableControl(IControl control);
	
	List<IControl> getControls();
	
	List<IDrawable> getDrawables();
	
	IDrawable getDrawable(int index);
	
	int getDrawablesSize();
	
	IControl getControl(int index);
	
	int getControlsSize();
	
	void runOnUIThread(Runnable action);
	
	void addViewOnUIThread(View view);
	
	void removeViewOnUIThread(View view);
	
	/**
	 * In Panel, multitouchable false drops events whose action index is above zero, and seeThrough
	 * lets a touch go on to controls below one that handled it.
	 */
	boolean onTouchEvent(MotionEvent event, boolean multitouchable, boolean seeThrough);
	
	boolean onKeyDown(int keyCode, KeyEvent event);
	
	boolean onKeyUp(int keyCode, KeyEvent event);
	
	boolean onKeyLongPress(int keyCode, KeyEvent event);
	
	boolean onGenericMotionEvent(MotionEvent event);
}
