/*
 * Composes a caption label above an editable textbox inside a RelativeLayout, building both
 * children in code and applying layout attributes to them by hand. Setup picks a single- or
 * multi-line textbox from the multiline attribute and adds it, then adds the label and links the
 * two with relative rules. Text changes, highlighting and listeners are forwarded to the inner
 * textbox, and the children's saved state is nested under this view's id.
 */
package astro.engine.graphics.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.RelativeLayout;

import astro.engine.components.ContentManager;
import astro.engine.graphics.widgets.helpers.AttributeSetHelper;
import astro.engine.utils.extensions.CSString;

public class LabelledTextbox extends RelativeLayout
{
    private static final String STATES = "states";

    private boolean mIsMultiline = false;
    private Textbox mTextbox = null;
    private Label mLabel = null;
    
    public LabelledTextbox(Context context)
    {
        super(context);

        initialise(null);
    }

    public LabelledTextbox(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initialise(attrs);
    }

    public LabelledTextbox(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initialise(attrs);
    }

    /**
     * Textbox and Label are created with the context only, so XML attributes reach them only
     * through the reads below; without attrs both children wrap their content and keep their
     * defaults.
     */
    private void initialise(AttributeSet attrs)
    {
        Context context = this.getContext();

        if (attrs != null)
        {
            mIsMultiline = AttributeSetHelper.getBoolValue(attrs, "multiline");
        }

        if (mIsMultiline == true)
        {
            mTextbox = new MultiTextbox(context);
        }
        else
        {
            mTextbox = new Textbox(context);
        }

        // Set the ID of the textbox.
        mTextbox.setId(99499);

        // Parse any attributes.
        if (attrs != null)
        {
            // The outer layout_width and layout_height values are reused to size the textbox,
            // while the label always wraps its content.
            mTextbox.setLayoutParams(new RelativeLayout.LayoutParams(WidgetSize.parse(AttributeSetHelper.getDipValue(attrs, "layout_width")), 
                    WidgetSize.parse(AttributeSetHelper.getDipValue(attrs, "layout_height"))));
        }
        else
        {
            mTextbox.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        if (attrs != null)
        {
            String _bgDrawable = AttributeSetHelper.getStringValue(attrs, "backgroundDrawable");
            if (CSString.isNullOrEmpty(_bgDrawable) == false) { mTextbox.setBackgroundResource(ContentManager.getResId("drawable", _bgDrawable, this.getContext())); }

            String _placeholder = AttributeSetHelper.getStringValue(attrs, "placeholder");
            if (CSString.isNullOrEmpty(_placeholder) == false) { mTextbox.setPlaceholder(_placeholder); }

            // For placeholder colour, text size and input type, a value of 0 counts as not given,
            // so 0 itself is never applied.
            int _placeholderColour = AttributeSetHelper.getIntValue(attrs, "placeholderColour");
            if (_placeholderColour != 0) { mTextbox.setPlaceholderColour(_placeholderColour); }

            float _textSize = AttributeSetHelper.getDipValue(attrs, "textSize");
            if (_textSize != 0) { mTextbox.setTextSize(_textSize); }

            int _inputType = AttributeSetHelper.getIntValue(attrs, "inputType");
            if (_inputType != 0) { mTextbox.setInputType(_inputType); }
        }

        // Add the textbox to the layout.
        if (mTextbox != null)
        { 
            addView(mTextbox); 
        }

        mLabel = new Label(context);

        // Set the ID of the label.
        mLabel.setId(99599);
        mLabel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Parse any attributes.
        if (attrs != null)
        {
            String _labelText = AttributeSetHelper.getStringValue(attrs, "labelText");
            if (CSString.isNullOrEmpty(_labelText) == false) { mLabel.setText(_labelText); }

            float _labelTextSize = AttributeSetHelper.getDipValue(attrs, "labelTextSize");
            if (_labelTextSize != 0) { mLabel.setTextSize(_labelTextSize); }

            // As above, a labelTextSize or labelTextColour of 0 leaves the label's default in
            // place.
            int _labelTextColour = AttributeSetHelper.getIntValue(attrs, "labelTextColour");
            if (_labelTextColour != 0) { mLabel.setTextColor(_labelTextColour); }
        }

        // Add the label to the layout.
        if (mLabel != null) 
        { 
            addView(mLabel);
        }

        // Rules are added to the params already attached to each child and then set back: the
        // label aligns its left edge with the textbox, with a 6 px left margin and a 3 px bottom
        // margin, and the textbox is placed below the label. Both ids must be set before these
        // rules are built, since the rules refer to them.
        RelativeLayout.LayoutParams lblParams = (RelativeLayout.LayoutParams) mLabel.getLayoutParams();
        lblParams.addRule(RelativeLayout.ALIGN_LEFT, mTextbox.getId());
        lblParams.setMargins(6, 0, 0, 3);
        mLabel.setLayoutParams(lblParams);

        RelativeLayout.LayoutParams txtParams = (RelativeLayout.LayoutParams) mTextbox.getLayoutParams();
        txtParams.addRule(RelativeLayout.BELOW, mLabel.getId());
        mTextbox.setLayoutParams(txtParams);
    }

    public void setOnTextChangedListener(Textbox.OnTextChangeListener listener)
    {
        mTextbox.setOnTextChangedListener(listener);
    }

    /**
     * Textbox.highlight ignores equal or reversed positions and records each span it adds, so
     * unHighlight removes only those spans.
     */
    public void highlight(int startPos, int endPosition, int highlightColour)
    {
        mTextbox.highlight(startPos, endPosition, highlightColour);
    }

    public void unHighlight()
    {
        mTextbox.unHighlight();
    }

    public Textbox getTextbox()
    {
        return mTextbox;
    }

    public Label getLabel()
    {
        return mLabel;
    }

    public boolean isMultiline()
    {
        return mIsMultiline;
    }

    /**
     * Every instance gives its inner views the same ids, so their states are kept under this
     * view's own id, where two widgets on one screen can't overwrite each other's.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container)
    {
        SparseArray<Parcelable> states = new SparseArray<Parcelable>();
        // The parent call fills states with entries for this view and its children, keyed by their
        // ids; these are then wrapped in a Bundle and stored in the caller's container under this
        // view's id.
        super.dispatchSaveInstanceState(states);
        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray(STATES, states);
        container.put(getId(), bundle);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container)
    {
        Parcelable bundle = container.get(getId());
        // If nothing is stored under this id, or the stored value is not a Bundle, the restore is
        // skipped and the children keep their current state.
        if (bundle instanceof Bundle)
        {
            super.dispatchRestoreInstanceState(((Bundle) bundle).<Parcelable>getSparseParcelableArray(STATES));
        }
    }

    @Override
    public String toString()
    {
        // Textbox.toString returns getTextContent, so this yields an empty string while the
        // placeholder is showing.
        return mTextbox.toString();
    }
}
