package astro.engine.graphics.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that is given its picture as a bitmap; a null bitmap clears it. A two-finger pinch
 * zooms the picture in and out about the fingers' focus.
 */
public class ZoomableImageView extends ImageView
{
    private ScaleGestureDetector mScaleDetector = null;

    public ZoomableImageView(Context context)
    {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
        {
            @Override
            public boolean onScale(ScaleGestureDetector detector)
            {
                // Starts from the matrix the picture is drawn with, so the first pinch keeps its fit.
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setBitmap(Bitmap bitmap)
    {
        setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return mScaleDetector.onTouchEvent(event);
    }
}
