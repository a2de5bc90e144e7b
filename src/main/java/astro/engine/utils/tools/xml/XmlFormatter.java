package astro.engine.utils.tools.xml;

import astro.engine.utils.extensions.CSString;

/**
 * A helper class to perform various utility functions for initially configuring xml documents
 */
public class XmlFormatter
{
    //
    // Attributes
    //

    /**
     * Formatter required for valid XML serialisation
     */
    private String mXml = "";

    /**
     * Xml text string
     */
    private String mXmlContent = "";

    /**
     * The xml header value
     */
    public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";

    /**
     * The tag to open an xml node
     */
    public static final String OPEN_TAG = "<";

    /**
     * The tag to close an xml node
     */
    public static final String CLOSE_TAG = ">";

    /**
     * The tag to open the closing part of an xml node
     */
    public static final String OPEN_CLOSE_TAG = OPEN_TAG + "/";


    //
    // Constructors
    //

    /**
     * Initialises the xml formatter class
     * 
     * @param mainNode The main node of the xml document that it will have
     */
    public XmlFormatter(String mainNode) {
        // mXml is a template whose "{0}" is filled with mXmlContent in toString. For example,
        // "root" gives "<root>{0}</root>". The main node name is not escaped.
        mXml = OPEN_TAG + mainNode + CLOSE_TAG + "{0}" + OPEN_CLOSE_TAG + mainNode + CLOSE_TAG;
    }

    /**
     * Initialises the xml formatter class
     * 
     * @param mainNode The main node of the xml document that it will have
     * @param content The main content of the document if any
     */
    public XmlFormatter(String mainNode, Object content) {
        // This uses the same template as the single-argument constructor.
        mXml = OPEN_TAG + mainNode + CLOSE_TAG + "{0}" + OPEN_CLOSE_TAG + mainNode + CLOSE_TAG;
        // Initial content is taken as is, without protect. A null content throws
        // NullPointerException.
        mXmlContent = content.toString();
    }


    //
    // Methods
    //

    /**
     * Adds a node to the xml serialiser at the section below the main node
     * 
     * @param nodeName The name of the node
     * @param content The content of the node
     */
    public void addNode(String nodeName, Object content)
    {
        // format escapes the content but not the node name.
        mXmlContent += format(nodeName, content);
    }

    /**
     * Adds content to the xml serialiser at the section below the main node
     * 
     * @param content The content to add
     * @param protect Whether to protect the content
     */
    public void addContent(String content, boolean protect)
    {
        // With protect false the text goes in unescaped, which is how already-formatted child
        // nodes are inserted.
        mXmlContent += (protect ? protect(content) : content);
    }

    /**
     * Formats a node for xml serialisation
     * 
     * @param nodeName The name of the node to open
     * @param content The content to add to the xml node
     */
    public static String format(String nodeName, Object content)
    {
        // Drop-down to protected function
        return (XmlFormatter.OPEN_TAG + nodeName + XmlFormatter.CLOSE_TAG + protect(content.toString()) + XmlFormatter.OPEN_CLOSE_TAG + nodeName
            + XmlFormatter.CLOSE_TAG);
    }

    /**
     * Unprotects a string from xml serialisation
     * 
     * @param value The string to unprotect
     * @return The unprotected version of the string
     */
    public static String unprotect(String value)
    {
        // Unprotect the string, ampersands last so escaped entities stay intact
        return (value.replaceAll("&lt;", OPEN_TAG).replaceAll("&gt;", CLOSE_TAG).replaceAll("&amp;", "&"));
    }

    /**
     * Protects a string from xml deserialisation
     * 
     * @param value The string to protect
     * @return The protected version of the string
     */
    public static String protect(String value)
    {
        // Protect the string
        return (value.replaceAll("&", "&amp;").replaceAll(OPEN_TAG, "&lt;").replaceAll(CLOSE_TAG, "&gt;"));
    }

    /**
     * Formats a node for xml serialisation in terms of its open portion
     * 
     * @param nodeName The name of the node to open
     */
    public static String formatOpen(String nodeName)
    {
        // Form the string
        return (CSString.isNullOrEmpty(nodeName) ? "" : OPEN_TAG + nodeName + CLOSE_TAG);
    }

    /**
     * Formats a node for xml serialisation in terms of its close portion
     * 
     * @param nodeName The name of the node to close
     */
    public static String formatClose(String nodeName)
    {
        // Form the string
        return (CSString.isNullOrEmpty(nodeName) ? "" : OPEN_CLOSE_TAG + nodeName + CLOSE_TAG);
    }

    /**
     * Returns the xml serialised document and applies all other necessary format to the end result
     */
    @Override
    public String toString()
    {
        // The accumulated content is placed between the main node's open and close tags.
        return CSString.format(mXml, mXmlContent);
    }
}
