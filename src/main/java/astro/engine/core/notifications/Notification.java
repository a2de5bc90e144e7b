package astro.engine.core.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import astro.engine.components.ContentManager;
import astro.engine.components.Pair;
import astro.engine.core.time.DateTime;
import astro.engine.maths.MathsHelper;

/**
 * Fluent wrapper around NotificationCompat.Builder. Every setter returns this so calls can be
 * chained. Nothing is shown until push. Each push or getNotification builds a new
 * android.app.Notification from the builder's state at that moment.
 */
public class Notification
{
	
	///////////////////////////////// Fields /////////////////////////////////
	
	/** The notification id */
	private int mNotifiactionId = 0;
	
	/** The builder for the notification */
	private NotificationCompat.Builder mBuilder = null;
	
	////////////////////////////// Construction //////////////////////////////
	
	/**
	 * Constructor
	 * 
	 * @param context
	 *            The context for the notification
	 * @param id
	 *            The id for the notification
	 */
	private Notification(Context context, int id)
	{
		this.mNotifiactionId = id;
		this.mBuilder = new NotificationCompat.Builder(context);
	}
	
	/**
	 * The id is the key NotificationManager uses. Pushing again with the same id replaces the
	 * notification on screen instead of adding one, and cancel removes it by the same id.
	 */
	public static Notification create(Context context, int id)
	{
		return new Notification(context, id);
	}
	
	/////////////////////////////// Methods ///////////////////////////////
	
	/**
	 * Sets the Content View for this notification. Overrides the default view.
	 * 
	 * @param view
	 *            The remote view to present
	 * @return The instance of the notification
	 */
	public Notification setContentView(RemoteViews view)
	{
		this.mBuilder.setContent(view);
		return this;
	}
	
	/**
	 * Sets the Small Icon for the notification
	 * 
	 * @param icon
	 *            The resource for the icon
	 * @return The instance of the notification class
	 */
	public Notification setNotificationIcon(int icon)
	{
		// Android will not post a notification without a small icon, so set this before push.
		this.mBuilder.setSmallIcon(icon);
		return this;
	}
	
	/**
	 * Sets the Large Icon for the notification
	 * 
	 * @param icon
	 *            The resource for icon
	 * @return The instance of the notification
	 */
	public Notification setIcon(int icon)
	{
		// setLargeIcon takes a Bitmap, so the resource id is loaded into one first.
		Bitmap largeIcon = ContentManager.loadBitmap(icon);
		this.mBuilder.setLargeIcon(largeIcon);
		return this;
	}
	
	/**
	 * Sets the message for the notification
	 * 
	 * @param message
	 *            The message for the notification
	 * @return The instance of the notification
	 */
	public Notification setText(String message)
	{
		this.mBuilder.setContentText(message);
		return this;
	}
	
	/**
	 * Sets the title of the notification
	 * 
	 * @param title
	 *            The title of the notification
	 * @return The instance of the Notification
	 */
	public Notification setTitle(String title)
	{
		this.mBuilder.setContentTitle(title);
		return this;
	}
	
	/**
	 * Indicates if the Notification should be dismissed upon clicking on it
	 * 
	 * @param autocancel
	 *            True the notification should cancel itself when clicked
	 * @return The instance of the notification
	 */
	public Notification setAutoCancel(boolean autocancel)
	{
		this.mBuilder.setAutoCancel(autocancel);
		return this;
	}
	
	/**
	 * Sets the number shown with the notification
	 * 
	 * @param number
	 *            The number value of the notification
	 * @return The instance of the Notification
	 */
	public Notification setNumber(int number)
	{
		this.mBuilder.setNumber(number);
		return this;
	}
	
	/**
	 * sets the intent that will fire when clicking on the notification
	 * 
	 * @param intent
	 *            The PendingIntent to be fired when clicking the notification
	 * @return The instance of the notification
	 */
	public Notification setIntent(PendingIntent intent)
	{
		this.mBuilder.setContentIntent(intent);
		return this;
	}
	
	/**
	 * Sets the intent to be fired when the notification is cleared by the user directly or by "Clear All" command
	 * 
	 * @param intent
	 *            The intent to fire when the notification is cleared
	 * @return The instance of the Notification
	 */
	public Notification setDeleteIntent(PendingIntent intent)
	{
		this.mBuilder.setDeleteIntent(intent);
		return this;
	}
	
	/**
	 * Sets the full screen intent to be fired when the notification is called
	 * 
	 * @param intent
	 *            The intent to be fired when the notification is called
	 * @param highPriority
	 *            Sets the priority of the notification
	 * @return The instance of the notification
	 */
	public Notification setFullscreenIntent(PendingIntent intent, boolean highPriority)
	{
		this.mBuilder.setFullScreenIntent(intent, highPriority);
		return this;
	}
	
	/**
	 * Indicates if this is an ongoing notification (i.e. music player)
	 * 
	 * @param ongoing
	 *            Is this an ongoing event
	 * @return The instance of the notification
	 */
	public Notification setOngoing(boolean ongoing)
	{
		this.mBuilder.setOngoing(ongoing);
		return this;
	}
	
	/**
	 * Sets the ticker text to appear on the notification bar or status bar
	 * 
	 * @param subText
	 *            The message to appear on the notification bar
	 * @return The instance of the notification
	 */
	public Notification setNotificationText(String subText)
	{
		this.mBuilder.setTicker(subText);
		return this;
	}
	
