/*
 * A SAX handler that collects the text of elements whose qualified name is Location, for
 * getLocation() to return after parsing.
 */
package io.rong.imlib.upload;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LocationHandler extends DefaultHandler {

    private String locationTag = "Location";
    /**
     * Set on entering a Location element and cleared by every end tag. Text outside it, including
     * text after a nested child closes, is ignored.
     */
    private String currentTag = null;
    /**
     * Null until Location text is seen. Text from a second Location element is appended to the
     * first.
     */
    private String location;

    public String getLocation() {
        return location;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (locationTag.equals(currentTag)) {
            // A parser may split one text node into several calls, so the chunks are joined.
            location = (location == null ? "" : location) + new String(ch, start, length);
        }
        super.characters(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        currentTag = null;
        super.endElement(uri, localName, qName);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // Matching uses qName, so a prefixed name such as s3:Location does not match.
        if (locationTag.equals(qName)) {
            currentTag = locationTag;
        }
        super.startElement(uri, localName, qName, attributes);
    }
}
