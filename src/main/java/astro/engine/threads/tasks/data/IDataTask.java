package astro.engine.threads.tasks.data;

import astro.engine.handlers.data.DataObject;
import astro.engine.threads.tasks.IAsyncTask;

/**
 * Task whose results are read back as DataObjects once it has finished.
 */
public interface IDataTask<V, U, T> extends IAsyncTask<V, U, T>
{	
	public String getName();
	public DataObject[] response(); //The list of objects received from the task
}
