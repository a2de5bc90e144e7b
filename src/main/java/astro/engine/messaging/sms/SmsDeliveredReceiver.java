package astro.engine.messaging.sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import astro.engine.handlers.receivers.EventReceiver;

/**
 * Broadcast receiver for SMS delivery reports.
 */
public class SmsDeliveredReceiver extends EventReceiver
{
    private SmsMessage mMessage = null;
    private SmsMessage.OnSendSmsListener mOnSendSmsListener = null;

    /**
     * Holds the message and listener for the delivery broadcast registered in SmsMessage.send.
     */
    public SmsDeliveredReceiver(SmsMessage message, SmsMessage.OnSendSmsListener onSendListener)
    {
        mMessage = message;
        mOnSendSmsListener = onSendListener;
    }

    @Override
    public void onReceive(Context context, Intent intent, String intentAction, int resultCode)
    {
        SmsResult result;

        // Only RESULT_OK counts as delivered. RESULT_CANCELED maps to FAILED, and any other code
        // maps to UNKNOWN_ERROR.
        switch (resultCode)
        {
            case Activity.RESULT_OK:
                result = SmsResult.OK;
                break;

            case Activity.RESULT_CANCELED:
                result = SmsResult.FAILED;
                break;

            default:
                result = SmsResult.UNKNOWN_ERROR;
                break;
        }
        // send rejects a null listener before constructing this receiver. Each send registers its
        // own receiver, which is done after one report.
        context.unregisterReceiver(this);
        mOnSendSmsListener.onSmsDelivered(mMessage, result);
    }
}
