package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Direct-child lookups for FeedParser, and the items of an RSS channel or RDF document. */
public final class FeedItems {
    private FeedItems() {
    }

    /** The direct child elements of parent named tag (nested elements of the same name are not counted). */
    public static NodeList children(Element parent, String tag) {
        List<Node> found = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && tag.equals(((Element) node).getTagName())) {
                found.add(node);
            }
        }
        return new NodeList() {
            @Override
            public Node item(int index) {
                return index >= 0 && index < found.size() ? found.get(index) : null;
            }

            @Override
            public int getLength() {
                return found.size();
            }
        };
    }

    /** The first direct child named tag, or null. */
    public static Node child(Element parent, String tag) {
        return children(parent, tag).item(0);
    }

    /** The text of the first direct child named tag, or null when there is none. */
    public static String text(Element parent, String tag) {
        Node node = child(parent, tag);
        return node == null ? null : node.getTextContent();
    }

    /** The trimmed text of the first direct child named one of tags, or fallback. */
    public static String textOr(Element parent, String fallback, String... tags) {
        for (String tag : tags) {
            String text = text(parent, tag);
            if (text != null && !text.trim().isEmpty()) {
                return text.trim();
            }
        }
        return fallback;
    }

    /**
     * The item elements under parent (the RSS channel, or the RDF root) as entries: id is the guid,
     * else the link, else the title; content is content:encoded, else the description (HTML), which
     * then is also the summary; the link is the alternate link, enclosures are enclosure links.
     */
    public static List<Entry> rssItems(Element parent, String feedId) {
        List<Entry> entries = new ArrayList<>();
        NodeList items = children(parent, "item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            String title = textOr(item, "", "title");
            String link = textOr(item, null, "link");
            String id = textOr(item, link != null ? link : title, "guid");
            if (id.isEmpty()) {
                continue;
            }
            String description = textOr(item, null, "description");
            String encoded = textOr(item, null, "content:encoded");
            String date = textOr(item, "", "pubDate", "dc:date");
            List<Link> links = new ArrayList<>();
            if (link != null) {
                Link alternate = new Link();
                alternate.href = link;
                alternate.rel = AlternateRel.INSTANCE;
                alternate.type = "";
                alternate.hreflang = "";
                alternate.title = "";
                links.add(alternate);
            }
            NodeList enclosures = children(item, "enclosure");
            for (int j = 0; j < enclosures.getLength(); j++) {
                Element enclosure = (Element) enclosures.item(j);
                Link media = new Link();
                media.href = enclosure.getAttribute("url");
                media.rel = EnclosureRel.INSTANCE;
                media.type = enclosure.getAttribute("type");
                media.hreflang = "";
                media.title = "";
                media.length = kotlin.text.StringsKt.toLongOrNull(enclosure.getAttribute("length"));
                links.add(media);
            }
            String body = encoded != null ? encoded : description != null ? description : "";
            entries.add(new Entry(id, feedId, title, date, date, textOr(item, "", "author", "dc:creator"),
                    new Content(TextType.HTML, "", body), links,
                    encoded != null && description != null ? new Summary("html", description) : null));
        }
        return entries;
    }
}
