/*
 * Reads text files packaged in the application's assets through Context.getAssets(). A file comes
 * back as one string, as a list of lines, or as an XmlDocument or LineDocument built from the
 * whole text. The document readers delegate to readToEnd, which probes with exists first, so a
 * missing asset gives null there. read opens the asset directly, so a missing asset surfaces as a
 * RuntimeException instead. Checked I/O failures are rethrown unchecked throughout.
 */
package astro.engine.files;

import android.content.Context;

import astro.engine.utils.tools.line.LineDocument;
import astro.engine.utils.tools.xml.XmlDocument;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public abstract class FileAssetManager
{
    /**
     * Builds the XmlDocument from the full asset text; any failure, including one raised by the
     * XmlDocument constructor, is rethrown as a RuntimeException.
     */
    public static XmlDocument readXmlDocument(Context context, String fileName)
    {
        try
        {
            return new XmlDocument(readToEnd(context, fileName));
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static LineDocument readLineDocument(Context context, String fileName)
    {
        try
        {
            return new LineDocument(readToEnd(context, fileName));
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Appends a newline after every line, so line breaks come back as \n even where the asset used
     * \r\n, and an empty asset yields an empty string rather than null.
     */
    public static String readToEnd(Context context, String fileName)
    {
        // The probe opens and closes the asset once before it is opened a second time for reading.
        if (!exists(context, fileName))
            return null;

        String fileContents = "";
        InputStream fileStream = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        try
        {
            fileStream = context.getAssets().open(fileName);
            streamReader = new InputStreamReader(fileStream);
            reader = new BufferedReader(streamReader);
            String line;
            while ((line = reader.readLine()) != null)
                fileContents += line + "\n";
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        finally
        {
            // Closing is attempted for each object that was created; an exception thrown here
            // takes the place of any exception already leaving the try block.
            try
            {
                if (fileStream != null)
                    fileStream.close();
                if (streamReader != null)
                    streamReader.close();
                if (reader != null)
                    reader.close();
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
        return fileContents;
    }
    
    /**
     * Returns one entry per line with terminators stripped; an empty asset yields an empty list.
     */
    public static ArrayList<String> read(Context context, String fileName)
    {
        ArrayList<String> listOfLines;
        InputStream fileStream = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        try
        {
            fileStream = context.getAssets().open(fileName);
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
                if (fileStream != null)
                    fileStream.close();
                if (streamReader != null)
                    streamReader.close();
                if (reader != null)
                    reader.close();
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
        return listOfLines;
    }

    /**
     * Treats any exception from opening the asset as absence, so a name that fails to open for any
     * reason reports false; a stream that did open is closed straight away.
     */
    public static boolean exists(Context context, String fileName)
    {
        boolean fileExists = true;
        InputStream fileStream = null;
        try
        {
            fileStream = context.getAssets().open(fileName);
        }
        catch (Exception ex)
        {
            fileExists = false;
        }
        finally
        {
            if (fileStream != null)
            {
                try
                {
                    fileStream.close();
                }
                catch (Exception ex)
                {
                    throw new RuntimeException(ex);
                }
            }
        }
        return fileExists;
    }
}
