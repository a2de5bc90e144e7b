/*
 * Shows a reCAPTCHA challenge image with an answer box and a Submit button, and checks the answer
 * against the reCAPTCHA web service. initialise(activity) builds the three views. setPublicKey
 * then loads a challenge page and pulls out two things: the image path, which is downloaded into
 * the image view, and the challenge token, which is kept in mChallengeField. Submit checks the
 * answer on a new thread, loads the next challenge, and reports the verdict to the
 * OnValidatedListener on the UI thread.
 */
package astro.engine.graphics.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import astro.engine.components.enums.ContentType;
import astro.engine.handlers.events.EventPostArgs;
import astro.engine.handlers.exceptions.NullArgumentException;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.threads.tasks.IAsyncTask;
import astro.engine.threads.tasks.ImageViewDownloadTask;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.regex.RegexHelper;
import astro.engine.web.WebManager;
import astro.engine.web.WebPostRequest;
import astro.engine.web.WebResponse;
import astro.engine.web.security.SecurityHelper;

public class ReCaptcha extends RelativeLayout
{
    private static final String API_URL = "https://www.google.com/recaptcha/api/noscript?k=";
    private static final String IMAGE_URL = "https://www.google.com/recaptcha/api/";
    private static final String VERIFY_URL = "https://www.google.com/recaptcha/api/verify?k=";
    
    private OnValidatedListener mOnValidatedListener = null;
    
    /**
     * Both keys default to empty; an empty public key stops any challenge fetch, and either key
     * being empty makes every submit report failure.
     */
    private String mPublicKey = "";
    private String mPrivateKey = "";
    /**
     * Token from the last loaded challenge page, sent with each answer; it stays empty until the
     * first fetch completes.
     */
    private String mChallengeField = "";
    
    private ImageView mCaptchaImage = null;
    private EditText mResponseText = null;
    
    //  Constructors  ----------------------------------------------------------------------------
    
    public ReCaptcha(Context context)
    {
        super(context);
    }
    
    public ReCaptcha(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public ReCaptcha(Context context, AttributeSet attrs, int defaultStyle)
    {
        super(context, attrs, defaultStyle);
    }
    
    //  Methods  ---------------------------------------------------------------------------------
    
    public void initialise(final Activity activity)
    {
        // This must run before setPublicKey, because the fetch callback writes to mResponseText
        // and mCaptchaImage, which are created here.
        final Context context = this.getContext();
        
        mCaptchaImage = new ImageView(context);
        // Ids 1 to 3 exist for the layout rules: the image is pinned to the top, the answer box
        // sits under it and the button under the box, each with 10 px margins.
        mCaptchaImage.setId(1);
        
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params1.setMargins(10, 10, 10, 10);

        mResponseText = new EditText(context);
        mResponseText.setId(2);
        mResponseText.setPadding(15, 3, 5, 2);
        mResponseText.setTextSize(13f);
        
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.BELOW, mCaptchaImage.getId());
        params2.setMargins(10, 10, 10, 10);
        
        Button submit = new Button(context);
        submit.setId(3);
        submit.setPadding(15, 3, 5, 2);
        submit.setTextSize(13f);
        submit.setText("Submit");
        
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.BELOW, mResponseText.getId());
        params3.setMargins(10, 10, 10, 10);
        
        submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each submit verifies the answer and then loads a new challenge, whether or not
                // the answer passed. The check waits on the network, so it runs away from the UI
                // thread.
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        validate(activity);
                    }
                }).start();
            }
        });        
        
        addView(mCaptchaImage, params1);
        addView(mResponseText, params2);
        addView(submit, params3);        
    }
    
    //  Private Methods  -------------------------------------------------------------------------
    
    private void getChallengeData(Activity activity)
    {
        // The URL needs the key, so it is checked here; refetchData already skips an empty key, so
        // only setPublicKey can reach this exception.
        if (CSString.isNullOrEmpty(mPublicKey) == true)
        {
            throw new NullArgumentException("PublicKey");
        }
        
        WebManager.getContent(activity, API_URL + mPublicKey, new IAsyncTask.OnPostExecuteListener()
        {
            @Override
            public <T> void onPostExecute(IAsyncTask asyncTask, EventPostArgs<T> args)
            {                
                String content = args.getStringValue();
                
                // We have all the data we need. Lets reset the response text (from any previous run).
                mResponseText.setText("");
                
                // Group 0 of the match for image?c= followed by letters, digits, underscores or
                // hyphens is the image path, for example image?c=ab_1, and it is joined to
                // IMAGE_URL; an empty result stops with an exception before the token is read.
                String src = RegexHelper.get(content, "(image\\?c=)[a-zA-Z0-9_-]+",false, false).getGroup(0).getValue();
                
                if (CSString.isNullOrEmpty(src) == true)
                {
                    throw new RuntimeException("Captcha image not found");
                }
                
                String imgQuery = IMAGE_URL + src;
                      
                // Now that we have the image URL, lets fetch the image away from the UI thread and
                // set it into the view.
                new ImageViewDownloadTask(mCaptchaImage).executor(imgQuery);
                
                // The token is taken in three narrowing steps: first the input tag with id
                // recaptcha_challenge_field, then its value="..." part, then the quoted text with
                // the quotes removed, so value="xyz" becomes xyz.
                String input = RegexHelper.get(content, "<input .*id=\"recaptcha_challenge_field\"[a-zA-Z0-9 \"=_-]*>", false, false).getGroup(0).getValue();
                String temp = RegexHelper.get(input, "value=\".*\"", false, false).getGroup(0).getValue();
                
                mChallengeField = RegexHelper.get(temp, "\".*\"", false, false).getGroup(0).getValue().replace("\"", ""); 
            }
        }, false);
    }
    
    private void validate(final Activity activity)
    {
        // This stays false unless the service's reply is read and says true, so missing keys
        // report failure.
        boolean flag = false;

        // Validation can only commence if both the Public and Private Keys have been set. Otherwise by default we
        // will always return false.
        if (CSString.isNullOrEmpty(mPublicKey) == false && CSString.isNullOrEmpty(mPrivateKey) == false)
        {
            try
            {
                String ipAddress = SecurityHelper.getIpAddress();
                String responseText = mResponseText.getText().toString();
                
                LogCat.ilog("ReCaptcha", "Solution: " + responseText);
                
                // POST the request to determine if this solution is valid.
                WebPostRequest request = new WebPostRequest(VERIFY_URL);
                request.addHeader("Content-Type", ContentType.FORM.value());
                request.addHeader("privatekey", mPrivateKey);
                request.addHeader("remoteip", ipAddress);
                request.addHeader("challenge", mChallengeField);
                request.addHeader("response", responseText);
                
                WebResponse response = request.send();
                
                // The body is read in full before the response is closed.
                String responseData = response.getContent().toString();
                response.close();
                
                LogCat.ilog("ReCaptcha", "Response: " + responseData);
                
                // The verification response holds the result on its first line ('true' or 'false'), followed by an
                // optional error code on the next line.
                flag = isSuccessResponse(responseData);
            }
            catch (Exception ex)
            {
                // Any failure is rethrown unchecked on the worker thread, so that submit neither
                // reloads a challenge nor calls the listener.
                throw new RuntimeException(ex);
            }
        }
        else
        {
            LogCat.ilog("ReCaptcha", "Public or Private Key is null/empty.");
        }
        
        // A new challenge is requested before the listener runs, also when the private key was
        // missing.
        refetchData(activity);
        
        if (mOnValidatedListener != null)
        {
            // Copied into a final local so the UI-thread runnable can read it.
            final boolean verdict = flag;
            // The listener hears the verdict on the UI thread.
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    mOnValidatedListener.onValidated(ReCaptcha.this, verdict);
                }
            });
        }
    }
    
    private void refetchData(Activity activity)
    {
        // Without a public key there is no challenge to fetch, and the listener still hears the
        // failure.
        if (CSString.isNullOrEmpty(mPublicKey) == false)
            getChallengeData(activity);
    }
    
    private static boolean isSuccessResponse(String responseData)
    {
        if (responseData == null)
        {
            return false;
        }
        
        String[] lines = responseData.split("\\r?\\n", -1);
        
        // The limit of -1 keeps trailing empty strings, but only the trimmed first line matters:
        // "true\r\nextra" gives true and "false\nreason" gives false. An empty reply splits into
        // one empty line and gives false.
        return lines.length > 0 && lines[0].trim().equals("true");
    }
    
    //  Properties  ----------------------------------------------------------------------------
    
    public void setPublicKey(Activity activity, String value)
    {
        // The key is stored first; a null or empty value then makes getChallengeData throw, and
        // any other value loads a fresh challenge straight away.
        mPublicKey = value;
        
        getChallengeData(activity);
    }

    public void setPrivateKey(String value)
    {
        // The private key is read only at submit time, so it can be set before or after the public
        // key.
        mPrivateKey = value;
    }
    
    //  Property Access & Events  ----------------------------------------------------------------
    
    public interface OnValidatedListener
    {
        /**
         * flag carries the verdict, and v is the ReCaptcha that ran the check.
         */
        public void onValidated(View v, boolean flag);
    }
    
    public void setOnValidatedListener(OnValidatedListener value)
    {
        mOnValidatedListener = value;
    }
}
