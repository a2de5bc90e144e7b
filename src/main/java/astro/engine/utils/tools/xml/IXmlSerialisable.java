package astro.engine.utils.tools.xml;

/**
 * Provides a means to store data in XML file format
 */
public interface IXmlSerialisable
{
    /**
     * Converts this object to XML format
     * 
     * @return The XML-encoded version of the object
     */
    public String toXml();

    /**
     * Sets the fields of this object from a xml read
     * 
     * @param node The node containing the object data
     */
    public void fromXml(XmlNode node);
}
