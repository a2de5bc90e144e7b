/*
 * Names the game service backends that can be chosen, with NONE meaning no service.
 */
package astro.engine.core.services;

import astro.engine.utils.extensions.CSString;

public enum GameServiceProvider
{
    NONE,
    GOOGLE_v9,
    GOOGLE_v16,
    GOOGLE_v17,
    AMAZON,
    SWARM,
    HEYZAP;

    public static GameServiceProvider map(String identifier)
    {
        // Lower-cases the identifier and checks for "amazon", so "Amazon_Store" gives AMAZON,
        // while "play" or any other text gives GOOGLE_v17.
        return CSString.toLowerCase(identifier).contains("amazon") ? AMAZON : GOOGLE_v17;
    }
}
