/*
 * Activity that turns fullscreen on right after the base creation, so subclasses start fullscreen.
 */
package astro.engine.components.activities;

import android.os.Bundle;

public class CSFullActivity extends CSActivity 
{	    
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        setFullscreen(true);
    }
}
