package astro.engine.messaging.sms;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import astro.engine.core.time.DateTime;
import astro.engine.handlers.exceptions.NullArgumentException;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;

/**
 * Creates a SMS message object.
 */
public class SmsMessage
{
    /**
     * Actions for the sent and delivered PendingIntents in send. Each send adds its own number to
     * them, and its receivers filter on those exact strings.
     */
    public static final String BROADCAST_SMS_SENT = "cs.ae.broadcast.sms.sent";
    public static final String BROADCAST_SMS_DELIVERED = "cs.ae.broadcast.sms.delivered";

    /**
     * Creates a new instance of the class.
     *
     * @param messages Messages that have already been split through android instead of this library.
     * @param isInbound Get whether this message was received rather than sent.
     */
    public SmsMessage(android.telephony.SmsMessage[] messages, boolean isInbound)
    {
        // A null or empty array returns early, leaving mIds, mTimeSent and mMessages null and
        // hasContent false.
        if (messages == null || messages.length == 0)
        {
            return;
        }

        mIds = new CSArrayList<>(messages.length);
        mMessages = messages;
        // Sender, timestamp and the email flag come from the first part only.
        mFirstMessage = messages[0];
        mSize = messages.length;
        mIsEmail = mFirstMessage.isEmail();
        mIsInbound = isInbound;
        mSender = mFirstMessage.getDisplayOriginatingAddress();
        mTimeSent = DateTime.fromMillis(mFirstMessage.getTimestampMillis());

        // Field initializers run before this body, so mFullMessage starts as "" and the parts are
        // appended in array order.
        for (android.telephony.SmsMessage message : messages)
        {
            mIds.add(message.getIndexOnIcc());
            mFullMessage += message.getDisplayMessageBody();
        }
    }

    /**
     * Creates a new instance of the class.
     *
     * @param id The ID of the message given by the SMS provider.
     * @param sender The person that sent or received the message.
     * @param message The contents of the message.
     * @param timeSent The time that this message was sent or received.
     * @param type The type of message in the SMS provider.
     * @param status The status of the message in the SMS provider.
     * @param isInbound Whether this message was received rather than sent.
     */
    public SmsMessage(int id, String sender, String message, DateTime timeSent, String type, int status, boolean isInbound)
    {
        // A provider row is a single part: one id, size 1, and mMessages left null, so hasContent
        // is false.
        mIds = new CSArrayList<>();
        mIds.add(id);
        mSize = 1;
        mSender = sender;
        mFullMessage = message;
        mTimeSent = timeSent;
        mIsInbound = isInbound;
        // For a sent message the other person is its recipient.
        if (!isInbound) mRecipient = sender;
        mType = type;
        mStatus = status;
        // sender must be non-null. Any "@" marks the message as an email.
        mIsEmail = sender.contains("@");
    }

    private static final String TAG = SmsMessage.class.getSimpleName();

    // Counts the sends, so each gets actions of its own.
    private static int sSends = 0;

    private CSArrayList<Integer> mIds = null;
    private boolean mIsEmail = false;
    private boolean mIsInbound = false;
    private android.telephony.SmsMessage mFirstMessage = null;
    private android.telephony.SmsMessage[] mMessages = null;
    private String mFullMessage = "";
    private String mSender = "";
    private String mRecipient = "";
    private int mSize = 0;
    private DateTime mTimeSent = null;
    private String mType = "";
    private int mStatus = 3;

    /**
     * Gets the IDs that the SMS provider has given to this message.
     * @return The IDs that the SMS provider has given to this message.
     */
    public CSArrayList<Integer> getIds()
    {
        return mIds;
    }

    /**
     * Gets whether this message was received rather than sent.
     * @return Whether this message was received rather than sent.
     */
    public boolean isInbound()
    {
        return mIsInbound;
    }

    /**
     * Gets the recipient of this message.
     * @return The recipient of this message.
     */
    public String getRecipient()
    {
        return mRecipient;
    }

    /**
     * Gets the raw message type string from the provider.
     * @return The raw message type string from the provider.
     */
    public String getType()
    {
        return mType;
    }

