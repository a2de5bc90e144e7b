package astro.engine.core.analytics;

import android.app.Activity;

/**
 * Base of the engine's activities (GameServiceActivity extends it).
 */
public class AnalyticsActivity extends Activity
{
}
