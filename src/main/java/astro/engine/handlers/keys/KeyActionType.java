/*
 * KeyListenerManager passes DOWN on press, HELD on long press, UP on release.
 */
package astro.engine.handlers.keys;

public enum KeyActionType
{
    UP,
    DOWN,
    HELD,
}
