package astro.engine.utils.tools.xml;

import astro.engine.components.enums.StringCase;
import astro.engine.core.time.DateTime;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSEnum;
import astro.engine.utils.extensions.CSString;

import java.util.HashMap;
import java.util.Map;

/**
 * A Xml Node is used to store information pertinent to nodes in an xml document
 */
public class XmlNode
{
    //
    // Attributes
    //

    /**
     * The name of the node
     */
    private String mName = "";

    /**
     * The namespace of the node
     */
    private String mNamespace = "";

    /**
     * The inner-node text value
     */
    private String mText = "";

    /**
     * The node attributes
     */
    private HashMap<String, String> mAttributes = null;


    //
    // Constructor
    //

    /**
     * Initialises the xml node
     */
    public XmlNode() {
        // The attribute map is always created, so addAttribute and toString can use it without
        // checks.
        mAttributes = new HashMap<String, String>();
    }

    /**
     * Initialises the xml node
     * 
     * @param name The name of the node
     */
    public XmlNode(String name) {
        // The stored name is compared case-sensitively with end tags by XmlParseHelper to find
        // where this node closes.
        mName = name;
        mAttributes = new HashMap<String, String>();
    }


    //
    // Methods
    //

    /**
     * Returns whether this node has content or not
     */
    public boolean hasContent()
    {
        // Return the result
        return (!CSString.isNullOrEmpty(mText));
    }

    /**
     * Returns the name of the node
     */
    public String getName()
    {
        return (mName);
    }

    /**
     * Returns the namespace of the node
     */
    public String getNamespace()
    {
        return (mNamespace);
    }

    /**
     * @param namespace the new namespace to add to this node
     */
    public void setNamespace(String namespace)
    {
        mNamespace = namespace;
    }

    /**
     * Returns the value of the node
     */
    public String getText()
    {
        // Text set through setText is unescaped. Text appended with protect true stays escaped,
        // which lets getNodes parse this text again as XML.
        return (mText);
    }

    /**
     * Returns an integer representation of the value
     */
    public int getInt()
    {
        // Parse the number
        try
        {
            // Any failure, including empty text or surrounding spaces such as " 5", returns -1.
            // That cannot be told apart from a stored "-1".
            return (Integer.parseInt(mText));
        }
        catch (Exception ex) {}

        // Return falsehood
        return (-1);
    }

    /**
     * Tries to parse the enum value from the string
     * 
     * @param type The enum class
     * @param defaultValue The value to return if the parse was unsuccessful
     * @param stringCase The case type to conform the string to
     */
    public <T extends Enum<T>> T getEnum(Class<T> type, T defaultValue, StringCase stringCase)
    {
        // The default value is returned when the text does not match an enum constant.
        return CSEnum.getEnumFromString(type, mText, defaultValue, stringCase);
    }

    /**
     * Returns a long representation of the value
     */
    public long getLong()
    {
        // Parse the number
        try
        {
            // Any failure returns -1, which cannot be told apart from a stored "-1".
            return (Long.parseLong(mText));
        }
        catch (Exception ex) {}

        // Return falsehood
        return (-1);
    }

    /**
     * Returns a DateTime representation of the value
     */
    public DateTime getDateTime()
    {
        try
        {
            // Any exception while parsing gives DateTime.min() instead of propagating.
            return (DateTime.parse(mText));
        }
        catch (Exception ex) {}

        // An error occurred, return the minimum time
        return (DateTime.min());
    }

    /**
     * Returns an float representation of the value
     */
    public float getFloat()
    {
        // Parse the number
        try
        {
            // Any failure returns -1.0f, which cannot be told apart from a stored "-1".
            return (Float.parseFloat(mText));
        }
        catch (Exception ex) {}

        // Return falsehood
        return (-1.0f);
    }

    /**
     * Returns a boolean representation of the value
     */
    public boolean getBoolean()
    {
        // Parse the value
        try
        {
            // Check numerical representations
            if (mText.equals("0"))
            {
                // "0" and "1" are checked first because Boolean.parseBoolean reads both as false.
                return (false);
            }
            else if (mText.equals("1"))
            {
                return (true);
            }
            // Parse the data
            else
            {
                // Only "true", in any letter case, parses as true. Values such as "yes" give
                // false.
                return (Boolean.parseBoolean(mText));
            }
        }
        catch (Exception ex) {}

        // Return falsehood
        return (false);
    }

    /**
     * Sets the value of the xml node and unprotects any special values in the text
     */
    public void setText(String value)
    {
        // Unprotect the text
        mText = XmlFormatter.unprotect(value);
    }

    /**
     * Appends an additional amount of text to the existing text value of the node
     * 
     * @param value The value to add to the current text
     * @param protect Whether to protect the value
     */
    public void appendText(String value, boolean protect)
    {
        // Append the content
        this.mText += (protect ? XmlFormatter.protect(value) : value);
    }

    /**
     * Adds an attribute to the xml node
     */
    public void addAttribute(String name, String value)
    {
        // An attribute with an existing name overwrites the earlier value.
        mAttributes.put(name, value);
    }

    /**
     * Returns the attributes of this object
     */
    public Map<String, String> getAttributes()
    {
        // The map itself is returned, so changes by the caller change this node.
        return (mAttributes);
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
        return (XmlParseHelper.parse(nodeName, mText));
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
        return (XmlParseHelper.parseForNode(nodeName, mText));
    }


    //
    // Overrides
    //

    @Override
    public String toString()
    {
        // This is a multi-line description of the node, not XML.
        return ("Name: " + mName + "\n" + "Attributes: " + mAttributes.toString() + "\n" + "Text: " + mText);
    }
}
