/*
 * Reads and writes files in the application's private internal storage through
 * Context.openFileInput and openFileOutput. Readers return the whole text, a list of lines, or an
 * XmlDocument or LineDocument built from that text. readToEnd and read check exists first and
 * return null for a missing file. Every write path goes through write(byte[]), where a FileMode
 * flag picks overwrite or append, and checked I/O failures are rethrown as RuntimeException.
 */
package astro.engine.files;

import android.content.Context;

import astro.engine.utils.tools.line.LineDocument;
import astro.engine.utils.tools.xml.XmlDocument;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public abstract class FileManager
{
    /**
     * Any failure from reading or from the XmlDocument constructor is rethrown as a
     * RuntimeException.
     */
    public static XmlDocument readXmlDocument(Context context, String filename)
    {
        try
        {
            return new XmlDocument(readToEnd(context, filename));
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static LineDocument readLineDocument(Context context, String filename)
    {
        try
        {
            return new LineDocument(readToEnd(context, filename));
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns null for a missing file and an empty string for an empty one.
     */
    public static String readToEnd(Context context, String filename)
    {
        String fileContents = "";

        if (!exists(context, filename))
            return null;
        
        FileInputStream fileStream = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        try
        {
            fileStream = context.openFileInput(filename);
            streamReader = new InputStreamReader(fileStream);
            reader = new BufferedReader(streamReader);
            String line;
            // Each line comes back with a newline: two lines "a" and "b" come back as "a\nb\n".
            while ((line = reader.readLine()) != null)
                fileContents += line + "\n";
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        finally
        {
            // Closes the three readers in turn; an exception here takes the place of any exception
            // already leaving the try block.
            try
            {
                reader.close();
                streamReader.close();
                fileStream.close();
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
        return fileContents;
    }
    
    /**
     * Returns null when the file is missing; otherwise returns one entry per line with terminators
     * stripped.
     */
    public static ArrayList<String> read(Context context, String filename)
    {
        ArrayList<String> listOfLines;
        
        if (!exists(context, filename))
            return null;
        
        FileInputStream fileStream = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        try
        {
            fileStream = context.openFileInput(filename);
            streamReader = new InputStreamReader(fileStream);
            reader = new BufferedReader(streamReader);
            listOfLines = new ArrayList<String>();
            String line;
            while ((line = reader.readLine()) != null)
                listOfLines.add(line);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        finally
        {
            try
            {
                reader.close();
                streamReader.close();
                fileStream.close();
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
        return listOfLines;
    }

    /**
     * Probes by opening the file; any exception from opening counts as the file not existing, and
     * a stream that did open is closed at once.
     */
    public static boolean exists(Context context, String filename)
    {
        FileInputStream fileStream = null;
        boolean fileExists = true;
        try
        {
            fileStream = context.openFileInput(filename);
        }
        catch (Exception ex)
        {
            fileExists = false;
        }
        finally
        {
            try
            {
                if (fileStream != null)
                    fileStream.close();
            }
            catch (Exception ex)
            {
                throw new RuntimeException(ex);
            }
        }
        return fileExists;
    }

    /**
     * Opens the file with the mode's Context flag, so OVERWRITE replaces the existing contents and
     * APPEND adds after them. The stream is closed in finally even if the write fails.
     */
    public static void write(Context context, String filename, byte[] bytesToWrite, FileMode mode)
    {
        FileOutputStream fos = null;
        try
        {
            fos = context.openFileOutput(filename, mode.value());
            fos.write(bytesToWrite);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        finally
        {
            try
            {
                if (fos != null)
                    fos.close();
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    public static void write(Context context, String filename, String stringToWrite, FileMode mode)
    {
        // The string is encoded with the platform default charset through getBytes().
        write(context, filename, stringToWrite.getBytes(), mode);
    }

    public static void writeXml(Context context, String filename, String stringToWrite, FileMode mode)
    {
        // The declaration is placed directly before the text with no line break, and it is added
        // on every call whatever the mode.
        stringToWrite = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + stringToWrite;
        write(context, filename, stringToWrite.getBytes(), mode);
    }
    
    public static void append(Context context, String filename, byte[] bytesToAppend)
    {
        write(context, filename, bytesToAppend, FileMode.APPEND);
    }
    
    public static void append(Context context, String filename, String stringToAppend)
    {
        write(context, filename, stringToAppend.getBytes(), FileMode.APPEND);
    }

	/**
	 * Returns false without writing when the file is missing. Otherwise it truncates the file by
	 * overwriting it with an empty string, which leaves the file in place.
	 */
	public static boolean clear(Context context, String filename)
	{
	    if (!exists(context, filename))
	    	return false;
	    
	    try
	    {
	    	write(context, filename, "", FileMode.OVERWRITE);
    	    return true;
	    }
	    catch (Exception ex)
	    {
	    	throw new RuntimeException(ex);
	    }
	}

    /**
     * Reports true for a file that is already absent; otherwise returns the result of
     * Context.deleteFile.
     */
    public static boolean delete(Context context, String filename)
    {
        if (!exists(context, filename))
            return true;
        
        return context.deleteFile(filename);
    }
}
