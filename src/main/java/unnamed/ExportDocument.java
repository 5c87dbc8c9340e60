/*
 * Serializes a list of feeds to OPML. writeTo builds a DOM with an empty head and one outline per
 * feed under body, then writes it through an identity Transformer as indented UTF-8 XML.
 */
package unnamed;

import java.io.OutputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** An OPML document of feeds, written as UTF-8 XML. */
public final class ExportDocument {
    public final OpmlVersion version;
    public final List<ExportedFeed> feeds;

    public ExportDocument(OpmlVersion version, List<ExportedFeed> feeds) {
        this.version = version;
        this.feeds = feeds;
    }

    public void writeTo(OutputStream out) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element opml = document.createElement("opml");
        opml.setAttribute("version", version.value);
        document.appendChild(opml);
        Element head = document.createElement("head");
        opml.appendChild(head);
        Element body = document.createElement("body");
        opml.appendChild(body);
        // Only the title, the two URLs and the description go into each outline; outlines follow
        // the order of feeds and are not nested.
        for (ExportedFeed feed : feeds) {
            Element outline = document.createElement("outline");
            // The title fills both text and title, and every outline is typed rss.
            outline.setAttribute("text", feed.title);
            outline.setAttribute("title", feed.title);
            outline.setAttribute("type", "rss");
            // A null URL leaves its attribute out instead of writing an empty one.
            if (feed.xmlUrl != null) {
                outline.setAttribute("xmlUrl", feed.xmlUrl);
            }
            if (feed.htmlUrl != null) {
                outline.setAttribute("htmlUrl", feed.htmlUrl);
            }
            // An empty description is treated like a missing one.
            if (feed.description != null && !feed.description.isEmpty()) {
                outline.setAttribute("description", feed.description);
            }
            body.appendChild(outline);
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // writeTo makes no close call on out.
        transformer.transform(new DOMSource(document), new StreamResult(out));
    }
}
