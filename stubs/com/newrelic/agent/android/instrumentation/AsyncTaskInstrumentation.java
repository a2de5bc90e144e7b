// Stand-in for New Relic's AsyncTaskInstrumentation: execute is the task's own execute.
package com.newrelic.agent.android.instrumentation;

import android.os.AsyncTask;

public class AsyncTaskInstrumentation
{
	@SafeVarargs
	public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(AsyncTask<Params, Progress, Result> task, Params... params)
	{
		return task.execute(params);
	}
}
