/*
 * ContentObserver that registers itself for the URI from getUri, including descendant URIs, and
 * whose onChange callbacks are posted through a Handler made on the constructing thread. The base
 * getUri returns null, so subclasses supply the watched URI.
 */
package astro.engine.handlers.receivers;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class ContentReceiver extends ContentObserver implements IContentReceiver {

	@Override
	public void register(ContentResolver contentResolver) {
		contentResolver.registerContentObserver(this.getUri(), true, this);
	}
	
	@Override
	public void unregister(ContentResolver contentResolver) {
		contentResolver.unregisterContentObserver(this);
	}
	
	public ContentReceiver() {
		super(new Handler());
	}

	@Override
	public Uri getUri() {
		return null;
	}

	@Override
	public boolean deliverSelfNotifications() {
		return super.deliverSelfNotifications();
	}

	@Override
	public synchronized void onChange(boolean selfChange) {
		super.onChange(selfChange);
	}

}
