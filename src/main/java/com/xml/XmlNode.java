/*
 * Wraps a DOM Element for tag- and attribute-based lookup, text extraction and serialization. The
 * stream constructors parse with DocumentBuilderFactory and keep the document's root element.
 * Descendant lookups use getElementsByTagName, which searches any depth in document order. Child
 * lookups walk only the direct child nodes. Both kinds filter through wrapNode and return new
 * wrappers around the same DOM elements. toString and formatIndented write the tree recursively
 * through Android's XmlSerializer, with optional space indentation.
 */
package com.xml;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * XmlNode 对标准接口的Element 做简单包裹
 */
public class XmlNode {
    /**
     * All queries and serialization are relative to this element.
     */
    private Element element;

    public Element getElement() {
        return element;
    }

    public XmlNode(Element element) {
        this.element = element;
    }

    public XmlNode(String xml) throws SAXException {
        // The string is encoded with the platform default charset before parsing.
        this(xml.getBytes());
    }

    public XmlNode(byte[] b) throws SAXException {
        this(new ByteArrayInputStream(b));
    }

    public XmlNode(InputStream is) throws SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(is);

            element = doc.getDocumentElement();
        } catch (ParserConfigurationException e) {

        } catch (IOException e) {
            // IOException is wrapped so callers handle only SAXException.
            throw new SAXException(e);
        }

    }

    /**
     * 在当前节点的后代中，查找第一个指定TagName的元素
     *
     * @param tag 指定TagName
     */
    public XmlNode findFirstDescendant(String tag) {
        // Matches descendants only, not this element itself, and returns the first in document
        // order.
        NodeList nodes = element.getElementsByTagName(tag);
        if (nodes != null && nodes.getLength() > 0) {
            return new XmlNode((Element) nodes.item(0));
        }

        return null;
    }

    /**
     * 在当前节点下，查找第一个指定TagName, Attr & Value的元素
     *
     * @param tag   指定TagName
     * @param name  匹配指定属性名称
     * @param value 指定属性值
     */
    public XmlNode findFirstDescendant(String tag, String name, String value) {
        // Builds the full filtered list and then takes its first entry; returns null when it is
        // empty.
        List<XmlNode> nodes = findAllDescendants(tag, name, value);
        if (nodes.size() == 0) {
            return null;
        }

        return nodes.get(0);
    }

    /**
     * 在后代找到 所有的TagName 的元素
     *
     * @param tag 指定TagName
     */
    public List<XmlNode> findAll(String tag) {
        // Passing null for the name and value disables attribute filtering.
        return findAllDescendants(tag, null, null);
    }

    public XmlNode getFirstChild(String childName) {
        return getFirstChild(childName, null, null);
    }

    /**
     * 在 子节点 找到第一个 childName的元素
     *
     * @param childName 匹配的TagName
     * @param name      匹配元素属性名称
     * @param attrValue 匹配元素属性值
     */
    public XmlNode getFirstChild(String childName, String name, String attrValue) {
        List<XmlNode> nodes = getChildren(childName, name, attrValue);
        if (nodes.size() == 0) {
            return null;
        }

        return nodes.get(0);
    }

    public List<XmlNode> getChildren(String tag) {
        return getChildren(tag, null, null);
    }

    /**
     * 获取当前元素的子节点
     */
    public List<XmlNode> getChildren(String tag, String name, String value) {
        // Child nodes include text and comments; wrapNode drops everything that is not an element.
        NodeList nodes = element.getChildNodes();
        return wrapNodes(nodes, tag, name, value);
    }

    /**
     * 查找元素下所有tag元素
     */
    public List<XmlNode> findAllDescendants(String tag, String name, String attrValue) {
        NodeList nodes = element.getElementsByTagName(tag);
        // The tag filter is null here because getElementsByTagName has already matched the tag.
        return wrapNodes(nodes, null, name, attrValue);
    }

    private static List<XmlNode> wrapNodes(NodeList nodes, String tag, String name,
                                           String value) {
        List<XmlNode> resultNodes = new ArrayList<XmlNode>();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            XmlNode wrappedNode = wrapNode(node, tag, name, value);
            if (wrappedNode != null) {
                resultNodes.add(wrappedNode);
            }
        }

        return resultNodes;
    }

    private static XmlNode wrapNode(Node node, String tag, String name, String value) {
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return null;
        }

        Element element = (Element) node;
        // Each null criterion is skipped. Example: tag "item", name "id" and value "3" match <item
        // id="3"> but neither <item> nor <item id="4">.
        if ((tag != null && !tag.equals(element.getTagName())) ||
                (name != null && !element.hasAttribute(name)) ||
                (value != null && !value.equals(element.getAttribute(name)))) {
            return null;
        }

        return new XmlNode(element);
    }

    /**
     * Returns null when no direct child has the tag.
     */
    public String getChildText(String tag) {
        XmlNode tagNode = getFirstChild(tag);
        if (tagNode == null) {
            return null;
        }

        return tagNode.getText();
    }

    /**
     * 获取标签Key的属性值
     *
     * @param key 标签属性名称
     * @return 属性值
     */
    public String getAttribute(String key) {
        // Under DOM rules an absent attribute yields an empty string rather than null.
        return element.getAttribute(key);
    }

    @Override
    public String toString() {
        return formatIndented(0);
    }

    /**
     * 格式化输出
     *
     * @param indent 缩进
     * @return 输出字符串
     */
    public String formatIndented(int indent) {
        // indent is the number of spaces per nesting level; 0 or less writes no line breaks at
        // all.
        return serialize(element, indent);
    }

    /**
     * 序列化到字符串
     */
    private String serialize(Element element, int indent) {
        // Any serializer failure prints the stack trace and returns null.
        try {
            XmlSerializer serializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();
            serializer.setOutput(writer);

            // Writes an XML declaration with utf-8 encoding and no standalone flag.
            serializer.startDocument("utf-8", null);

            String indentX = null;
            // Example: indent 2 builds the string of two spaces that is repeated once per depth.
            if (indent > 0) {
                char[] chars = new char[indent];
                Arrays.fill(chars, ' ');
                indentX = new String(chars);
            }

            writeElement(this.element, serializer, 0, indentX);
            serializer.endDocument();
            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void writeIndent(XmlSerializer serializer, int depth, String indent) throws Exception {
        if (indent == null) {
            return;
        }

        // Example: depth 2 with a two-space indent writes a newline followed by four spaces; the
        // root also gets a leading newline.
        serializer.text("\n");
        for (int i = 0; i < depth; i++) {
            serializer.text(indent);
        }
    }

    public String getText() {
        NodeList nodes = element.getChildNodes();
        // A single child is returned raw and untrimmed; by DOM rules that is null when the child
        // is an element.
        if (nodes.getLength() == 1) {
            return nodes.item(0).getNodeValue();
        }

        // Otherwise the results are joined: "  a ", <b/>, " c " become "ac", because text is
        // trimmed and elements contribute "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            builder.append(getNodeText(node));
        }

        return builder.toString();
    }

    private String getNodeText(Node node) {
        String result = null;
        switch (node.getNodeType()) {
            case Node.CDATA_SECTION_NODE:
                result = node.getNodeValue();
                break;
            case Node.TEXT_NODE:
                result = node.getNodeValue();
                if (result != null) {
                    result = result.trim();
                }
                break;
            default:
                break;
        }

        // null becomes "" so that the concatenation never appends "null".
        return result == null ? "" : result;
    }

    private void writeElement(Element def, XmlSerializer serialize, int depth, String indent)
            throws Exception {
        String tag = def.getTagName();
        // Puts each element on its own line when indenting.
        writeIndent(serialize, depth, indent);
        serialize.startTag("", tag);

        if (def.hasAttributes()) {
            NamedNodeMap attributes = def.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Attr attr = (Attr) attributes.item(i);
                // Attributes are written with an empty namespace under their qualified names.
                serialize.attribute("", attr.getName(), attr.getValue());
            }
        }

        if (def.hasChildNodes()) {
            NodeList nodes = def.getChildNodes();
            int elemCount = 0;
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                switch (node.getNodeType()) {
                    case Node.CDATA_SECTION_NODE:
                        // CDATA keeps its content verbatim. Text is trimmed, so whitespace from
                        // the source is dropped and only writeIndent's line breaks remain.
                        // Comments and other node types are skipped.
                        serialize.cdsect(getNodeText(node));
                        break;
                    case Node.ELEMENT_NODE:
                        writeElement((Element) node, serialize, depth + 1, indent);
                        elemCount++;
                        break;
                    case Node.TEXT_NODE:
                        serialize.text(getNodeText(node));
                        break;
                    default:
                        break;
                }
            }

            // The closing tag gets its own indented line only after child elements, so text-only
            // elements stay as <a>x</a>.
            if (elemCount > 0) {
                // 有子元素，且是多行，那么加新行
                writeIndent(serialize, depth, indent);
            }
        }

        serialize.endTag("", tag);
    }
}
