/*
 * Infers soft-keyboard visibility for a relative layout and reports changes to one optional
 * listener. A shrink in height seen during measurement marks the keyboard as shown. A back key
 * seen before the input method handles it marks it as hidden. The shared flag makes each
 * transition fire once until the opposite one resets it.
 */
package astro.engine.graphics.widgets.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class SoftKeyboardLayout extends RelativeLayout 
{
	/**
	 * Set only by onMeasure and cleared only by the back key, so it gates both callbacks.
	 */
	private boolean mIsKeyboardShown = false;
	private OnSoftKeyboardVisibilityChangeListener mListener = null;
	
	public SoftKeyboardLayout(Context context) 
	{ 
		super(context);
	}

	public SoftKeyboardLayout(Context context, AttributeSet attrs) 
	{ 
		super(context, attrs); 
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) 
	{
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mIsKeyboardShown) 
		{
			mIsKeyboardShown = false;
			if (mListener != null)
			{
				mListener.onSoftKeyboardHide();
			}
	    }
	    return super.dispatchKeyEventPreIme(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
		int actualHeight = getHeight();

		if (actualHeight > proposedheight && mIsKeyboardShown == false) 
		{
			mIsKeyboardShown = true;
			if (mListener != null)
			{
				mListener.onSoftKeyboardShow();
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setOnSoftKeyboardVisibilityChangeListener(OnSoftKeyboardVisibilityChangeListener listener) 
	{
		mListener = listener;
	}

	public interface OnSoftKeyboardVisibilityChangeListener 
	{
		public void onSoftKeyboardShow();
		public void onSoftKeyboardHide();
	}
}
