/*
 * JUnit tests for XmlUtil, each building its own DOM or string input so no state is shared between
 * them; several rely on string2element wrapping its input in a body element, and one checks that
 * serialize and deserialize round-trip a document.
 */
package ie.sytadex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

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
            // The cut keeps what lies between the second '>' (the first closes the XML
            // declaration, the second the test tag) and the last '<', so only the euro text should
            // remain.
            String xml = XmlUtil.element2string(testElement);
            assertEquals("\u20ac", xml);
            // a non-ASCII attribute in the opening tag cuts none of the content
            testElement.setAttribute("sign", "\u20ac");
            assertEquals("\u20ac", XmlUtil.element2string(testElement));
            // nor does a non-ASCII tag name in the closing tag
            Element accented = doc.createElement("\u00e9t\u00e9");
            accented.appendChild(doc.createTextNode("x"));
            // The element is never attached to doc, and the test expects it to serialize all the
            // same.
            assertEquals("x", XmlUtil.element2string(accented));
        }
        catch (Exception e)
        {
            e.printStackTrace(System.err);
            fail (e.toString());
        }
        
    }

    public void testCopySubTree() throws Exception
    {
        // string2element returns the wrapping body element, so the p element is its first child.
        Element src = XmlUtil.string2element("<p class=\"c\">one <b>two</b></p>");
        Document dstDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element dst = dstDoc.createElement("out");
        dstDoc.appendChild(dst);

        XmlUtil.copySubTree(src.getFirstChild(), dst);

        Element p = (Element) dst.getFirstChild();
        // Elements are rebuilt through the destination's createElement, so the copy belongs to
        // dstDoc rather than to the source document.
        assertSame(dstDoc, p.getOwnerDocument());
        assertEquals("c", p.getAttribute("class"));
        // Text content joins the text node "one " with the text under b.
        assertEquals("one two", p.getTextContent());
        assertEquals("b", p.getLastChild().getNodeName());
    }

    public void testString2elementAndSubelement() throws Exception
    {
        // two top-level elements parse under the wrapper; entities come back decoded
        Element e = XmlUtil.string2element("<a>x</a><b>1 &amp; 2</b>");
        assertEquals("1 & 2", XmlUtil.getSubelementAsString(e, "b"));
        assertNull(XmlUtil.getSubelementAsString(e, "c"));
    }

    public void testAppendElement() throws Exception
    {
        Element root = XmlUtil.string2element("");
        XmlUtil.appendElement(root, "n", 5);
        XmlUtil.appendElement(root, "s", (String) null);
        assertEquals("5", XmlUtil.getSubelementAsString(root, "n"));
        // a null value still appends the element, empty
        assertEquals("", XmlUtil.getSubelementAsString(root, "s"));
    }

    public void testSerializeRoundTrip() throws Exception
    {
        // The owner document holds the body wrapper around a, so the whole document is serialized.
        Document doc = XmlUtil.string2element("<a x=\"1\">\u20ac &lt;</a>").getOwnerDocument();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlUtil.serialize(doc, out);
        Document back = XmlUtil.deserialize(new ByteArrayInputStream(out.toByteArray()));
        Element a = (Element) back.getElementsByTagName("a").item(0);
        assertEquals("1", a.getAttribute("x"));
        assertEquals("\u20ac <", a.getTextContent());
        // The assertion expects '<' to come back escaped and the euro sign written as is, since
        // the serializer emits UTF-8.
        assertTrue(XmlUtil.doc2string(back).contains("<a x=\"1\">\u20ac &lt;</a>"));
    }

    public void testMakeSafe()
    {
        // Only the single quote passes through unchanged; the other four special characters are
        // escaped.
        assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;'&lt;/a&gt;", XmlUtil.makeSafe("<a href=\"x\">&'</a>"));
        assertEquals("", XmlUtil.makeSafe(null));
    }
}
