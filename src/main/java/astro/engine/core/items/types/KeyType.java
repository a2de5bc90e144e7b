/*
 * Enumerates key subtypes: NONE at 0, then five kinds coded 1 to 5 in declaration order.
 */
package astro.engine.core.items.types;

import astro.engine.utils.extensions.CSEnum;

public enum KeyType {
    NONE(0),
    SMALL_KEY(1),
    NORMAL_KEY(2),
    BIG_KEY(3),
    BOSS_KEY(4),
    SKELETON_KEY(5);

    private final int mValue;

    private KeyType(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }

    /**
     * Reverse of getValue, delegated to CSEnum with this enum's class.
     */
    public static KeyType map(int value) {
        return CSEnum.get(KeyType.class, value);
    }
}
