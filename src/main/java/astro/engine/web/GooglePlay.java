package astro.engine.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class GooglePlay {
	
	/**
	 * Opens the app's page in the Play Store app. Throws ActivityNotFoundException when no store
	 * can open market links.
	 */
	public static void goToApp(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		// The context may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
