package com.belralix.docbao.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * DOM helper for the RSS readers: the whole feed text is parsed at once, so it is read fully
 * before any item is seen.
 */
public class XMLDOMParser {

    /**
     * Returns null when the text is empty or not well-formed XML. Callers take a null as a failed
     * fetch, and some retry over https.
     */
    public Document getDocument(String xml) {
        Document document = null;
        try {
            // This is a fresh factory with default settings, which are not namespace-aware. Tags
            // are matched by their full prefixed name, as written in the feed.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource is = new InputSource();
            // The text is handed over as characters, so an encoding named in the XML prolog plays
            // no part in decoding it.
            is.setCharacterStream(new StringReader(xml));
            document = builder.parse(is);
        } catch (Exception e) {
            // Errors are only printed; the null return is the only signal the caller gets.
            e.printStackTrace();
        }
        return document;
    }

    /**
     * Text of the item's first element with this name, CDATA included. A missing element gives ""
     * so callers can trim() the result.
     */
    public String getValue(Element item, String name) {
        // This searches all descendants, not just direct children, so a nested element with the
        // same name can be the one returned.
        NodeList nodes = item.getElementsByTagName(name);
        if (nodes.getLength() == 0)
            return "";
        return nodes.item(0).getTextContent();
    }
}
