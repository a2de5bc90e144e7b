package astro.engine.messaging.sms;

/**
 * Possible results when trying to send an outbound SMS message.
 */
public enum SmsResult
{
    /**
     * The operation completed successfully.
     */
    OK,
    /**
     * The operation was a general failure.
     */
    FAILED,
    /**
     * The operation failed because there was no service.
     */
    NO_SERVICE,
    /**
     * No PDU was present in the SMS.
     */
    NULL_PDU,
    /**
     * The operation failed because the radio is turned off.
     */
    RADIO_OFF,
    /**
     * The SMS failed for an unknown reason.
     */
    UNKNOWN_ERROR;
}
