package astro.engine.handlers.receivers;

import android.content.Context;
import android.content.Intent;

import astro.engine.audio.MusicManager;

public class OuyaReceiver extends EventReceiver {
	 	
	 @Override
	 public void onReceive(Context context, Intent intent, String action, int resultCode) {		  
		  // Only the menu-appearing action is handled; every other broadcast is ignored.
		  if (action.equals("tv.ouya.intent.action.OUYA_MENU_APPEARING")) {		    
			// Pause the music here; the loaded sounds stay for when the game goes on
			MusicManager.getInstance().pauseAll();
		}
	}
}
