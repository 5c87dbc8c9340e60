/*
 * Finds a channel image URL in a parsed XML document by checking each image element in document
 * order and returning the first usable value.
 */
package unnamed;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Reads a channel's image element. */
public final class ImageParser {
    private ImageParser() {
    }

    /** The URL of the document's first image element, or null when it has none. */
    public static Serializable parseImage(Document document) {
        NodeList images = document.getElementsByTagName("image");
        for (int i = 0; i < images.getLength(); i++) {
            // getElementsByTagName matches descendants at any depth. A url element wins over the
            // attribute, and its text is trimmed.
            NodeList urls = ((Element) images.item(i)).getElementsByTagName("url");
            if (urls.getLength() > 0) {
                return urls.item(0).getTextContent().trim();
            }
            String resource = ((Element) images.item(i)).getAttribute("rdf:resource");
            // getAttribute returns an empty string when the attribute is absent, so an image with
            // neither a url nor the attribute is skipped.
            if (!resource.isEmpty()) {
                return resource;
            }
        }
        return null;
    }
}
