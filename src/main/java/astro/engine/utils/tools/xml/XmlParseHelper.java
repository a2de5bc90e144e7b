package astro.engine.utils.tools.xml;

import astro.engine.utils.extensions.CSArrayList;

import java.io.StringReader;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * A helper function class that can be used to parse XML data from a string
 */
public abstract class XmlParseHelper
{
    /**
     * Searches for an outer-node pattern, after which it continues to parse through each sub-element
     * searching for matching nodes. In the case of matches, the node is parsed in terms of attributes
     * and further inner nodes are parsed for values
     * 
     * @param nodeName The name of the node to search for
     * @param source The xml document source
     * @return A node that was found as a result of the match, otherwise NULL
     */
    public static XmlNode parseForNode(String nodeName, String source)
    {
        // Call the generic method
        List<XmlNode> xmlNodes = parse(nodeName, source);

        // Search for the first node
        return ((xmlNodes == null || xmlNodes.size() == 0 ? null : xmlNodes.get(0)));
    }

    /**
     * Searches for an outer-node pattern, after which it continues to parse through each sub-element
     * searching for matching nodes. In the case of matches, the node is parsed in terms of attributes
     * and further inner nodes are parsed for values
     * 
     * @param nodeName The name of the node to search for
     * @param source The xml document source
     * @return A sequence of nodes that were found as a result of the match, otherwise an empty sequence
     */
    public static CSArrayList<XmlNode> parse(String nodeName, String source)
    {
        // Nodes to return
        CSArrayList<XmlNode> xmlNodes = new CSArrayList<XmlNode>(20);

        // Verify the source
        if (source == null)
        {
            // A null source gives an empty list, never null.
            return (xmlNodes);
        }

        // Generate xml parser
        XmlNode xmlNode = null;
        // Parser state is kept across events, because a match spans many START_TAG, TEXT and
        // END_TAG events.
        XmlPullParser xpp = null;
        int event = 0;
        // name holds the most recent start tag only. Text that follows a nested child's close tag
        // therefore counts as nested content, not as the node's own text.
        String name = "";

        // Any parse error is rethrown unchecked, so a malformed document gives no partial list.
        try
        {
            // Form xml object and parse the document
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespace processing on, getName returns the local name without prefix, so
            // prefixed tags match by local name.
            factory.setNamespaceAware(true);
            // The parser is created per call, so parse keeps no state between calls.
            xpp = factory.newPullParser();
            xpp.setInput(new StringReader(source));
            // The first event is read before the loop so START_DOCUMENT is handled like any other
            // ignored event.
            event = xpp.getEventType();

            // Continue till the end of the document
            while (event != XmlPullParser.END_DOCUMENT)
            {
                // Determine which document event this is
                switch (event)
                {
                    // Start of a tag
                    case XmlPullParser.START_TAG:
                        // Set name
                        name = xpp.getName();

                        // Start of a node? Get the attributes
                        if (xmlNode == null && (name.equalsIgnoreCase(nodeName)))
                        {
                            // Matching starts case-insensitively, and only outside a capture. An
                            // open tag with the matched name inside a capture is not appended. The
                            // capture ends at the first end tag whose name equals the stored name
                            // exactly.
                            xmlNode = parseStartTag(xpp);
                        }
                        // Search for more nodes
                        else if (xmlNode != null && !name.equalsIgnoreCase(nodeName))
                        {
                            // Append open tag to content
                            appendText(XmlFormatter.formatOpen(name), xmlNode, false);
                        }

                        // Break action
                        break;

                    // End of tag
                    case XmlPullParser.END_TAG:
                        // Wait for the end of the original node
                        if (xmlNode != null)
                        {
                            // Does this node match the node we started with?
                            if (xmlNode.getName().equals(xpp.getName()))
                            {
                                // Save to collection
                                xmlNodes.add(xmlNode);

                                // Continue processing and search for further matches
                                xmlNode = null;
                            }
                            else
                            {
                                // Append close tag to content
                                appendText(XmlFormatter.formatClose(xpp.getName()), xmlNode, false);
                            }
                        }

                        // Break action
                        break;

                    // Inner tag text
                    case XmlPullParser.TEXT:
                        // Not parsing anything? Move next
                        if (xmlNode == null)
                        {
                            // Text outside any matched node is ignored.
                            break;
                        }

                        // Text directly under the matched node?
                        if (xmlNode.getName().equalsIgnoreCase(name))
                        {
                            // Parse the actual node text
                            parseText(xpp.getText(), xmlNode);
                        }
                        // Append any nested content as well
                        else
                        {
                            // Nested text is escaped while nested tags are appended raw, so the
                            // node's text can be parsed again by getNodes. Nested tags are rebuilt
                            // from their names only, so their attributes are not kept. Direct text
                            // goes through setText, which replaces rather than appends, so the
                            // last text event under the node wins.
                            appendText(xpp.getText(), xmlNode, true);
                        }

                        // Break action
                        break;
                    // Comments, processing instructions and other event types are skipped.
                    default:
                        break;
                }

                // Continue at the next event
                event = xpp.next();
            }
        }
        catch (Exception ex)
        {
            // Parser exceptions are wrapped unchecked, so callers of getNodes need no throws
            // clause.
            throw new RuntimeException(ex);
        }

        // Return the nodes
        return (xmlNodes);
    }

    /**
     * Parses the start tag of a node
     * 
     * @param xpp The xml parser
     */
    private static XmlNode parseStartTag(XmlPullParser xpp)
    {
        // Create new node
        XmlNode xmlNode = new XmlNode(xpp.getName());

        // Get attributes of the node
        for (int i = 0; i < xpp.getAttributeCount(); i++)
        {
            // With namespace processing on, attribute names are local names without prefix.
            xmlNode.addAttribute(xpp.getAttributeName(i), xpp.getAttributeValue(i));
        }

        // Set the namespace
        xmlNode.setNamespace(xpp.getNamespace());
        // XmlPullParser gives an empty string, not null, for a tag with no namespace.
        return (xmlNode);
    }

    /**
     * Sets the text of a node
     * 
     * @param text The text to set on the node
     * @param xmlNode The current node to parse text for
     */
    private static void parseText(String text, XmlNode xmlNode)
    {
        // The parser has already unescaped the text, and setText unescapes, so it is escaped once
        // here to keep a literal "&lt;" as it is.
        xmlNode.setText(XmlFormatter.protect(text));
    }

    /**
     * Appends text to a node
     * 
     * @param text The text to add to the node
     * @param xmlNode The current node to parse text for
     * @param protect Whether to protect the text
     */
    private static void appendText(String text, XmlNode xmlNode, boolean protect)
    {
        // Append non-processed content
        xmlNode.appendText(text, protect);
    }
}
