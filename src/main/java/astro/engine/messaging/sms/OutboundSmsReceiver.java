package astro.engine.messaging.sms;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony.Sms.Sent;

import astro.engine.core.time.DateTime;
import astro.engine.files.IDisposable;
import astro.engine.handlers.receivers.ContentReceiver;
import astro.engine.utils.extensions.CSArrayList;

/**
 * This class detects whenever the user sends a message and notifies its listeners.
 */
public class OutboundSmsReceiver extends ContentReceiver implements IDisposable
{
    private boolean mDisposed = false;
    private CSArrayList<OnMessageSentListener> mListeners = null;
    private OnMessageSentListener mCurrentListener = null;
    private int mListenerIndex = 0;
    private ContentResolver mResolver = null;
    /**
     * Reset by dispose, so the next getInstance call builds a fresh receiver.
     */
    private static OutboundSmsReceiver mInstance = null;

    public OutboundSmsReceiver(ContentResolver resolver)
    {
        mListeners = new CSArrayList<>();
        mDisposed = false;
        mResolver = resolver;
    }

    /**
     * Gets an instance of this class using singleton design.
     * @param resolver Instance of your application's resolver.
     * @return An instance of this class.
     */
    public static OutboundSmsReceiver getInstance(ContentResolver resolver)
    {
        // The resolver is used only on the first call; later calls return the existing instance
        // with its original resolver.
        if (mInstance == null)
        {
            mInstance = new OutboundSmsReceiver(resolver);
        }

        return mInstance;
    }

    /**
     * Registers the given listener.
     * @param listener The listener to register.
     */
    public void listen(OnMessageSentListener listener)
    {
        // After dispose the list is null, so listen and unlisten do nothing.
        if (mListeners == null)
        {
            return;
        }

        // Duplicates are ignored, so each listener is called at most once per change.
        if (!mListeners.contains(listener))
        {
            mListeners.add(listener);
        }
    }

    /**
     * Unregisters the given listener.
     * @param listener The listener to unregister.
     */
    public void unlisten(OnMessageSentListener listener)
    {
        if (mListeners == null)
        {
            return;
        }

        if (mListeners.contains(listener))
        {
            mListeners.removeItem(listener);
        }
    }

    @Override
    public void dispose()
    {
        // The flag is set before the list is nulled; onChange checks both the flag and the list.
        mDisposed = true;

        mListeners.clear();
        mListeners = null;
        mInstance = null;
    }

    @Override
    public boolean isDisposed()
    {
        return mDisposed;
    }

    @Override
    public void unregister(ContentResolver resolver)
    {
        // Detaches from the resolver through the base class, then disposes, so this instance is
        // finished after unregistering.
        super.unregister(resolver);

        dispose();
    }

    @Override
    public Uri getUri()
    {
        // This URI is both the one observed and the one queried in onChange.
        return Sent.CONTENT_URI;
    }

    /**
     * Synchronized so that overlapping notifications do not interleave on the shared loop fields
     * mListenerIndex and mCurrentListener.
     */
    @Override
    public synchronized void onChange(boolean selfChange)
    {
        super.onChange(selfChange);
        // Skips the query when nobody is listening or after dispose.
        if (mListeners == null || mListeners.isEmpty() || mResolver == null || mDisposed)
        {
            return;
        }

        String[] projection = new String[]
        {
            Sent._ID, Sent.ADDRESS, Sent.DATE, Sent.BODY, Sent.TYPE, Sent.STATUS
        };

        // Only the first row returned is reported. No sort order is passed, so which row comes
        // first depends on the provider's default order.
        Cursor cursor = mResolver.query(getUri(), projection, null, null, null);
        if (cursor.moveToNext())
        {
            SmsMessage message = new SmsMessage
            (
                 cursor.getInt(cursor.getColumnIndex(Sent._ID)),
                 cursor.getString(cursor.getColumnIndex(Sent.ADDRESS)),
                 cursor.getString(cursor.getColumnIndex(Sent.BODY)),
                 DateTime.fromMillis(Long.parseLong(cursor.getString(cursor.getColumnIndex(Sent.DATE)))),
                 cursor.getString(cursor.getColumnIndex(Sent.TYPE)),
                 cursor.getInt(cursor.getColumnIndex(Sent.STATUS)),
                 false
            );

            // Walks the live list by index and skips null entries.
            for (mListenerIndex = 0; mListenerIndex < mListeners.size(); mListenerIndex++)
            {
                mCurrentListener = mListeners.get(mListenerIndex);
                if (mCurrentListener != null)
                {
                    mCurrentListener.onMessageSent(message);
                }
            }

            // The cursor is closed on both branches.
            cursor.close();
        }
        else
        {
            cursor.close();
        }
    }

    /**
     * This interface is used to callback when a message is found being sent.
     */
    public interface OnMessageSentListener
    {
        /**
         * Function is executed whenever a message has been sent.
         * @param message The message that was sent.
         */
        void onMessageSent(SmsMessage message);
    }
}
