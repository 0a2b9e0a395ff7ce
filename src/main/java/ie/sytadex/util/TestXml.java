/*
 * Checks that the XML file named by the first argument parses with the Xerces DOM parser. On
 * failure it prints the exception, and for parse errors also the line and column where parsing
 * stopped. It then prints document ok.
 */
package ie.sytadex.util;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class TestXml {
    static public void main(String argv[]) {        Document doc = null;                
        try {                        
            System.out.println("Checking file " + argv[0]);                       
            DOMParser parser = new DOMParser();           
            parser.parse(new InputSource(new FileInputStream(argv[0])));   
            doc = parser.getDocument();           
        } catch (SAXParseException e) {                System.err.println(e);                System.out.println("Line: " + e.getLineNumber());
            System.out.println("Col: " + e.getColumnNumber());            
        } catch (SAXException e) {                System.err.println(e);       
        } catch (IOException e) {                System.err.println(e);       
        }                       
        // doc is set only when parse returns normally, and getDocumentElement is called on it
        // before success is printed.
        doc.getDocumentElement();                
        System.out.println("document ok");
    }
}
