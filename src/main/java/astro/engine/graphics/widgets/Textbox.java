package astro.engine.graphics.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import astro.engine.components.ContentManager;
import astro.engine.graphics.widgets.helpers.AttributeSetHelper;
import astro.engine.utils.extensions.CSAttributeSet;
import astro.engine.utils.extensions.CSString;

import java.util.ArrayList;

/**
 * Improved version of EditText with a few extra features to help save time and improve on some lesser known styling 
 * features of Android.
 * 
 */
public class Textbox extends EditText
{
    /**
     * The placeholder is stored as the box's real text. isPlaceholder and getTextContent tell it
     * apart by comparing without regard to case.
     */
    private String mPlaceholder = "";        
    private CSAttributeSet mAttributeSet = null;
    private int mPlaceholderColour = Color.BLACK;
    /**
     * Holds the caller's colours, restored when focus clears the placeholder. Only the public
     * setTextColor calls and construction update it.
     */
    private ColorStateList mTextColours = null;
    // To help in processing. No other reason for allowing this to be protected.
    protected boolean mIsMultiline = false;
    private ArrayList<BackgroundColorSpan> mBackgroundColorSpans = null;
    private OnTextChangeListener mOnTextChangeListener = null;
    
    /**
     * Public Constructor.
     * 
     * @param context - Context - Android context.
     */
    public Textbox(Context context)
    {
        super(context);
        
        initialise(null);
    }
    
