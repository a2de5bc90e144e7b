package astro.engine.core.items;

/**
 * Ordered from the most common to the rarest.
 */
public enum ItemRarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC,
    LEGENDARY
}
