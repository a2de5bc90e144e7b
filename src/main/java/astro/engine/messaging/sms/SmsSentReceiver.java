/*
 * Turns the result code of one SMS send broadcast into an SmsResult and passes it, with the
 * message it belongs to, to the listener given at construction. onReceive unregisters the receiver
 * before it reports, so a receiver handles at most one broadcast and has to be registered again
 * for each send.
 */
package astro.engine.messaging.sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import astro.engine.handlers.receivers.EventReceiver;

public class SmsSentReceiver extends EventReceiver
{
	//****************************************************************************************************
	//Private Members
	//****************************************************************************************************
	private SmsMessage.OnSendSmsListener mOnSendSmsListener = null;
	/**
	 * The message and listener are fixed when the receiver is built. onReceive calls the listener
	 * without a null check, so the listener must be non-null.
	 */
	private SmsMessage mMessage = null;
	
	//****************************************************************************************************
	//Class Members
	//****************************************************************************************************
	public SmsSentReceiver(SmsMessage message, SmsMessage.OnSendSmsListener onSendSmsListener)
	{
		super();
		mMessage = message;
		mOnSendSmsListener = onSendSmsListener;
	}

	//****************************************************************************************************
	//Overridden Members
	//****************************************************************************************************
	//Public Methods
	@Override
	public void onReceive(Context context, Intent intent, String intentAction, int resultCode)
	{
		// Every code not matched below is reported as UNKNOWN_ERROR, so each broadcast gives
		// exactly one callback. Each send registers its own receiver, which is done after one report.
		context.unregisterReceiver(this);
		switch (resultCode)
		{
		// RESULT_OK is the code the platform sets when the send succeeded. Each SmsManager error
		// code below maps to exactly one SmsResult value.
		case Activity.RESULT_OK:
			mOnSendSmsListener.onSmsSent(mMessage, SmsResult.OK);
			break;
		
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			mOnSendSmsListener.onSmsSent(mMessage, SmsResult.FAILED);
			break;
	
		case SmsManager.RESULT_ERROR_RADIO_OFF:
			mOnSendSmsListener.onSmsSent(mMessage, SmsResult.RADIO_OFF);
			break;
	
		case SmsManager.RESULT_ERROR_NULL_PDU:
			mOnSendSmsListener.onSmsSent(mMessage, SmsResult.NULL_PDU);
			break;
	
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			mOnSendSmsListener.onSmsSent(mMessage, SmsResult.NO_SERVICE);
			break;
	
		default:
			mOnSendSmsListener.onSmsSent(mMessage, SmsResult.UNKNOWN_ERROR);
			break;
		}
	}
}
