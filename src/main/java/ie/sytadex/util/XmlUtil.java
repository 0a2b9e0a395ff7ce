package ie.sytadex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 *
 * `main' utility class for XML DOM handling.
 */
public class XmlUtil
{
    private static Logger log = Logger.getLogger(XmlUtil.class);

    /**
     *  
     * @param s The String to characterdata-quote.
     * @return The String properly quoted.
     */
    public static String makeSafe(String s)
    {
        // Every character is emitted once, so an existing "&amp;" becomes "&amp;amp;". The single
        // quote is not escaped, so the result fits element text and double-quoted attributes but
        // not single-quoted ones.
        if(s==null)
        {
            return "";
        }
        StringBuffer buf = new StringBuffer();
        for(int i=0;i<s.length();i++)
        {
            switch(s.charAt(i))
            {
                case '<' :
                    buf.append("&lt;");
                    break;
                case '>' :
                    buf.append("&gt;");
                    break;
                case '&' :
                    buf.append("&amp;");
                    break;
                case '"' :
                    buf.append("&quot;");
                    break;
                default:
                    buf.append(s.charAt(i));
            }
        }

        return buf.toString();
    }
  

    /**
     * Parse an xml fragment, and return Element.
     *
     * @param xmlFrag String of xml
     * @return Element.
     * @throws IOException for IO problems
     * @throws ParserConfigurationException for config/
     * @throws SAXException
     */
    public static Element string2element(String xmlFrag)
        throws IOException, ParserConfigurationException, SAXException
    {
        // add xml preamble and an extra tag
        xmlFrag = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" 
            + xmlFrag + "</body>";
        // The <body> wrapper gives the parser a single root, so fragments with several top-level
        // elements or bare text still parse; the returned element is that wrapper, with the
        // fragment as its children. The bytes are UTF-8 to match the declaration prepended above.
        ByteArrayInputStream in = new ByteArrayInputStream( xmlFrag.getBytes("UTF-8") );
        DocumentBuilder db =
            DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document doc = db.parse(in);
        return doc.getDocumentElement();
    }
    
    /**
     * Create string representation of the children of an element.
     * The element's own tag and attributes are not included in the
     * representation.
     * @param element the Element
     * @return the (flattened) String.
     */
    public static String element2string(Element element)
    {
        // A childless element serializes as <A/>, with no closing tag for the byte search below to
        // cut at, so it returns "" here.
        if( (element == null) || (element.hasChildNodes() == false) )
        {
            return "";
        }
        
        try
        {
            Transformer serializer = TransformerFactory.newInstance().newTransformer();
            serializer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
            serializer.setOutputProperty(OutputKeys.INDENT,"yes");

            DOMSource domSource = new DOMSource(element);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            StreamResult streamResult = new StreamResult(os);

            // No OMIT_XML_DECLARATION is set, so the output starts with the declaration, and the
            // search below relies on its '>' being the first one.
            serializer.transform(domSource, streamResult);
            
            // convert to string, cutting out the element name.
            // Remember UTF8
            // example is   <A><x>B</x></A>
            // we want to return "<x>B</x>"
            // so find second '>' (the first ends the xml declaration),
            // and last '<', and copy between the two.

            int c=0;
            int osLen = os.size();
            byte [] ba = os.toByteArray();
            int startIndex=0, endIndex;
            for (startIndex=0; startIndex < osLen; startIndex++)
            {
                if (ba[startIndex] == '>')
                {
                    if (++c == 2)
                    {
                        break;
                    }
                }
            }
            // startIndex now points just past the element's opening tag.
            ++startIndex;

            // endIndex lands on the '<' of the closing tag.
            for (endIndex=osLen-1; endIndex > 0; endIndex--)
            {
                if (ba[endIndex] == '<')
                {
                    break;
                }
            }
            
            try
            {
                // Only the bytes between the two tags are decoded: '>' and '<' are single bytes in
                // UTF-8, so non-ASCII attribute values or tag names cannot shift the cut.
                return new String(ba, startIndex, endIndex - startIndex, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                log.error(e.toString());
                // Errors come back as the returned text rather than being thrown, so callers
                // receive them in place of content.
                return e.toString();
            }
        }
        catch (TransformerException e)
        {
            return e.toString();
        }
    }
    


    /**
     * Copies the node src and its subtree, appending the copy as a
     * child of dst.
     *
     * @param src source node, which is copied
     * @param dst the destination.
     */
    public static void copySubTree(Node src, Node dst)
    {
        copySubTree(src, dst, 0);
    }
    
    /**
     * The worker for copySubTree
     * @param src source node
     * @param dst destination node
     * @param level our level in the hierarchy (recursion); the top call has level 0.
     *
     */
    private static void copySubTree(Node src, Node dst, int level)
    {
        if(src==null)
        {
            System.err.println("ERROR: src null");
            return;
        }
        if(dst==null)
        {
            System.err.println("ERROR: dst null");
            return;
        }

        // A node belongs to one document, so copies are created by dst's owner document rather
        // than appending src itself.
        Document dstDoc = dst.getOwnerDocument();
        Node srcCopy = null;
        
        // nodes without a value (elements) are rebuilt by hand,
        // nodes with a value are imported directly
        if (src.getNodeValue() == null)
        {
            switch (src.getNodeType())
            {
            case Node.TEXT_NODE:
                break;
            case Node.ELEMENT_NODE:
                // Attributes are copied by name and value only.
                srcCopy = dstDoc.createElement (src.getNodeName());
                // Copy attributes.
                NamedNodeMap elementAttributes = src.getAttributes();
                for (int i=0; i<elementAttributes.getLength(); ++i)
                {
                    Node attrNode = elementAttributes.item(i);
                    String attrName  = attrNode.getNodeName();
                    String attrValue = attrNode.getNodeValue();
                    ((Element)srcCopy).setAttribute (attrName, attrValue);
                }
                break;
            default:
                srcCopy = dstDoc.createTextNode ("[ERROR: null node of type " + 
                                                 src.getNodeType() + "]");
                break;
            }
        }
        else
        {
            // Shallow import: children are copied by the recursion below, and a deep import would
            // duplicate them.
            srcCopy  = dstDoc.importNode(src, false);
        }
        if (srcCopy != null)
        {
            dst.appendChild(srcCopy);
        }
        
        // recurse thru children, if any.
        NodeList list = src.getChildNodes();
        if(list==null)
        {
            return;
        }
        
        for(int i=0;i<list.getLength();i++)
        {
            // Children go under the new copy, keeping the original nesting.
            copySubTree(list.item(i),srcCopy, level+1);
        }
    }

    /**
     * Dumps a node tree to stderr, for debugging.
     * @param node
     * @param level
     */
    public static void visitNode(Node node, int level)
    {
        // Recursion depth equals the tree depth; each level prints a start line and a "done" line
        // to stderr.
        System.err.println("checking node (level " + level + "): " +
                           " name=" + node.getNodeName() +
                           " value=" + node.getNodeValue());
        NodeList list = node.getChildNodes();
        if(list == null)
        {
            System.err.println("list is null!!");
            return;
        }

        for (int i=0; i<list.getLength(); ++i)
        {
            Node childNode = list.item(i);
            visitNode(childNode, level+1);
        }
        System.err.println("level "+level+" done.");
    }


    /**
     * Appends an integer under an element. 
     *
     *
     * @param parentElement Node to add the sub-Element to. The
     * 					new subnode is simply appended to the end 
     * 					of the node's child list.
     * @param elementName String, the name of the new sub-element
     * @param elementValue integer. No error checking is done here.
     */
    public static void appendElement(Element parentElement, String elementName, int elementValue)
	{
    	appendElement(parentElement, elementName, Integer.toString(elementValue));
	}

	/**
     * Appends string element under a node.
     * @param parentElement Node to add the sub-Element to. The
     * 					new subnode is simply appended to the end 
     * 					of the node's child list.
     * @param elementName String, the name of the new sub-element
     * @param elementValue String, the element's value.
	 */
    public static void appendElement(Element parentElement, String elementName, String elementValue)
	{
		Document doc = parentElement.getOwnerDocument();
		Element subElement = doc.createElement(elementName);
		// The element is appended even for a null value, leaving it empty; the null is only
		// logged.
		parentElement.appendChild(subElement);
		if( elementValue != null )
		{
			subElement.appendChild(doc.createTextNode(elementValue));
		}
		else
		{
			log.warn("appendElement: value for element "+elementName+" was null");
		}
	}



    /**
     * Given a subtag name, returns the text value of the first
     * sub-element of e with that name.
     *
     * Only text and amp/lt/gt entity reference children are
     * collected, like   <A><x>B</x><y>C</y></A>
     * 
     * @param e Element of DOM from which to extract the subelement
     * @param subElementName name of single-valued sub-elements.
     * @return String, value of subelement or null if subelement not there.
     */
    public static String getSubelementAsString(Element e, String subElementName)
	{
		// Searches all descendants at any depth in document order, so the first match may be
		// nested inside another child.
		NodeList list = e.getElementsByTagName(subElementName);
		int listLen = list.getLength();
		if (listLen == 0)
        {
            // An absent subelement gives null, while a present but empty one gives "".
            return null;
        }
        
        Element subElement = (Element)list.item(0);
        list = subElement.getChildNodes();
        listLen = list.getLength();

        // copy node string values to string buf
        StringBuffer buf= new StringBuffer();
        for (int i=0; i<listLen; ++i)
        {
            Node n = list.item(i);
            int    nodeType  = n.getNodeType();
            String nodeName  = n.getNodeName();
            String nodeValue = n.getNodeValue();
            // Only direct text and entity reference children count; text inside nested elements
            // and CDATA sections is skipped.
            if (nodeType == Node.TEXT_NODE)
            {
                buf.append (nodeValue);
            }
            else if (nodeType == Node.ENTITY_REFERENCE_NODE)
            {
                if (nodeName == "amp") buf.append("&");
                if (nodeName == "lt")  buf.append("<");
                if (nodeName == "gt")  buf.append(">");
            }
        }
        return buf.toString();
    }

    /**
     * Writes Document as indented UTF-8 XML to a Writer
     * @param doc Document to write out
     * @param out Writer to write it to.
     * @throws TransformerException for unknown.
     */
    public static void serialize(Document doc, Writer out) throws TransformerException
    {
		DOMSource domSource = new DOMSource(doc);
        StreamResult streamResult = new StreamResult(out);
        // A fresh Transformer per call, since one Transformer must not be used by several threads
        // at once.
        Transformer serializer = getSerializer();
        serializer.transform(domSource, streamResult);
    }

    /**
     * Writes Document as indented UTF-8 XML on an OutputStream
     *
     * @param doc Document to write out
     * @param out OutputStream to write it on
     * @throws TransformerException for unknown.
     */
    public static void serialize(Document doc, OutputStream out) throws TransformerException
    {
        DOMSource domSource = new DOMSource(doc);
        StreamResult streamResult = new StreamResult(out);
        Transformer serializer = getSerializer();
        serializer.transform(domSource, streamResult);
    }
    
    
    /**
     * Plain private method to get a serializer.
     *
     * @return the serializer
     * @throws TransformerConfigurationException .
     */
    private static Transformer getSerializer() throws TransformerConfigurationException
    {
        Transformer serializer = TransformerFactory.newInstance().newTransformer();
        serializer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
        serializer.setOutputProperty(OutputKeys.INDENT,"yes");
        return serializer;
    }


    /**
     * Reads XML from an InputStream into a DOM Document object
     * 
     * @param in InputStream to read from
     * @return the Document object.
     * @throws ParserConfigurationException if factory not available.
     * @throws SAXException XML not valid somehow?
     * @throws IOException could not read input stream.
     */    
    public static Document deserialize(InputStream in) 
        throws ParserConfigurationException, SAXException, IOException
    {
        // These features stop the parser from fetching external entities and DTDs; a parser that
        // does not recognise one makes setFeature throw ParserConfigurationException.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // don't resolve external entities or DTDs
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        return db.parse(in);
    }
    
    /**
     * Takes XML document object model (doc) and return it as a pretty-printed, UTF-8, String
     *
     * @param doc Document to serialize
     * @return XML document as UTF-8 String
     * @throws TransformerException if the transformation fails
     */
    public static String doc2string(Document doc) throws TransformerException
    {
        // The CharArrayWriter receives characters, so the ENCODING setting only changes the
        // encoding named in the declaration, not the returned String.
        CharArrayWriter writer = new CharArrayWriter();
        DOMSource domSource = new DOMSource(doc);
        StreamResult streamResult = new StreamResult(writer);
        Transformer serializer;
        serializer = TransformerFactory.newInstance().newTransformer();
        serializer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
        serializer.setOutputProperty(OutputKeys.INDENT,"yes");
        serializer.transform(domSource, streamResult);
        return writer.toString();
    }
    
}
