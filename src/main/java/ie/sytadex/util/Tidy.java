/*
 * Cleans HTML or XML text with JTidy and hands back a DOM element: the body element for HTML, or
 * the root element for XML. The String entry points encode their text as UTF-8 bytes, and all
 * paths meet in tidy(InputStream, boolean), which applies the same cleanup options in both modes.
 * tidyStr serializes the cleaned body back to markup, and simpleHtmlOnly passes a body element
 * through an XSLT stylesheet.
 */
package ie.sytadex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tidy {

    /** clean up some html and return the resulting content as a DOM element. */

    public static Element tidy(String htmlIn) {
        // Null and empty input return null without running JTidy.
        if (htmlIn == null || htmlIn.length() == 0) {
            return null;
        }
        InputStream tidyIn = new ByteArrayInputStream(htmlIn.getBytes(StandardCharsets.UTF_8));
        return tidy(tidyIn);
    }

    public static Element tidy(InputStream tidyIn) {
        return tidy(tidyIn, false);
    }

    public static Element tidyXml(String xmlIn) {
        InputStream tidyIn = new ByteArrayInputStream(xmlIn.getBytes(StandardCharsets.UTF_8));
        return tidyXml(tidyIn);
    }

    public static Element tidyXml(InputStream tidyIn) {
        return tidy(tidyIn, true);
    }

    /**
     * With xmlFlag the root element is returned; otherwise the body element of the HTML.
     * The input is read as UTF-8.
     */
    public static Element tidy(InputStream tidyIn, boolean xmlFlag) {

        ByteArrayOutputStream tidyOut = new ByteArrayOutputStream();
        ByteArrayOutputStream tidyErr = new ByteArrayOutputStream();
        org.w3c.tidy.Tidy tidy = new org.w3c.tidy.Tidy();
        tidy.setMakeClean(true);
        // xmlFlag switches both XML input parsing and XML output, so HTML mode keeps the HTML tag
        // rules.
        tidy.setXmlTags(xmlFlag);
        tidy.setXmlOut(xmlFlag);
        tidy.setEncloseBlockText(true);
        tidy.setFixComments(true);
        tidy.setFixBackslash(true);
        tidy.setInputEncoding("UTF-8");
        
        // Diagnostics go into an in-memory buffer rather than to the console.
        tidy.setErrout(new PrintWriter(tidyErr));
        Document doc = tidy.parseDOM(tidyIn, null);
        if (xmlFlag) {
            return doc.getDocumentElement();
        }
        
        // return the body element

        Element docElement = doc.getDocumentElement();

        // item(0) is null when the document has no body element, and that null is returned.
        return (Element)docElement.getElementsByTagName("body").item(0);
    }

    public static String tidyStr(String htmlIn) {

        if (htmlIn == null) {
            return null;
        } else if (htmlIn.length() == 0) {
            return "";
        }

        // Any exception during serializing is printed to stderr and turned into an empty string.
        Element bodyElement = tidy(htmlIn);
        try {
            return XmlUtil.element2string(bodyElement);
        } catch (Exception e) {
            System.err.println(e.toString());
            return "";
        }
    }

    public static Document simpleHtmlOnly(Element bodyElement) throws TransformerException {

        /*
		 * filter the body through the simplehtml stylesheet
		 */

        TransformerFactory tf = TransformerFactory.newInstance();
        // The stylesheet is loaded from this fixed path and compiled anew on every call.
        StreamSource xsltFileSource = new StreamSource("/var/tmp/simplehtml.xsl");
        Transformer x = tf.newTransformer(xsltFileSource);
        DOMSource source = new DOMSource(bodyElement);
        DOMResult result = new DOMResult();
        x.transform(source, result);
        // The DOMResult is given no node, so the transformer creates a new Document to hold the
        // output.
        return (Document) result.getNode();
    }
}
