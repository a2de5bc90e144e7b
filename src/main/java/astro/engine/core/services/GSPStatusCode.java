/*
 * Named result states that game service operations can report.
 */
package astro.engine.core.services;

public enum GSPStatusCode
{
    OK,
    FAILED,
    RECONNECT,
    UNLOCKED,
    UNKNOWN,
    INCORRECT_TYPE,
    NO_LICENSE
}