    /**
     * Gets the status of this message.
     * @return The status of this message.
     */
    public int getStatus()
    {
        return mStatus;
    }

    /**
     * Gets whether this message contains any actual content.
     * @return Whether this message contains any actual content.
     */
    public boolean hasContent()
    {
        // True only for messages built from a non-empty part array.
        return mMessages != null && mMessages.length > 0;
    }

    /**
     * Gets all the messages if this was sent by a device that supports or split messages automatically.
     * @return All the messages if this was sent by a device that supports or split messages automatically.
     */
    public android.telephony.SmsMessage[] getMessages()
    {
        return mMessages;
    }

    /**
     * Gets the message at the specified index if this was sent by a device that supports or split messages automatically.
     * @param index The index of the messages to get.
     * @return The message at the specified index if this was sent by a device that supports or split messages automatically.
     */
    public android.telephony.SmsMessage getMessage(int index)
    {
        // Throws NullPointerException for messages built from provider rows, where mMessages is
        // null.
        return mMessages[index];
    }

    /**
     * Gets the very first message if this was sent by a device that supports or split messages automatically.
     * @return The very first message if this was sent by a device that supports or split messages automatically.
     */
    public android.telephony.SmsMessage getFirstMessage()
    {
        return mFirstMessage;
    }

    /**
     * Gets the number of messages it took to construct the full SMS message.
     * @return The number of messages it took to construct the full SMS message.
     */
    public int size()
    {
        return mSize;
    }

    /**
     * Gets the full SMS message after it the message has been stitched together from all the alternate messages.
     * @return The full SMS message after it the message has been stitched together from all the alternate messages.
     */
    public String getFullMessage()
    {
        return mFullMessage;
    }

    /**
     * Sets the full SMS message.
     * @param message The message to set.
     */
    public void setFullMessage(String message)
    {
        mFullMessage = message;
    }

    public String getSummaryMessage()
    {
        // The default cut is 50 characters.
        return getSummaryMessage(50);
    }

    /**
     * Gets the full SMS message, cut to the given length and followed by "..." if it is longer than that.
     * @return The full SMS message, cut to the given length and followed by "..." if it is longer than that.
     */
    public String getSummaryMessage(int length)
    {
        // For example, length 5 turns "Hello world" into "Hello...". A message of exactly length
        // characters comes back unchanged, so a summary is at most length + 3 characters.
        return mFullMessage.length() <= length ? mFullMessage : mFullMessage.substring(0, length) + "...";
    }

    /**
     * Gets the time that this message was sent or received.
     * @return The time that this message was sent or received.
     */
    public DateTime getTimeSent()
    {
        return mTimeSent;
    }

    /**
     * Gets whether this message is actually an email.
     * @return Whether this message is actually an email.
     */
    public boolean isEmail()
    {
        return mIsEmail;
    }

    /**
     * Gets the person that sent or received this messages.
     * @return The person that sent or received this messages.
     */
    public String getSender()
    {
        return mSender;
    }

    /**
     * Writes this message into the database of the SMS provider of the host device.
     * @param context My activity context.
     * @param uri The uri of the SMS type to write to.  e.g. {@link SmsManager#SENT_URI}.
     */
    public void write(Context context, Uri uri)
    {
        ContentValues cv = new ContentValues();
        // The sender is stored as the address; mRecipient is not written.
        cv.put("address", mSender);
        cv.put("body", mFullMessage);
        // Uses the same read rule as update, so both writes agree.
        cv.put("read", mStatus == 1 || mStatus == 5);
        cv.put("status", mStatus);
        // mTimeSent must be non-null. It stays null for messages built from an empty part array.
        cv.put("date", mTimeSent.toMillis());

        context.getContentResolver().insert(uri, cv);
    }

    /**
     * Updates the status and read state of the first message in this message.
     * @param context My activity context.
     * @param uri The uri of the SMS type to update.  e.g. {@link SmsManager#SENT_URI}.
     */
    public void update(Context context, Uri uri)
    {
        // Updates only the first id. For a multi-part message, call the three-argument overload
        // for each remaining id.
        update(context, uri, mIds.getFirst());
    }

