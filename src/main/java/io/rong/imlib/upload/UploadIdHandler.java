/*
 * A SAX handler that captures UploadId text. startElement arms capture on the qualified name
 * UploadId, characters appends text while capture is armed, and every endElement disarms it.
 * getUploadId returns the joined text after parsing.
 */
package io.rong.imlib.upload;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UploadIdHandler extends DefaultHandler {

    private String uploadIdTag = "UploadId";
    private String currentTag = null;
    /**
     * Null when no UploadId text was parsed. A second UploadId element's text is appended, and a
     * reused handler keeps the earlier value.
     */
    private String uploadId;

    public String getUploadId() {
        return uploadId;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (uploadIdTag.equals(currentTag)) {
            // A parser may split the text into several calls, so the chunks are joined.
            uploadId = (uploadId == null ? "" : uploadId) + new String(ch, start, length);
        }
        super.characters(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        currentTag = null;
        super.endElement(uri, localName, qName);
    }


    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (uploadIdTag.equals(qName)) {
            currentTag = uploadIdTag;
        }
        super.startElement(uri, localName, qName, attributes);
    }
}
