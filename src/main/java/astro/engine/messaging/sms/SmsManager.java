package astro.engine.messaging.sms;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony.Sms;

import astro.engine.core.time.DateTime;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.messaging.contacts.Contact;
import astro.engine.messaging.contacts.ContactsManager;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.helpers.PackageHelper;
import astro.engine.utils.primitives.Arrays;

import java.util.Comparator;

/**
 * A class that provides all encompassing SMS related functionality.
 */
public class SmsManager
{
    /**
     * Content uri for sms inbox.
     */
    public static final Uri INBOX_URI = Uri.parse("content://sms/inbox");

    /**
     * Content uri for failed sent sms messages.
     */
    public static final Uri FAILED_URI = Uri.parse("content://sms/failed");

    /**
     * Content uri for queued outgoing messages.
     */
    public static final Uri QUEUED_URI = Uri.parse("content://sms/queued");

    /**
     * Content uri for sent messages.
     */
    public static final Uri SENT_URI = Uri.parse("content://sms/sent");

    /**
     * Content uri for draft messages.
     */
    public static final Uri DRAFT_URI = Uri.parse("content://sms/draft");

    /**
     * Content uri for outbox (outgoing) messages.
     */
    public static final Uri OUTBOX_URI = Uri.parse("content://sms/outbox");

    /**
     * Content uri for undelivered messages.
     */
    public static final Uri UNDELIVERED_URI = Uri.parse("content://sms/undelivered");

    /**
     * Content uri for all SMS messages.
     */
    public static final Uri ALL_URI = Uri.parse("content://sms/");
    /**
     * Created lazily by the first getInstance call.
     */
    private static SmsManager mSmsManager = null;

    private SmsManager()
    {
        // All four SMS permissions are checked once, when the singleton is first built.
        PackageHelper.getInstance().checkPermission("android.permission.READ_SMS", true);
        PackageHelper.getInstance().checkPermission("android.permission.WRITE_SMS", true);
        PackageHelper.getInstance().checkPermission("android.permission.SEND_SMS", true);
        PackageHelper.getInstance().checkPermission("android.permission.RECEIVE_SMS", true);
    }

    /**
     * Gets an instance of the class using the singleton pattern.
     * @return An instance of the SmsManager class.
     */
    public static SmsManager getInstance()
    {
        if (mSmsManager == null)
        {
            mSmsManager = new SmsManager();
        }

        return mSmsManager;
    }

    /**
     * Gets a collection of SMS messages from your phone with the given search terms.
     *
     * @param smsType The type of message form: inbox, outbox, failed, etc.
     * @param number  The phone number of the contact to search for.
     * @return A collection of SMS messages from your phone with the given search terms.
     */
    public CSArrayList<SmsMessage> getMessages(Context context, Uri smsType, String number)
    {
        CSArrayList<SmsMessage> messages = new CSArrayList<>();
        String[] reqCols = new String[]
            {
                    "_id",
                    "address",
                    "date",
                    "body",
                    "type",
                    "status"
            };
        Cursor smsCursor = null;

        try
        {
            String smsSearch = null;

            // A null or empty number leaves the selection null, which returns every message under
            // smsType.
            if (!CSString.isNullOrEmpty(number))
            {
                number = CSString.sqlEscape(number.replaceAll(" ", ""));
                // Uses the same "+" trimming as ContactsManager. For example, "+44 7700 123"
                // becomes "700123", which is then matched as a substring of the address.
                number = number.startsWith("+") && number.length() >= 4 ? number.substring(4) : number;

                // Spaces are removed in SQL so that stored addresses like "7700 123" still match
                // the stripped input.
                smsSearch = CSString.format("replace(address, ' ', '') like '%{0}%'", number);
            }

            ContentResolver contentResolver = context.getContentResolver();
            // reqCols must include every column read below, or getColumnIndex returns -1.
            smsCursor = contentResolver.query(smsType, reqCols, smsSearch, null, null);

            while (smsCursor.moveToNext())
            {
                SmsMessage sms = new SmsMessage
                    (
                        smsCursor.getInt(smsCursor.getColumnIndex("_id")),
                        smsCursor.getString(smsCursor.getColumnIndex("address")),
                        smsCursor.getString(smsCursor.getColumnIndex("body")),
                        DateTime.fromMillis(Long.parseLong(smsCursor.getString(smsCursor.getColumnIndex("date")))),
                        smsCursor.getString(smsCursor.getColumnIndex("type")),
                        smsCursor.getInt(smsCursor.getColumnIndex("status")),
                        smsCursor.getInt(smsCursor.getColumnIndex("type")) == Sms.MESSAGE_TYPE_INBOX
                    );

                messages.add(sms);
            }
        } catch (Exception e)
        {
            LogCat.ilog("SmsManager", e.getMessage(), e);
        }
        // Runs after the try, so the cursor is closed whether or not reading failed.
        if (smsCursor != null)
        {
            smsCursor.close();
        }

        return messages;
    }

