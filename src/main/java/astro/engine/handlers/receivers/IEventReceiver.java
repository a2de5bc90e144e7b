/*
 * Broadcast callback contract with a second form that also takes the action and result code.
 */
package astro.engine.handlers.receivers;

import android.content.Context;
import android.content.Intent;

public interface IEventReceiver {

	public void onReceive(Context context, Intent intent);

	public void onReceive(Context context, Intent intent, String action, int resultCode);
	
}
