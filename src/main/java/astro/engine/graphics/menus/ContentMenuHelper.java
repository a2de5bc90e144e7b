/*
 * Turns a sequence of menu entries into an array of their labels, in the same order.
 */
package astro.engine.graphics.menus;

//*****************************************************************************
/**
 * Assists with the creation of content menu data.
 * 
 */
public class ContentMenuHelper {

    //**************************************************
    // Public methods.
    //**************************************************

    public static String[] createEntries(ContentMenuEntry... contentMenuEntries) {

        // Stays null when the varargs array itself is null, so the caller gets null back; an empty
        // call gives an empty array, and a null element throws NullPointerException at value().
        String entries[] = null;

        if (null != contentMenuEntries) {

            entries = new String[contentMenuEntries.length];

            for (int index = 0; index < contentMenuEntries.length; index++) {
                entries[index] = contentMenuEntries[index].value();
            }
        }

        return entries;
    }
}
