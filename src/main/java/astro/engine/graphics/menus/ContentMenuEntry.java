/*
 * Fixed menu actions, each holding the display label that value() returns and that
 * ContentMenuHelper copies into string arrays for content menus.
 */
package astro.engine.graphics.menus;

//*****************************************************************************
/**
 * A set of pre-defined content menu entries.
 * 
 */
public enum ContentMenuEntry {
    USE("Use"),
    MODIFY("Modify"),
    DELETE("Delete"),
    SHARE("Share");

    private final String value;

    private ContentMenuEntry(String value) {
        this.value = value;
    }

    public final String value() {
        return value;
    }
};
