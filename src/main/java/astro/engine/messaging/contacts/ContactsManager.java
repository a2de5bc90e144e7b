package astro.engine.messaging.contacts;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import astro.engine.core.time.DateTime;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.helpers.PackageHelper;

/**
 * This class supplies methods for retrieving contact data.
 */
public class ContactsManager
{
    /**
     * Created lazily by the first getInstance call.
     */
    private static ContactsManager mInstance = null;

    private ContactsManager()
    {
        // Runs once, when the single instance is first built.
        PackageHelper.getInstance().checkPermission(Manifest.permission.READ_CONTACTS, true);
    }

    /**
     * Gets an instance of the ContactsManager class. This is used with the singleton pattern.
     * @return An instance of the ContactsManager class.
     */
    public static ContactsManager getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new ContactsManager();
        }

        return mInstance;
    }

    /**
     * Gets a collection of contacts grabbed from your phone with the given search terms.
     * @param displayName The name of the contact to search for.
     * @param number The phone number of the contact to search for.
     * @param orderByDateDesc If this is true, this method orders contacts by the last time contacted.
     * @return A collection of contacts grabbed from your phone with the given search terms.
     */
    public CSArrayList<Contact> getContacts(Context context, String displayName, String number, boolean orderByDateDesc)
    {
        CSArrayList<Contact> contacts = new CSArrayList<>();
        String nameSearch = null;

        // A null or empty displayName adds no name condition. Otherwise the display name must
        // match exactly after sqlEscape.
        if (!CSString.isNullOrEmpty(displayName))
        {
            displayName = CSString.sqlEscape(displayName);
            nameSearch = CSString.format("{0} = '{1}'", Phone.DISPLAY_NAME, displayName);
        }
        if (!CSString.isNullOrEmpty(number))
        {
            number = CSString.sqlEscape(number.replaceAll(" ", ""));
            // With a leading "+", spaces are stripped first and then the first four characters are
            // dropped. For example, "+44 7700 123" becomes "+447700123", which becomes "700123".
            number = number.startsWith("+") && number.length() >= 4 ? number.substring(4) : number;
            // The number conditions are OR-ed onto any name condition, so a row matching either is
            // returned. Spaces are stripped from DATA1 in SQL, so stored numbers with spaces still
            // match the stripped input.
            nameSearch = !CSString.isNullOrEmpty(nameSearch)
                ? nameSearch + CSString.format(" or replace({0}, ' ', '') like '%{1}%' or {2} like '%{1}%'", Phone.DATA1, number, Phone.DATA4)
                : CSString.format("replace({0}, ' ', '') like '%{1}%' or {2} like '%{1}%'", Phone.DATA1, number, Phone.DATA4);
        }

        ContentResolver contentResolver = context.getContentResolver();
        // With both search terms empty, the selection is null and every phone row comes back. Rows
        // are sorted only when orderByDateDesc is true.
        Cursor contactCursor = contentResolver.query(Phone.CONTENT_URI, null, nameSearch, null, orderByDateDesc ? Phone.LAST_TIME_CONTACTED + " desc" : null);

        while (contactCursor.moveToNext())
        {
            // Prefers the DATA4 column and falls back to DATA1 when DATA4 is empty.
            String num = contactCursor.getString(contactCursor.getColumnIndex(Phone.DATA4));
            if (CSString.isNullOrEmpty(num))
            {
                num = contactCursor.getString(contactCursor.getColumnIndex(Phone.DATA1));
            }
            Contact contact = new Contact(
                contactCursor.getString(contactCursor.getColumnIndex(Phone.DISPLAY_NAME)),
                num,
                DateTime.fromMillis(Long.parseLong(contactCursor.getString(contactCursor.getColumnIndex(Phone.LAST_TIME_CONTACTED))))
            );

            contacts.add(contact);
        }
        contactCursor.close();

        return contacts;
    }
}