    /**
     * Public Constructor.
     * 
     * @param context  - Context - Android context.
     * @param attrs    - AttributeSet - Attribute set.
     */
    public Textbox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        initialise(attrs);
    }

    /**
     * Public Constructor.
     * 
     * @param context   - Context - Android context.
     * @param attrs     - AttributeSet - Attribute set.
     * @param defStyle  - int - Default style of the textbox.
     */
    public Textbox(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        initialise(attrs);
    }

    /**
     * Used to automatically set the tags in this component.
     */
    private void initialise(AttributeSet attrs)
    {
        if (attrs != null)
        {
            mAttributeSet = new CSAttributeSet(attrs);
        }

        // Check to see if the Multiline tag is present.
        mIsMultiline = AttributeSetHelper.getBoolValue(attrs, "multiline");

        // Save the colour list.
        this.saveColourList();
                
        // Runs after saveColourList, so the saved colours are the attribute or theme ones rather
        // than the placeholder colour applied here.
        initialiseTags();
        
        mBackgroundColorSpans = new ArrayList<BackgroundColorSpan>();
        
        final Textbox textbox = this;
        
        // Reports every edit with the raw text, including the placeholder being put in or cleared
        // on focus changes.
        this.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                if (mOnTextChangeListener != null)
                {
                    mOnTextChangeListener.onTextChanged(textbox, s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
        });
    }
    
    //  Tags  ------------------------------------------------------------------------------------
    
    /**
     * Used to automatically set the tags in this component.
     */
    private void initialiseTags()
    {
        if (mAttributeSet != null)
        {
            String _bgDrawable = mAttributeSet.getString("backgroundDrawable");
            if (CSString.isNullOrEmpty(_bgDrawable) == false) { this.setBackgroundResource(ContentManager.getResId("drawable", _bgDrawable, this.getContext())); }

            String _placeholder = mAttributeSet.getString("placeholder");
            if (CSString.isNullOrEmpty(_placeholder) == false) { this.setPlaceholder(_placeholder); }
            
            // Null means the attribute is absent, so unlike in LabelledTextbox an explicit 0 is
            // applied.
            Integer _placeholderColour = mAttributeSet.getInt("placeholderColour");
            if (_placeholderColour != null) { this.setPlaceholderColour(_placeholderColour); }                      
        }
    }
    
    public boolean isMultiline()
    {
        return mIsMultiline;
    }
    
    public void setHorizontalScrolling(boolean value)
    {
        this.setHorizontallyScrolling(value);
        this.setHorizontalScrollBarEnabled(value);
    }
    
    public void setVerticalScrolling(boolean value)
    {
        this.setVerticalScrollBarEnabled(value);
    }
    
    //  Methods  ---------------------------------------------------------------------------------
    
    private void saveColourList()
    {
        mTextColours = this.getTextColors();
    }

    private void setPlaceholderColour()
    {
        // Calls super so the placeholder colour is not saved as the caller's colour.
        super.setTextColor(mPlaceholderColour);
    }

    private void setMainTextColour()
    {
        super.setTextColor(mTextColours);            
    }
    
    public void unHighlight()
    {
        // Removes only the spans added by highlight; other spans in the text stay.
        Spannable spannable = this.getText();
                        
        for (int i = 0; i < mBackgroundColorSpans.size(); i++)
        {
            spannable.removeSpan(mBackgroundColorSpans.get(i));
        }
        
        mBackgroundColorSpans.clear();        
    }
    
    /**
     * Empty or reversed ranges add nothing. Each call adds its own span, so overlapping highlights
     * stack until unHighlight.
     */
    public void highlight(int startPosition, int endPosition, int highlightColour)
    {        
        // If we are selecting the same start and end positions, do nothing.
        if (startPosition == endPosition)
            return;
        
        // We cannot go backwards. I.e. the end position must be equal to or greater than the start.
        if (endPosition < startPosition)
            return;
        
        // Selection, or Text Box Highlighting, is done using Background Colours.
        BackgroundColorSpan span = new BackgroundColorSpan(highlightColour);
        mBackgroundColorSpans.add(span);
        this.getText().setSpan(span, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    
    @Override
    public void setTextColor(int color)
    {
        // Saving after each public colour change keeps the colour restored on focus in step with
        // the caller's last choice.
        super.setTextColor(color);
        this.saveColourList();
    }

    @Override
    public void setTextColor(ColorStateList colorList)
    {
        super.setTextColor(colorList);
        this.saveColourList();
    }
    
    @Override
    protected void onFocusChanged(boolean isFocused, int direction, Rect previouslyFocusedRect)
    {
        super.onFocusChanged(isFocused, direction, previouslyFocusedRect);
        
        // Gaining focus clears a showing placeholder and restores the caller's colours. Losing
        // focus with no real content puts the placeholder back.
        if (isFocused == true)
        {
            if (this.isPlaceholder() == true)
            {
                // Empties the Textbox after placeholder is in focus. Calls 'setText' so be wary of recursion.
                this.empty();
                
                this.setMainTextColour();
            }
        }
        else
        {
            // Text that only matches the placeholder also counts as empty here.
            if (CSString.isNullOrEmpty(this.getTextContent()) == true)
            {
                // setText changes the colour of the placeholder applied to it. Therefore we need to reapply it after setText is called.
                this.setText(mPlaceholder); 
                this.setPlaceholderColour();
            }
        }
    }
    
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
    
    public void empty()
    {
        this.setText("");
    }
    
    public void setFocus(boolean value)
    {
        if (value == true)
        {
            this.requestFocus();
        }
        else
        {
            this.clearFocus();
        }
    }
    
    //  Property Access & Events  ----------------------------------------------------------------
    
    public interface OnTextChangeListener
    {
        public void onTextChanged(View v, String text);
    }
    
    public void setOnTextChangedListener(OnTextChangeListener value)
    {
        mOnTextChangeListener = value;
    }
    
    public void setPlaceholder(String value)
    {
        mPlaceholder = CSString.safeguard(value);
        
        // Only an effectively empty box shows the new placeholder; typed text is kept.
        if (CSString.isNullOrEmpty(this.getTextContent()) == true)
        {
            // setText changes the colour of the placeholder applied to it. Therefore we need to reapply it after setText is called.
            this.setText(mPlaceholder); 
            this.setPlaceholderColour();
        }
    }
    
    public String getPlaceholder()
    {
        return mPlaceholder;
    }
    
    public void setPlaceholderColour(int value)
    {
        mPlaceholderColour = value;
        
        // Otherwise the new colour waits until the placeholder is next shown.
        if (this.isPlaceholder() == true)
        {
            // Make the necessary changes as the placeholder is currently shown.
            this.setPlaceholderColour();
        }
    }
    
    public int getPlaceholderColour()
    {
        return mPlaceholderColour;
    }
        
    public boolean isPlaceholder()
    {
        String data = this.getText().toString();        
        data = CSString.toLowerCase(data);
        
        String check = CSString.toLowerCase(mPlaceholder);
        
        return data.equals(check);
    }
    
    public String getTextContent()
    {
        // For placeholder "Name", text "NAME" returns "", so typing the placeholder reads as no
        // input.
        String data = this.getText().toString();        

        // If the text is the same as placeholder, then empty the data.
        if (CSString.toLowerCase(data).equals(CSString.toLowerCase(mPlaceholder)) == true)
        {
            data = "";
        }
        
        return data;
    }
    
    public boolean isEmpty()
    {
        return CSString.isNullOrEmpty(this.getTextContent());
    }
    
    @Override
    public String toString()
    {
        // Placeholder text is not included.
        return this.getTextContent();
    }
}
