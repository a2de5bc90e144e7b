package astro.engine.screens;

import astro.engine.components.Size;

/**
 * Screen Size
 */
public enum ScreenSize {

    /**
     * Very Small Screens (< 200px)
     */
    VERY_SMALL,

    /**
     * Small Screens (>= 200px   - < 400px)
     */
    SMALL,

    /**
     * Normal Screens (>= 400px  - < 700px)
     */
    NORMAL,

    /**
     * Large Screens (>= 700px   - < 1100px)
     */
    LARGE,

    /**
     * Extra Large Screens (>= 1100px  - < 1600px)
     */
    EXTRA_LARGE,

    /**
     * Extra Extra Large Screens (>= 1600px)
     */
    EXTRA_EXTRA_LARGE;

    /**
     * Map Supplied Screen Size To A Screen Size Category
     *
     * @param size       Current Screen Size
     * @param isPortrait Whether It Is Portrait Or Landscape (if true, then use width, else use height)
     * @return Current Screen Size Equivalent In A Screen Size Category
     */
    public static ScreenSize map(Size size, boolean isPortrait) {
        // Portrait uses the width and landscape the height, so the shorter side normally decides.
        // 854x480 in landscape gives 480, which maps to NORMAL.
        float value = isPortrait ? size.Width : size.Height;

        // Each boundary belongs to the higher category: 400 is NORMAL and 1600 is
        // EXTRA_EXTRA_LARGE. A NaN fails every comparison and reaches the final fallback,
        // EXTRA_EXTRA_LARGE.
        if (value < 200) {
            return VERY_SMALL;
        } else if (value >= 200 && value < 400) {
            return SMALL;
        } else if (value >= 400 && value < 700) {
            return NORMAL;
        } else if (value >= 700 && value < 1100) {
            return LARGE;
        } else if (value >= 1100 && value < 1600) {
            return EXTRA_LARGE;
        } else if (value >= 1600) {
            return EXTRA_EXTRA_LARGE;
        } else {
            // Fallback For Values That Match No Range
            return EXTRA_EXTRA_LARGE;
        }

    }
}