    /**
     * Updates the status and read state of the message with the given id in this message.
     * @param context My activity context.
     * @param uri The uri of the SMS type to update.  e.g. {@link SmsManager#SENT_URI}.
     * @param id The ID of the message to update in the SMS provider.
     */
    public void update(Context context, Uri uri, int id)
    {
        ContentValues cv = new ContentValues();
        cv.put("read", mStatus == 1 || mStatus == 5);
        cv.put("status", mStatus);

        context.getContentResolver().update(uri, cv, CSString.sqlFormat("_id = {0}", id), null);
    }

    /**
     * Send a text based SMS.
     *
     * @param context My activity context.
     * @param listener A listener that is called when the SMS was sent from the device hardware
     *                   or if it couldn't be sent for whatever reason.
     * @return Whether this message was sent by the SMS library or provider successfully.
     */
    public boolean send(Context context, OnSendSmsListener listener)
    {
        // Inbound messages are rejected before any receiver is registered.
        if (mIsInbound)
        {
            throw new IllegalArgumentException("You cannot send a SMS message that was inbound");
        }
        if (listener == null)
        {
            throw new NullArgumentException("listener");
        }

        SmsSentReceiver sentReceiver = null;
        SmsDeliveredReceiver deliveredReceiver = null;
        try
        {
            // Both calls use request code 0, but the intents differ by action, so they produce two
            // distinct PendingIntents. The number keeps one message's reports from reaching
            // another's receivers while both are pending.
            String number = "." + (++sSends);
            PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(BROADCAST_SMS_SENT + number), 0);
            PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, new Intent(BROADCAST_SMS_DELIVERED + number), 0);

            // The receivers go on the application's context, since the engine's activities refuse
            // plain registration; each unregisters itself there when its broadcast comes.
            //---when the SMS has been sent---
            sentReceiver = new SmsSentReceiver(this, listener);
            context.getApplicationContext().registerReceiver(sentReceiver, new IntentFilter(BROADCAST_SMS_SENT + number));

            //---when the SMS has been delivered---
            deliveredReceiver = new SmsDeliveredReceiver(this, listener);
            context.getApplicationContext().registerReceiver(deliveredReceiver, new IntentFilter(BROADCAST_SMS_DELIVERED + number));

            android.telephony.SmsManager sms = android.telephony.SmsManager.getDefault();
            // A null service center lets the platform use its default.
            sms.sendTextMessage(mRecipient, null, mFullMessage, sentPI, deliverPI);

            // Set only after the hand-off to the platform returns without throwing; it marks the
            // hand-off, not delivery.
            mTimeSent = DateTime.now();
        }
        catch (Exception ex)
        {
            LogCat.ilog(TAG, ex.getMessage(), ex);
            unregisterQuietly(context.getApplicationContext(), sentReceiver);
            unregisterQuietly(context.getApplicationContext(), deliveredReceiver);
            // false means setup or hand-off threw. The outcome of the actual transmission arrives
            // later through the listener.
            return false;
        }

        return true;
    }

    private static void unregisterQuietly(Context context, BroadcastReceiver receiver)
    {
        if (receiver == null) return;
        try
        {
            context.unregisterReceiver(receiver);
        }
        catch (IllegalArgumentException ignored)
        {
        }
    }

    /**
     * Both callbacks come from the receivers that send registers for the sent and delivered
     * broadcasts.
     */
    public interface OnSendSmsListener
    {
        /**
         * Called when the message has been sent, or failed to be sent.
         *
         * @param message The message that was sent.
         * @param smsResult The result of sending the message.
         */
        public void onSmsSent(SmsMessage message, SmsResult smsResult);

        /**
         * Called when the message has been delivered, or failed to be delivered.
         *
         * @param message The message that was delivered.
         * @param smsResult The result of delivering the message.
         */
        public void onSmsDelivered(SmsMessage message, SmsResult smsResult);
    }
}
