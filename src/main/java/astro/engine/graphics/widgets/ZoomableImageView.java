package astro.engine.graphics.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that is given its picture as a bitmap; a null bitmap clears it.
 */
public class ZoomableImageView extends ImageView
{
    public ZoomableImageView(Context context)
    {
        super(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap)
    {
        setImageBitmap(bitmap);
    }
}
