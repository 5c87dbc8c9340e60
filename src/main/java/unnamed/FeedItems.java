/*
 * Walks a DOM tree for feed parsing. children collects matching direct children into a fixed list,
 * the text helpers read and trim the first match, and rssItems turns each RSS or RDF item into an
 * Entry with its links, content and summary. Dates pass through isoDate, which normalizes them to
 * ISO-8601 with an offset.
 */
package unnamed;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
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
        // Tags are compared with getTagName, the qualified name as written, so prefixed names like
        // content:encoded and dc:date match only with that exact prefix.
        List<Node> found = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && tag.equals(((Element) node).getTagName())) {
                found.add(node);
            }
        }
        // The list is a snapshot taken now, so later changes to parent's children are not
        // reflected; out-of-range indexes give null.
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
        // The text includes that of nested elements and is not trimmed.
        return node == null ? null : node.getTextContent();
    }

    /** The trimmed text of the first direct child named one of tags, or fallback. */
    public static String textOr(Element parent, String fallback, String... tags) {
        for (String tag : tags) {
            String text = text(parent, tag);
            // Whitespace-only text counts as missing and the next tag is tried; fallback is
            // returned as given, untrimmed.
            if (text != null && !text.trim().isEmpty()) {
                return text.trim();
            }
        }
        return fallback;
    }

    /**
     * The item elements under parent (the RSS channel, or the RDF root) as entries: id is the guid,
     * else the link, else the title; content is content:encoded, else the description (HTML); the
     * description is also the summary; the link is the alternate link, enclosures are enclosure links,
     * comments a replies link; dates are ISO-8601 as in Atom (null when missing or unreadable).
     */
    public static List<Entry> rssItems(Element parent, String feedId) {
        List<Entry> entries = new ArrayList<>();
        NodeList items = children(parent, "item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            String title = textOr(item, "", "title");
            String link = textOr(item, null, "link");
            // The fallback chain gives guid, then link, then title; an item with none of them
            // leaves id empty and is skipped below.
            String id = textOr(item, link != null ? link : title, "guid");
            if (id.isEmpty()) {
                continue;
            }
            String description = textOr(item, null, "description");
            String encoded = textOr(item, null, "content:encoded");
            String date = isoDate(textOr(item, null, "pubDate", "dc:date"));
            List<Link> links = new ArrayList<>();
            if (link != null) {
                links.add(newLink(link, AlternateRel.INSTANCE, ""));
            }
            NodeList enclosures = children(item, "enclosure");
            for (int j = 0; j < enclosures.getLength(); j++) {
                Element enclosure = (Element) enclosures.item(j);
                // getAttribute gives an empty string for an absent attribute, so a missing url or
                // type becomes empty text.
                Link media = newLink(enclosure.getAttribute("url"), EnclosureRel.INSTANCE, enclosure.getAttribute("type"));
                // A missing or non-numeric length, such as "abc", becomes null.
                media.length = kotlin.text.StringsKt.toLongOrNull(enclosure.getAttribute("length"));
                links.add(media);
            }
            String comments = textOr(item, null, "comments");
            if (comments != null) {
                CustomRel replies = new CustomRel();
                replies.relation = "replies";
                links.add(newLink(comments, replies, "text/html"));
            }
            // content:encoded wins over description; with neither, the body is empty.
            String body = encoded != null ? encoded : description != null ? description : "";
            // One date fills both published and updated, and author falls back to dc:creator, then
            // to empty.
            entries.add(new Entry(id, feedId, title, date, date, textOr(item, "", "author", "dc:creator"),
                    new Content(TextType.HTML, "", body), links,
                    description != null ? new Summary("html", description) : null));
        }
        return entries;
    }

    private static Link newLink(String href, LinkRelation rel, String type) {
        Link link = new Link();
        link.href = href;
        link.rel = rel;
        link.type = type;
        // hreflang and title are empty rather than null, and length is left unset for the caller.
        link.hreflang = "";
        link.title = "";
        return link;
    }

    /** An RSS (RFC 822) or RDF (W3C) date as ISO-8601 text with its offset, or null. */
    static String isoDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            // RFC 1123 text, the form RSS pubDate uses, is tried first; the output is always
            // ISO_OFFSET_DATE_TIME.
            return OffsetDateTime.parse(text, DateTimeFormatter.RFC_1123_DATE_TIME).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        } catch (DateTimeParseException e) {
            try {
                // ISO text with an offset, as in dc:date, is tried next; text without an offset
                // fails both and gives null.
                return OffsetDateTime.parse(text).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
            } catch (DateTimeParseException notIso) {
                return null;
            }
        }
    }
}
