package astro.engine.utils.tools.xml;

import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;

/**
 * Provides an XML document parsing which is used to parse XML documents in string format
 */
public class XmlDocument
{
    //
    // Attributes
    //

    /**
     * The header value for an XML document
     */
    public static final String XML_HEADER = "<?xml version=\"1.0\"?>";

    /**
     * The source document that contains the XML information
     */
    protected String source = "";


    //
    // Constructor
    //

    /**
     * Initialises the xml document parser
     */
    public XmlDocument() {}

    /**
     * Initialises the xml document parser
     * 
     * @param source The xml document source
     */
    public XmlDocument(String source) {
        // A null source is accepted. hasContent then returns false and getNodes returns an empty
        // list, because the parser returns early on null.
        setSource(source);
    }


    //
    // Methods
    //

    /**
     * Sets the xml document source
     * 
     * @param source The xml document source
     */
    public void setSource(String source)
    {
        // Nothing is cached; every getNodes or getNode call parses this whole string again.
        this.source = source;
    }

    /**
     * Returns whether this document has content or not
     */
    public boolean hasContent()
    {
        // Return the result
        return (!CSString.isNullOrEmpty(source));
    }

    /**
     * Searches for an outer-node pattern, after which it continues to parse through each sub-element
     * searching for matching nodes. In the case of matches, the node is parsed in terms of attributes
     * and further inner nodes are parsed for values
     * 
     * @param nodeName The name of the node to search for
     * @return A sequence of nodes that were found as a result of the match, otherwise an empty sequence
     */
    public CSArrayList<XmlNode> getNodes(String nodeName)
    {
        // Parse the nodes
        return (XmlParseHelper.parse(nodeName, source));
    }

    /**
     * Searches for an outer-node pattern, after which it continues to parse through each sub-element
     * searching for matching nodes. In the case of matches, the node is parsed in terms of attributes
     * and further inner nodes are parsed for values
     * 
     * @param nodeName The name of the node to search for
     * @return A node that was found as a result of the match, otherwise NULL
     */
    public XmlNode getNode(String nodeName)
    {
        // Parse the nodes
        return (XmlParseHelper.parseForNode(nodeName, source));
    }

    /**
     * Returns the xml document source
     */
    @Override
    public String toString()
    {
        // The source is returned exactly as it was set, which may be null.
        return (source);
    }
}
