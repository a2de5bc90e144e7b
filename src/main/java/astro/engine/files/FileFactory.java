/*
 * Reads a file by name, preferring the app's private internal storage through FileManager and
 * falling back to the bundled asset of the same name through FileAssetManager; readXmlDocument
 * returns null when neither exists.
 */
package astro.engine.files;

import android.content.Context;

import astro.engine.utils.tools.xml.XmlDocument;

public abstract class FileFactory
{
    public static XmlDocument readXmlDocument(Context context, String fileName)
    {
        return FileManager.exists(context, fileName) ? FileManager.readXmlDocument(context, fileName) : 
                   (FileAssetManager.exists(context, fileName) ? FileAssetManager.readXmlDocument(context, fileName) : null);
    }

    public static String readToEnd(Context context, String fileName)
    {
        return FileManager.exists(context, fileName) ? FileManager.readToEnd(context, fileName) : 
                   FileAssetManager.readToEnd(context, fileName);
    }
}
