/*
 * Contract for a content observer that registers and unregisters itself with a ContentResolver for
 * the URI it reports.
 */
package astro.engine.handlers.receivers;

import android.content.ContentResolver;
import android.net.Uri;

public interface IContentReceiver {

	public boolean deliverSelfNotifications();
	
	public void onChange(boolean selfChange);
	
	public void register(ContentResolver contentResolver);
	
	public void unregister(ContentResolver contentResolver);
	
	public Uri getUri();
}
