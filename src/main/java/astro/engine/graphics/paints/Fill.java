/*
 * Builds filled Android paints from a colour, an anti-alias flag and an optional shader, and
 * copies them through the copy constructor, clone, set and the static create helpers. Every path
 * ends in initialise, which forces the fill style, so a Fill never switches to stroking through
 * these methods.
 */
package astro.engine.graphics.paints;

import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;

//*****************************************************************************
/**
 * A fixed set of methods used for instantiating and cloning fill paints.
 * 
 */
public class Fill extends Paint {

    //**************************************************
    // Constructors.
    //**************************************************

    public Fill() {
        super();
        initialise(Color.WHITE, true);
    }

    public Fill(int colour) {
        initialise(colour, true);
    }

    public Fill(int colour, boolean antiAlias) {
        initialise(colour, antiAlias);
    }

    /**
     * Copies colour, anti-aliasing and the shader reference, so the same shader object ends up on
     * both paints.
     */
    public Fill(Fill paint) {
        initialise(paint.getColor(), paint.isAntiAlias());
        setShader(paint.getShader());
    }

    /**
     * Starts from a white, anti-aliased fill before the shader is attached.
     */
    public Fill(BitmapShader shader) {
        initialise(Color.WHITE, true);
        setShader(shader);
    }

    //**************************************************
    // Overriden methods
    //**************************************************

    @Override
    public Fill clone() {
        return new Fill(this);
    }

    //**************************************************
    // Public methods
    //**************************************************

    public void set(Fill paint) {
        // A null source leaves this paint unchanged rather than throwing.
        if (null != paint) {
            initialise(paint.getColor(), paint.isAntiAlias());
            setShader(paint.getShader());
        }
    }

    //**************************************************
    // Private methods
    //**************************************************

    private void initialise(int colour, boolean antiAlias) {
        setStyle(Style.FILL);
        setColor(colour);
        setAntiAlias(antiAlias);
    }

    //**************************************************
    // Static methods
    //**************************************************

    public static Fill create(int colour) {
        return new Fill(colour);
    }

    public static Fill create(Fill paint) {
        // Returns null for a null source; otherwise a separate Fill built through the copy
        // constructor.
        return (null == paint) ? null : paint.clone();
    }
}
