/*
 * Holds an open file from the app's private internal storage for line-by-line or character reading
 * until close or dispose releases it. The constructor opens the file at once, so a missing file
 * throws a RuntimeException rather than giving null. Every read must come before close.
 */
package astro.engine.files;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class FileReader implements IDisposable
{
    // - - - - - - - - - - - - - - - - - - - - 
    //  Locals
    // - - - - - - - - - - - - - - - - - - - - 
    
    private FileInputStream fileStream;
    private InputStreamReader streamReader;
    private BufferedReader reader;
    /**
     * Set to true by close before the streams are closed, so it reads true even when closing
     * throws.
     */
    private boolean mDisposed;
    
    // - - - - - - - - - - - - - - - - - - - - 
    //  Constructors
    // - - - - - - - - - - - - - - - - - - - - 

    /**
     * Create a new FileReader
     * 
     * @param context - The context used to open the file
     * @param filename - The file to read
     */
    public FileReader(Context context, String filename)
    {
        fileStream = null;
        streamReader = null;
        reader = null;
        
        try
        {
            fileStream = context.openFileInput(filename);
            streamReader = new InputStreamReader(fileStream);
            reader = new BufferedReader(streamReader);
            mDisposed = false;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    // - - - - - - - - - - - - - - - - - - - - 
    //  Methods
    // - - - - - - - - - - - - - - - - - - - - 
    
    public String readLine()
    {
        try
        {
            // Returns null once the end of the file is reached; line terminators are stripped.
            return reader.readLine();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
    
    public int readChar()
    {
        try
        {
            // Returns the next character as an int, or -1 at the end of the file, as
            // BufferedReader.read does.
            return reader.read();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public void close()
    {
        try
        {
            mDisposed = true;
            reader.close();
            streamReader.close();
            fileStream.close();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void dispose()
    {
        close();
    }

    @Override
    public boolean isDisposed()
    {
        return mDisposed;
    }
}
