package astro.engine.components.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import astro.engine.handlers.loggers.ErrorLogger;

/**
 * Asks whether to report a crash whose details come from the starting intent's extras, keyed by
 * the constants below.
 */
public class CrashReportActivity extends CSActivity
{
	public static final String SOURCE = "Source";
	public static final String NAME = "Name";
	public static final String MESSAGE = "Message";
	public static final String STACKTRACE = "Stacktrace";
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
                
        // The starting intent must carry these extras, since getExtras returns null when there are
        // none.
        Bundle Extras = getIntent().getExtras();
        
        ErrorLogger.source = Extras.getString(SOURCE);
        
        final String name = Extras.getString(NAME);
        final String message = Extras.getString(MESSAGE);
        final String trace = Extras.getString(STACKTRACE);
        
        // Assign our new alert dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		// Set the message that appears
		builder.setMessage(name + " has occurred, would like to report this issue to the developers?")
		// The dialog can only be closed through its buttons
		.setCancelable(false)
		// Report the error
		.setPositiveButton("Report", new DialogInterface.OnClickListener() 
		{
			public void onClick(final DialogInterface dialog, final int id) 
			{
				// Only Report hands the details to ErrorLogger, which sends them off the UI thread;
				// both buttons finish the activity.
				new Thread(new Runnable()
				{
					public void run() { ErrorLogger.log(name, message, trace); }
				}).start();
						
				dialog.cancel();
				
				finish();
			}
		})
		// Close the dialog
		.setNegativeButton("Close", new DialogInterface.OnClickListener() 
		{
			public void onClick(final DialogInterface dialog, final int id)
			{
				dialog.cancel();				
				
				finish();
			}
		});
		
		// Create the alert dialog
		AlertDialog errorAlert = builder.create();
		// Show the alert dialog
		errorAlert.show();      
    }
}
