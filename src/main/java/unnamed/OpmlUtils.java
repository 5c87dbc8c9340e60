/*
 * Turns OPML outline elements into OpmlOutline trees by recursing through their child outline
 * elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Reading OPML outlines. */
public final class OpmlUtils {
    private OpmlUtils() {
    }

    /** The nodes of a DOM NodeList as a list. */
    public static List<Node> toNodeList(NodeList nodes) {
        List<Node> list = new ArrayList<>(nodes.getLength());
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add(nodes.item(i));
        }
        return list;
    }

    /**
     * An outline element and its child outlines. The title is the title attribute, else text;
     * empty xmlUrl and htmlUrl attributes read as null.
     */
    public static OpmlOutline parseOutline(Element element) {
        List<OpmlOutline> children = new ArrayList<>();
        for (Node node : toNodeList(element.getChildNodes())) {
            // Only element children named outline count; text, comments and other tags are
            // skipped, and nesting depth sets recursion depth.
            if (node instanceof Element && "outline".equals(((Element) node).getTagName())) {
                children.add(parseOutline((Element) node));
            }
        }
        String title = element.getAttribute("title");
        // getAttribute gives an empty string for a missing attribute, hence the fallback. For
        // example, <outline text="News" xmlUrl=""> gets the title News and a null xmlUrl.
        if (title.isEmpty()) {
            title = element.getAttribute("text");
        }
        String xmlUrl = element.getAttribute("xmlUrl");
        String htmlUrl = element.getAttribute("htmlUrl");
        return new OpmlOutline(title, xmlUrl.isEmpty() ? null : xmlUrl, htmlUrl.isEmpty() ? null : htmlUrl, children);
    }
}
