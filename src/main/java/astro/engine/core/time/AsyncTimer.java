/*
 * Background task that sleeps for its first argument in milliseconds and ends at once without one;
 * exceptions, interruption included, are swallowed.
 */
package astro.engine.core.time;

import astro.engine.threads.tasks.BaseAsyncTask;

public class AsyncTimer extends BaseAsyncTask<Long, Void, Void> {

    @Override
    public Void doInBackground(Long... params) {
        try {
            if (params != null && params.length > 0) {
                Thread.sleep(params[0].longValue());
            }
        } catch (Exception e) {
        }
        return null;
    }
}
