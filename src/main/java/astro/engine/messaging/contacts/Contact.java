package astro.engine.messaging.contacts;

import astro.engine.core.time.DateTime;

/**
 * Creates a contact object.
 */
public class Contact
{
    private String mDisplayName = "";
    private String mNumber = "";
    /**
     * Evaluated on every construction, but the constructor body always overwrites it.
     */
    private DateTime mLastTimeContacted = DateTime.now();

    /**
     * Creates a contact object.
     * @param displayName The display name of the contact.
     * @param number The number of the contact.
     * @param lastTimeContacted The date/time that this contact was last contacted.
     */
    public Contact(String displayName, String number, DateTime lastTimeContacted)
    {
        mDisplayName = displayName;
        mNumber = number;
        mLastTimeContacted = lastTimeContacted;
    }

    /**
     * Gets the display name of this contact.
     * @return The display name of this contact.
     */
    public String getDisplayName()
    {
        return mDisplayName;
    }

    /**
     * Gets the number/email of this contact.
     * @return The number/email of this contact.
     */
    public String getNumber()
    {
        return mNumber;
    }

    /**
     * Gets the date/time that this contact was last contacted from your phone.
     * @return The date/time that this contact was last contacted from your phone.
     */
    public DateTime getLastTimeContacted()
    {
        return mLastTimeContacted;
    }

    /**
     * Sets the date/time that this contact was last contacted from your phone.
     * @param lastTimeContated The new value of the date/time that this contact was last contacted from your phone.
     */
    public void setLastTimeContacted(DateTime lastTimeContated)
    {
        mLastTimeContacted = lastTimeContated;
    }

    /**
     * Sets the display name of this contact.
     * @param name The name to set.
     */
    public void setName(String name)
    {
        mDisplayName = name;
    }

    /**
     * Sets the number of this contact.
     * @param number The number of this contact.
     */
    public void setNumber(String number)
    {
        mNumber = number;
    }

    /**
     * Matching is by number only, never by display name.
     */
    @Override
    public boolean equals(Object contact)
    {
        // When the other number starts with "+", this number matches if it contains the other
        // number from its fifth character on. For example, other "+4412345" keeps "2345", so this
        // "012345" matches. Otherwise the strings must be exactly equal. A "+" number needs at
        // least four characters for substring(4); a shorter one matches nothing.
        if (!(contact instanceof Contact)
            || ((Contact)contact).mNumber.startsWith("+") && ((Contact)contact).mNumber.length() < 4)
        {
            return false;
        }
        return ((Contact)contact).mNumber.startsWith("+")
            ? mNumber.contains(((Contact)contact).mNumber.substring(4))
            : ((Contact)contact).mNumber.equals(mNumber);
    }
}
