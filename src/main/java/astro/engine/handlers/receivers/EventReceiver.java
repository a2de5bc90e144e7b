/*
 * BroadcastReceiver that forwards each broadcast to a four-argument onReceive with the intent's
 * action and the current result code. That overload does nothing here; subclasses override it.
 */
package astro.engine.handlers.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EventReceiver extends BroadcastReceiver implements IEventReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		onReceive(context, intent, intent.getAction(), this.getResultCode());
	}

	@Override
	public void onReceive(Context context, Intent intent, String action, int resultCode) {
		
	}

}
