/*
 * Tests Tidy in three parts: tidyStr on null, empty and broken HTML; simpleHtmlOnly on a
 * hand-built page; and tidyXml on an unclosed tag and a non-ASCII character. Results are checked
 * by parsing or inspecting them with XmlUtil.
 */
package ie.sytadex.util;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import junit.framework.TestCase;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TidyTest extends TestCase {

    public TidyTest(String name) {
        super(name);
    }

    public void testTidyStr() throws Exception {
        String s = Tidy.tidyStr(null);
        if (s != null) {
            fail("tidyStr(null) did not retur null, returned: " + s);
        }
        // Empty input must come back as an empty string, not null.
        s = Tidy.tidyStr("");
        if (! s.equals("")) {
            fail("tidyStr(\"\") did not return \"\", returned: " + s);
        }
        // unclosed elements and a bare ampersand come back well formed
        s = Tidy.tidyStr("<p>Fish & <b>chips<p>two");
        // Parsing the output back shows it is well formed; two p elements mean the unclosed first
        // p was closed where the second one opened.
        Element body = XmlUtil.string2element(s);
        assertEquals(2, body.getElementsByTagName("p").getLength());
        // The b element is expected to hold only chips, so it must end before the second
        // paragraph; the next check expects a euro sign and a Cyrillic letter to survive UTF-8
        // decoding.
        assertEquals("chips", XmlUtil.getSubelementAsString(body, "b"));
        // letters beyond one byte come through whole
        assertTrue(Tidy.tidyStr("<p>\u20ac \u0416</p>").contains("\u20ac \u0416"));

    }

    /**
     * Needs the stylesheet at /var/tmp/simplehtml.xsl, which simpleHtmlOnly loads on each call.
     */
    public void testSimpleHtmlOnly() throws ParserConfigurationException, TransformerException, IOException {

        // construct a dummy dom doc
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document doc = db.newDocument();

        // The page is html with head and body; body holds a p whose text is followed by a nested
        // blockquote, then a red font element.
        Element htmlElement = doc.createElement("html");
        doc.appendChild(htmlElement);
        Element headElement = doc.createElement("head");
        htmlElement.appendChild(headElement);
        Element bodyElement = doc.createElement("body");
        htmlElement.appendChild(bodyElement);
        Element pElement = doc.createElement("p");
        bodyElement.appendChild(pElement);
        pElement.appendChild(doc.createTextNode("this is a test"));

        Element e = doc.createElement("blockquote");
        pElement.appendChild(e);
        e.appendChild(doc.createTextNode("blah"));
        Element font = doc.createElement("font");
        font.setAttribute("color", "red");
        bodyElement.appendChild(font);
        font.appendChild(doc.createTextNode("plain text"));

        // debugging
        FileOutputStream outBefore = new FileOutputStream("/var/tmp/before.xml");
        // Before and after files are written to /var/tmp for inspection.
        XmlUtil.serialize(doc, outBefore);
        outBefore.close();

        // Only the body element is passed, so the stylesheet sees body as its source node.
        Document outputDoc = Tidy.simpleHtmlOnly(bodyElement);

        // serialize the result to a file
        FileOutputStream outAfter = new FileOutputStream("/var/tmp/after.xml");
        XmlUtil.serialize(outputDoc, outAfter);
        outAfter.close();

        Element out = outputDoc.getDocumentElement();
        // The result root must be body, with both the blockquote text and the p text kept.
        assertEquals("body", out.getNodeName());
        assertEquals("blah", XmlUtil.getSubelementAsString(out, "blockquote"));
        assertTrue(XmlUtil.getSubelementAsString(out, "p").contains("this is a test"));
        // font is dropped, its text stays in the body
        assertEquals(0, out.getElementsByTagName("font").getLength());
        assertTrue(out.getTextContent().contains("plain text"));

    }

    public void testTidyXml() {
        // The unclosed b element in XML mode comes back closed.
        String xml = "<parent>this <b>is a test</parent>";
        Element rootElement = Tidy.tidyXml(xml);
        assertTrue(XmlUtil.element2string(rootElement).contains("<b>is a test</b>"));
        // This check expects the serialized r element to equal just the euro sign, so its
        // three-byte UTF-8 form must be decoded as one character.
        assertEquals("\u20ac", XmlUtil.element2string(Tidy.tidyXml("<r>\u20ac</r>")));
    }
}
