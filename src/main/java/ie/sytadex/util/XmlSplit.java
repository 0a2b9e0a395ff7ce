/*
 * Command-line tool that parses the XML file named by the first argument and writes each element
 * whose tag equals the second argument to its own file. Matches come from getElementsByTagName on
 * the root, so they include descendants at any depth, in document order. One Transformer, set up
 * once for indented UTF-8 output, serializes every match in turn.
 */
package ie.sytadex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * XmlSplit
 *
 * Split an xml file by subtag.
 */
public class XmlSplit
{
    private static Logger log = Logger.getLogger(XmlSplit.class);

    public static void main(String [] arg) throws IOException, Exception
    {
        String inFilename = arg[0];
        String tag = arg[1];
        Transformer serializer = TransformerFactory.newInstance().newTransformer();
        serializer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
        serializer.setOutputProperty(OutputKeys.INDENT,"yes");
        
        FileInputStream in = new FileInputStream(inFilename);

        DocumentBuilder db =
            DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document doc = db.parse(in);
        in.close();
        
        // each matching element goes into its own file nodeN.xml
        NodeList list = doc.getDocumentElement().getElementsByTagName(tag);
        for (int i=0; i<list.getLength(); ++i)
        {
            // Files are named node0.xml, node1.xml and so on by match position, in the working
            // directory, and an existing file of that name is overwritten.
            File outFile = new File("node" + i + ".xml");
            System.err.println("writing " + outFile.getPath());
            FileOutputStream out = new FileOutputStream(outFile);
            DOMSource source  = new DOMSource (list.item(i));
            StreamResult result  = new StreamResult(out);
            // The finally closes the stream even when serializing fails; the exception then leaves
            // main, so no later matches are written.
            try {
                serializer.transform (source, result);
            } finally {
                out.close();
            }
        }
        
    }

}