    /**
     * Gets a collection of SMS messages from your phone with the given search terms.
     *
     * @param smsType The type of message form: inbox, outbox, failed, etc.
     * @param number  The phone number of the contact to search for.
     * @param isRead  Whether to get read or unread messages.
     * @return A collection of SMS messages from your phone with the given search terms, or null if no number was given.
     */
    public CSArrayList<SmsMessage> getMessages(Context context, Uri smsType, String number, boolean isRead)
    {
        CSArrayList<SmsMessage> messages = null;

        // Returns null rather than an empty list when no number is given, unlike the
        // three-argument overload.
        if (CSString.isNullOrEmpty(number))
        {
            return messages;
        }

        messages = new CSArrayList<>();
        String[] reqCols = new String[]
        {
            "_id",
            "address",
            "date",
            "body",
            "type",
            "status"
        };
        Cursor smsCursor = null;

        try
        {
            number = CSString.sqlEscape(number.replaceAll(" ", ""));
            number = number.startsWith("+") && number.length() >= 4 ? number.substring(4) : number;
            // Adds a read-state condition on top of the same address match.
            String smsSearch = CSString.format("replace(address, ' ', '') like '%{0}%' and read = {1}", number, isRead ? 1 : 0);
            ContentResolver contentResolver = context.getContentResolver();
            smsCursor = contentResolver.query(smsType, reqCols, smsSearch, null, null);

            while (smsCursor.moveToNext())
            {
                SmsMessage sms = new SmsMessage
                (
                    smsCursor.getInt(smsCursor.getColumnIndex("_id")),
                    smsCursor.getString(smsCursor.getColumnIndex("address")),
                    smsCursor.getString(smsCursor.getColumnIndex("body")),
                    DateTime.fromMillis(Long.parseLong(smsCursor.getString(smsCursor.getColumnIndex("date")))),
                    smsCursor.getString(smsCursor.getColumnIndex("type")),
                    smsCursor.getInt(smsCursor.getColumnIndex("status")),
                    smsCursor.getInt(smsCursor.getColumnIndex("type")) == Sms.MESSAGE_TYPE_INBOX
                );

                messages.add(sms);
            }
        }
        catch (Exception e)
        {
            LogCat.ilog("SmsManager", e.getMessage(), e);
        }
        if (smsCursor != null)
        {
            smsCursor.close();
        }

        return messages;
    }

    /**
     * Gets the received and sent SMS messages exchanged with the given number, ordered by time sent.
     *
     * @param number  The phone number of the contact to search for.
     * @return The received and sent SMS messages exchanged with the given number.
     */
    public SmsMessage[] getConversationWith(Context context, String number)
    {
        // The three-argument overload always returns a list, possibly empty, so addAll needs no
        // null check.
        CSArrayList<SmsMessage> messages = getMessages(context, INBOX_URI, number);
        messages.addAll(getMessages(context, SENT_URI, number));

        SmsMessage[] res = messages.toArray();
        // Sorted ascending by time sent, so inbox and sent messages interleave from oldest to
        // newest.
        Arrays.sort(res, new Comparator<SmsMessage>()
        {
            @Override
            public int compare(SmsMessage lhs, SmsMessage rhs)
            {
                return lhs.getTimeSent().compareTo(rhs.getTimeSent());
            }
        });

        return res;
    }

    /**
     * Gets all contacts that have sent SMS messages to you.
     *
     * @return A collection contacts that have sent SMS messages to you.
     */
    public Contact[] getSmsContacts(Context context)
    {
        CSArrayList<Contact> smsContacts = new CSArrayList<Contact>();
        CSArrayList<Contact> outputContacts = new CSArrayList<Contact>();
        // Aliasing distinct(address) back to "address" gives one row per distinct address and lets
        // getColumnIndex("address") find it.
        String[] reqCols = new String[]{"distinct(address) as address"};
        Cursor smsContactCursor = null;

        try
        {
            ContentResolver cr = context.getContentResolver();
            smsContactCursor = cr.query(INBOX_URI, reqCols, null, null, null);

            // Loads every phone contact once, with both filters null, so each address is matched
            // in memory. This is also the first use of ContactsManager, which runs its permission
            // check.
            CSArrayList<Contact> contacts = ContactsManager.getInstance().getContacts(context, null, null, false);

            while (smsContactCursor.moveToNext())
            {
                // DateTime.min() stays in place for addresses with no matching contact, so they
                // sort last below.
                Contact contact = new Contact("", smsContactCursor.getString(smsContactCursor.getColumnIndex("address")), DateTime.min());
                smsContacts.add(contact);
            }

            for (Contact smsContact : smsContacts)
            {
                int index = -1;
                // Matching goes through Contact.equals, so "+"-prefixed numbers match by the
                // digits after their first four characters.
                if ((index = contacts.indexOf(smsContact)) >= 0)
                {
                    smsContact.setName(contacts.get(index).getDisplayName());
                    smsContact.setLastTimeContacted(contacts.get(index).getLastTimeContacted());
                }
                else
                {
                    // An unmatched address shows its number as its name.
                    smsContact.setName(smsContact.getNumber());
                }

                outputContacts.add(smsContact);
            }
        }
        catch (Exception e)
        {
            LogCat.ilog("SmsManager", e.getMessage(), e);
        }
        if (smsContactCursor != null)
        {
            smsContactCursor.close();
        }

        // Sorted newest first by last time contacted; unmatched addresses holding DateTime.min()
        // end up at the end.
        Contact[] res = outputContacts.toArray();
        Arrays.sort(res, new Comparator<Contact>()
        {
            @Override
            public int compare(Contact lhs, Contact rhs)
            {
                return rhs.getLastTimeContacted().compareTo(lhs.getLastTimeContacted());
            }
        });

        return res;
    }

    /**
     * Opens the messaging composer prefilled with the recipient and body. true means the composer
     * was started, not that a message was sent; false means startActivity threw, for example when
     * no activity handles the intent.
     */
    public boolean sendUsingBuiltIn(Context context, String recipient, String msg)
    {
        try
        {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("address", recipient);
            sendIntent.putExtra("sms_body", msg);
            sendIntent.setType("vnd.android-dir/mms-sms");
            context.startActivity(sendIntent);
        }
        catch (Exception ex)
        {
            LogCat.ilog(ex.getMessage(), ex);
            return false;
        }

        return true;
    }
}
