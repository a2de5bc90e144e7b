package astro.engine.components.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import astro.engine.components.stages.IStage;
import astro.engine.components.surfaces.GameSurface;
import astro.engine.core.sensors.SensorFactory;
import astro.engine.threads.LogicThread;
import astro.engine.threads.ThreadState;

/**
 * Fullscreen activity that hosts a GameSurface in a FrameLayout and drives it through the
 * surface's logic thread.
 */
@SuppressWarnings("deprecation") 
public class GameActivity extends CSFullActivity
{		
	protected GameSurface gamesurface = null;
	protected FrameLayout framelayout = null;
	protected LogicThread thread = null;
	
	protected AlertDialog pausedDialog = null;
	
	protected IStage stage = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);

		// Create the frame layout
		framelayout = new FrameLayout(this);
		framelayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
        // Create the GameSurface
        gamesurface = new GameSurface(this, null);
        gamesurface.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		// Add the game surface
		framelayout.addView(gamesurface);
		// Set the frame layout as the content view
		setContentView(framelayout);
		
		// The thread is created and started here; runThread sets it running separately.
		createThread();
		startThread();
    }
	
	protected void addView(View view)
	{
		framelayout.addView(view);
	}
	
	protected void setContentView()
	{
		setContentView(framelayout);
	}
	
	protected void createThread()
	{
		gamesurface.createThread();
	}
	
	protected void startThread()
	{
		gamesurface.startThread();
		// The thread field is taken from the surface only after it has been started.
		thread = gamesurface.getThread();
	}
	
	protected void runThread()
	{
		thread.setRunning();
	}
	
	/**
	 * The stage must be set before pause or resume is called, since both use it.
	 */
	protected void setStage(IStage stage)
	{
		gamesurface.setStage(stage);
		this.stage = stage;
	}

	/**
	 * The actions to perform when the activity is paused
	 */
	@Override
    protected void onPause()
	{		
		// If the game is still running then pause
    	if (thread.getCurrentState() != ThreadState.LOSE && 
    		thread.isRunning() && !thread.isClosing())
    	{
			// Assign our new alert dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(gamesurface.getContext());
			
			// Set the message that appears
			builder.setMessage("Paused")
			// The dialog can only be closed through its buttons
			.setCancelable(false)
			// Continue the game
			.setPositiveButton("Continue", new DialogInterface.OnClickListener() 
			{
				public void onClick(final DialogInterface dialog, final int id) 
				{
		    		dialog.cancel();
		    		
					resume();								    						
				}
			})
			// Restart the game
			.setNeutralButton("Retry", new DialogInterface.OnClickListener() 
			{
				public void onClick(final DialogInterface dialog, final int id)
				{
					dialog.cancel();
								
					restart();
				}
			})
			// Quit the game
			.setNegativeButton("Quit", new DialogInterface.OnClickListener() 
			{
				public void onClick(final DialogInterface dialog, final int id)
				{					
					dialog.cancel();
										
					quit();
				}
			});
			
			// Create the alert dialog
			pausedDialog = builder.create();
			// Show the alert dialog
			pausedDialog.show();
			
			// The dialog and the stage pause only happen while the game is running, not lost and
			// not closing. Otherwise the activity just pauses.
			pause();
		}
		
		// Let the base activity pause
		super.onPause();           
        
        SensorFactory.getInstance().pause();
	}
	
	/**
	 * Actions to perform on pause
	 */
	public void pause() 
	{
		// Pause the stage
		stage.pause();
	}
	
	/**
	 * Actions to perform on resume from pause
	 */
	public void resume() 
	{
		// Resume the activity
    	onResume();
    	
		// Resume the stage
		stage.resume();
	}
	
	/**
	 * Actions to perform on quit
	 */
	public void quit() 
	{
		// The logic thread is stopped before finishing, and the caller receives RESULT_OK.
		gamesurface.destroyThread();
		
		setResult(RESULT_OK);
		
		finish();	
	}
	
	/**
	 * Actions to perform on retry
	 */
	public void restart() 
	{
		// Retry replaces the thread: the old one is destroyed, the paused stage runs again, and a new
		// thread is created, set running and started (it loads the stage afresh before its loop),
		// then the sensors restart.
		gamesurface.destroyThread();
		stage.resume();
		
		createThread();
		gamesurface.getThread().setRunning();
		startThread();
        
        SensorFactory.getInstance().restart();
	}
	
	/**
	 * The actions to perform when the activity is resumed
	 */
	@Override
    protected void onResume() 
	{
        super.onResume();
        
        SensorFactory.getInstance().resume();	
	}
	
	/**
	 * On back key press, pause
	 * @param keyCode The key code that was pressed
	 * @param event The key event that occured
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean consumed = false;
		
		// Only the first down event of the back key opens the pause dialog instead of the default
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			onPause();
			
			consumed = true;
		}
		else
		{
			consumed = super.onKeyDown(keyCode, event);
		}
	
		return consumed;
	}
}