	/**
	 * Sets the timestamp of the notification
	 * 
	 * @return The instance of the notification
	 */
	public Notification setTimestamp()
	{
		// The timestamp is the time of this call, not the time of push.
		return this.setTimestamp(DateTime.now());
	}
	
	/**
	 * Sets the timestamp of the notification
	 * 
	 * @param when
	 *            The date to be set as the timestamp
	 * @return The instance of the notification
	 */
	public Notification setTimestamp(DateTime when)
	{
		// setWhen expects milliseconds since the epoch. when must not be null.
		this.mBuilder.setWhen(when.toMillis());
		return this;
	}
	
	/**
	 * Sets stopwatch text to appear next to the time timestamp for the notification
	 * 
	 * @param usesStopwatch
	 *            True if a stopwatch should appear in the notification space
	 * @return The instance of the notification class
	 */
	public Notification setStopwatch(boolean usesStopwatch)
	{
		// The chronometer counts from the timestamp set by setTimestamp, so set that first.
		this.mBuilder.setUsesChronometer(usesStopwatch);
		return this;
	}
	
	/**
	 * Sets whether the notification should only alert once
	 * 
	 * @param showOnce
	 *            True if the alert should only be displayed once
	 * @return The instance of the notification
	 */
	public Notification setOnlyAlertOnce(boolean showOnce)
	{
		this.mBuilder.setOnlyAlertOnce(showOnce);
		return this;
	}
	
	/**
	 * Sets the vibration pattern of the notification
	 * 
	 * @param pattern
	 *            The pattern of vibration desired
	 * @return The instance of the notification.
	 */
	public Notification setVibrate(long[] pattern)
	{
		this.mBuilder.setVibrate(pattern);
		return this;
	}
	
	/**
	 * Sets the sound for the notification
	 * 
	 * @param soundPath
	 *            The sound for the notifications
	 * @return The instance of the notification
	 */
	public Notification setSound(Uri soundPath)
	{
		this.mBuilder.setSound(soundPath);
		return this;
	}
	
	/**
	 * Stops the progress bar on a determinate or indeterminate state
	 * 
	 * @return The instance of the notification
	 */
	public Notification stopProgress()
	{
		// Max 0 and progress 0 with indeterminate false remove the progress bar.
		this.mBuilder.setProgress(0, 0, false);
		return this;
	}
	
	/**
	 * Sets a standard progress bar in reference to an integer amount between 0-100
	 * 
	 * @param progress
	 *            The percentage complete of the progress bar
	 * @return The instance of the notification
	 */
	public Notification setDeterminateProgress(int progress)
	{
		// Max is fixed at 100, so progress reads as a percentage. For example, 150 shows as 100
		// and -5 shows as 0.
		progress = MathsHelper.clamp(progress, 0, 100);
		this.mBuilder.setProgress(100, progress, false);
		return this;
	}
	
	/**
	 * Sets an indeterminately running progress bar
	 * 
	 * @return The instance of the Notification
	 */
	public Notification setIndeterminateProgress()
	{
		// Max and progress are ignored while indeterminate is true.
		this.mBuilder.setProgress(0, 0, true);
		return this;
	}
	
	/**
	 * Get the notification's ID
	 * 
	 * @return The notification id
	 */
	public int getId()
	{
		return this.mNotifiactionId;
	}
	
	/**
	 * Returns the Notification
	 * 
	 * @return The complete notification
	 */
	public Pair<Integer, android.app.Notification> getNotification()
	{
		// The id and the built notification are paired so a caller can pass both straight to
		// NotificationManager.notify.
		return new Pair<Integer, android.app.Notification>(this.mNotifiactionId, this.mBuilder.build());
	}
	
	/**
	 * Returns the system notification manager
	 * 
	 * @param context
	 *            The current app context
	 * @return The notification manager
	 */
	private static NotificationManager getManager(Context context)
	{
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * Builds the notification and pushes it to the status bar
	 * 
	 * @param context
	 *            The current app context
	 * @return The instance of the notification
	 */
	public Notification push(Context context)
	{
		// Builds from the current builder state. Changes made after this show only on the next
		// push, which replaces this one because the id is the same.
		Notification.getManager(context).notify(this.mNotifiactionId, this.mBuilder.build());
		return this;
	}
	
	/**
	 * Builds the notification and pushes it to the status bar
	 * 
	 * @param context
	 *            The current app context
	 * @param notification
	 *            The notification to push
	 */
	public static void push(Context context, Notification notification)
	{
		// Same effect as the instance push, reached through the Pair from getNotification.
		Pair<Integer, android.app.Notification> e = notification.getNotification();
		Notification.getManager(context).notify(e.Item1, e.Item2);
	}
	
	/**
	 * Clears a specified notification from the notification bar
	 * 
	 * @param context
	 *            The current app context
	 * @return The instance of the notification
	 */
	public Notification cancel(Context context)
	{
		// Only the shown notification is removed. The builder keeps its state, so the same
		// instance can be pushed again.
		Notification.getManager(context).cancel(this.mNotifiactionId);
		return this;
	}
	
	/**
	 * This removes a specified notification from the notification bar
	 * 
	 * @param context
	 *            The current context
	 * @param id
	 *            The id of the notification to remove
	 */
	public static void cancel(Context context, int id)
	{
		Notification.getManager(context).cancel(id);
	}
	
	/**
	 * Removes all notifications for this app's package
	 * 
	 * @param context
	 *            The current context
	 */
	public static void cancelAll(Context context)
	{
		// Removes only notifications posted by this app, whatever their ids.
		Notification.getManager(context).cancelAll();
	}
}
