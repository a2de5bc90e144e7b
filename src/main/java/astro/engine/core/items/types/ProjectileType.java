/*
 * Enumerates projectile subtypes, with NONE at 0 and four kinds coded 1 to 4.
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum ProjectileType {
    NONE(0),
    ARROW(1),
    BULLET(2),
    GRENADE(3),
    ROCK(4);

    private final int mValue;

    private ProjectileType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    /**
     * Int-to-constant lookup, delegated to CSEnum with this enum's class.
     */
    public static ProjectileType map(int value) {
        return CSEnum.get(ProjectileType.class, value);
    }
}
