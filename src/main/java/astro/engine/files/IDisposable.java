package astro.engine.files;

/**
 * In the shown implementations, dispose simply calls close.
 */
public interface IDisposable
{
    /**
     * Disposes the IDisposable and its resources
     */
    public void dispose();

    /**
     * Checks whether the IDisposable is disposed or not
     */
    public boolean isDisposed();
}
