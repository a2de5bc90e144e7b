/*
 * Maps file-writing modes to the Context flags that FileManager.write passes to openFileOutput;
 * OVERWRITE uses MODE_PRIVATE, which replaces an existing file.
 */
package astro.engine.files;

import android.content.Context;

public enum FileMode
{
    OVERWRITE(Context.MODE_PRIVATE),
    APPEND(Context.MODE_APPEND),
    WORLD_READABLE(Context.MODE_WORLD_READABLE),
    WORLD_WRITABLE(Context.MODE_WORLD_WRITEABLE),
    ENABLE_WRITE_AHEAD_LOGGING(Context.MODE_ENABLE_WRITE_AHEAD_LOGGING),
    MULTI_PROCESS(Context.MODE_MULTI_PROCESS);
    
    private final int value;
    private FileMode(int value)
    {
        this.value = value;
    }
    
    public int value()
    {
        return value;
    }
}
