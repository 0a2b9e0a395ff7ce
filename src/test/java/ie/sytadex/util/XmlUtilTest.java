package ie.sytadex.util;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import junit.framework.TestCase;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XmlUtilTest
 *
 * Unit tests for for XmlUtil
 */
public class XmlUtilTest extends TestCase
{
    /**
     * XmlUtilTest
     *
     * Constructor.
     *
     * @param arg0 String test name
     **/
    public XmlUtilTest(String arg0)
    {
        super(arg0);
    }

    public void testElement2string()
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            
            Element testElement = doc.createElement("test");
            doc.appendChild(testElement);
            
            // euro symbol, a non-ASCII character
            testElement.appendChild(doc.createTextNode("\u20ac"));
            // The euro sign is one char but three bytes in UTF-8, so the byte and char lengths of
            // the serialized output differ here.
            String xml = XmlUtil.element2string(testElement);
            // The result is only printed, so this test fails only when an exception is thrown.
            System.err.println("element content: " + xml + " len=" + xml.length());
        }
        catch (Exception e)
        {
            e.printStackTrace(System.err);
            fail (e.toString());
        }
        
    }

    public void testCopySubTree()
    {
    }
}
