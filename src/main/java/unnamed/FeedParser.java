/*
 * Turns a downloaded feed (raw bytes plus a declared MIME type) into a FeedResult by parsing it as
 * XML and then reading it as Atom, RSS 0.92/2.0 or RSS 1.0 (RDF). parse checks the MIME type,
 * buffers the stream and parses it with one shared DocumentBuilder. It then hands the Document to
 * parseDocument, which picks a format from the root element and builds the channel and entries.
 * Inside each format branch, failures are carried as Result-style objects in an Object variable
 * and turned into a FeedError at the end. If the XML is malformed, parse deletes the <item> block
 * holding the reported error line and reparses, repeating until parsing succeeds or no block can
 * be matched.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.ByteStreamsKt;
import kotlin.ranges.IntRange;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Every member is static and the class is abstract, so it is used only through its static methods.
 */
public abstract class FeedParser {

    /**
     * Builds the parser behind documentBuilder. The factory keeps its defaults, so it is not
     * namespace-aware: tag names stay qualified, as in "rdf:RDF", and xmlns declarations read like
     * plain attributes. parseDocument depends on both.
     */
    private static final DocumentBuilder newBuilder() {
        DocumentBuilderFactory fs = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = fs.newDocumentBuilder();
            // External entities and DTDs are read as empty, so a feed never reaches files or hosts.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            return builder;
        } catch (ParserConfigurationException e) {
            // A configuration failure is unchecked here, so it surfaces from the first
            // documentBuilder.getValue() call rather than as a FeedResult.
            throw new RuntimeException(e);
        }
    }

    /**
     * One builder shared by every call to parse and by each retry in its recovery loop; it is
     * created by newBuilder the first time getValue is called.
     */
    public static final SynchronizedLazy documentBuilder = new SynchronizedLazy(FeedParser::newBuilder);

    /**
     * Expects a fully parsed DOM. Returns ParsedFeed on success, FeedError when a required element
     * is missing or invalid, and Documents.UnsupportedFeed when the root matches no known format.
     */
    public static final FeedResult parseDocument(Document doc) {
        Element root = doc.getDocumentElement();
        FeedType type = "feed".equals(root.getTagName())
                && "http://www.w3.org/2005/Atom".equals(root.getAttribute("xmlns"))
                ? FeedType.ATOM
                : "rss".equals(root.getTagName())
                ? FeedType.RSS
                : "rdf:RDF".equals(root.getTagName())
                ? FeedType.RDF
                : FeedType.UNKNOWN;

        switch (type) {

            case ATOM: {
                // Atom has no channel wrapper, so the root element itself stands in as the
                // channel.
                Element channel = doc.getDocumentElement();
                String title = FeedItems.text(channel, "title");
                Object result;
                // Each early exit from this labelled block leaves a failure value in result. The
                // code after the block relies on every such value being a kotlin.Result.Failure.
                atom:
                {
                    // A feed with no title fails as a whole, before any links or entries are read.
                    if (title == null) {
                        result = ErrorFactory.create("Channel has no title");
                        break atom;
                    }
                    List<Link> links = new ArrayList<>();
                    // Only direct children of the root are scanned, so <link> elements inside
                    // entries never become feed-level links.
                    for (Object node : OpmlUtils.toNodeList(channel.getChildNodes())) {
                        if (node instanceof Element && "link".equals(((Element) node).getTagName())) {
                            Link link = Utils.parseLink((Element) node);
                            // One link that fails to parse aborts the whole feed with that link's
                            // error.
                            Throwable linkError = Result.exceptionOf(link);
                            if (linkError != null) {
                                result = fb0.t(linkError);
                                break atom;
                            }
                            links.add(link);
                        }
                    }
                    // The feed id is passed to every Entry as its parent id, so a missing feed id
                    // fails the feed even when its entries are well formed.
                    String entriesParentId = FeedItems.text(channel, "id");
                    List<Entry> entriesList = new ArrayList<>();
                    Object entriesResult = entriesList;
                    if (entriesParentId == null) {
                        entriesResult = ErrorFactory.create("Feed ID is missing");
                    } else {
                        // getElementsByTagName searches all descendants in document order, so
                        // entries are collected wherever they are nested.
                        NodeList entries = doc.getElementsByTagName("entry");
                        entryLoop:
                        for (int i = 0; i < entries.getLength(); i++) {
                            Element entry = (Element) entries.item(i);
                            String id = FeedItems.text(entry, "id");
                            // An entry without an id, or without a title on the next check, is
                            // skipped silently and does not fail the feed.
                            if (id == null) continue;
                            Entry e;
                            {
                                String entryTitle = FeedItems.text(entry, "title");
                                if (entryTitle == null) continue;
                                String entryUpdated;
                                String entryAuthor;
                                Content content;
                                List<Link> entryLinks;
                                Summary summary;
                                // region // <content>
                                {
                                    // This search covers every descendant of the entry, so a
                                    // <content> nested deeper still counts toward the limit of
                                    // one.
                                    NodeList contentNodes = entry.getElementsByTagName("content");
                                    switch (contentNodes.getLength()) {
                                        // With no <content> element the entry still gets a
                                        // Content: plain text with empty src and empty body.
                                        case 0: {
                                            content = new Content(TextType.TEXT, "", "");
                                        }
                                        break;

                                        case 1: {
                                            Element entryContentNode = (Element) contentNodes.item(0);
                                            String type_ = kotlin.text.StringsKt.trim(entryContentNode.getAttribute("type")).toString();
                                            String src = kotlin.text.StringsKt.trim(entryContentNode.getAttribute("src")).toString();
                                            // An empty type is allowed for inline text, but
                                            // out-of-line content (a non-empty src) must declare
                                            // its type. For example, src="a.html" with no type
                                            // fails the whole feed.
                                            if ((type_.length() == 0) && (src.length() > 0)) {
                                                entriesResult = ErrorFactory.create("Content type is missing");
                                                break entryLoop;
                                            }
                                            AtomContentType type__;
                                            // The value has already been trimmed, so " html " maps
                                            // to HTML. Matching is case-sensitive, so "HTML"
                                            // becomes a CustomContentType.
                                            switch (type_) {

                                                case "text":
                                                case "": {
                                                    type__ = TextType.TEXT;
                                                }
                                                break;

                                                case "html": {
                                                    type__ = TextType.HTML;
                                                }
                                                break;

                                                case "xhtml": {
                                                    type__ = TextType.XHTML;
                                                }
                                                break;

                                                // Any other non-empty value, such as a MIME type
                                                // like "image/png", is kept verbatim as a custom
                                                // type.
                                                default: {
                                                    type__ = new CustomContentType(type_);
                                                }
                                                break;
                                            }
                                            // The body is the element's full text content, so any
                                            // markup inside xhtml content is flattened to its
                                            // text.
                                            content = new Content(type__, src, entryContentNode.getTextContent());
                                        }
                                        break;

                                        // Two or more <content> elements stop the entry loop and
                                        // fail the entire feed, not just this entry.
                                        default: {
                                            entriesResult = ErrorFactory.create("Feed entry has more than one content element");
                                            break entryLoop;
                                        }
                                    }
                                }
                                // endregion // </content>
                                // region // <summary>
                                {
                                    NodeList summaryNodes = entry.getElementsByTagName("summary");
                                    // Summary is optional and stays null when absent. Its type is
                                    // stored as a trimmed raw string with no mapping, and may be
                                    // empty.
                                    switch (summaryNodes.getLength()) {
                                        case 0: {
                                            summary = null;
                                        }
                                        break;

                                        case 1: {
                                            Element entrySummaryNode = (Element) summaryNodes.item(0);
                                            String type_ = kotlin.text.StringsKt.trim(entrySummaryNode.getAttribute("type")).toString();
                                            String value = entrySummaryNode.getTextContent();
                                            summary = new Summary(type_, value);
                                        }
                                        break;

                                        default: {
                                            entriesResult = ErrorFactory.create("Feed entry has more than one summary element");
                                            break entryLoop;
                                        }
                                    }
                                }
                                // endregion // </summary>
                                // region // <updated>
                                {
                                    // Unlike the content and summary checks, which search all
                                    // descendants, this check uses FeedItems.children.
                                    NodeList updatedNodes = FeedItems.children(entry, "updated");
                                    // Zero or several <updated> elements fail the whole feed. The
                                    // value is kept as raw text and is not parsed as a date here.
                                    if (updatedNodes.getLength() != 1) {
                                        entriesResult = ErrorFactory.create("atom:entry elements MUST contain exactly one atom:updated element");
                                        break entryLoop;
                                    }
                                    entryUpdated = updatedNodes.item(0).getTextContent();
                                    if (entryUpdated == null) {
                                        entriesResult = ErrorFactory.create("atom:updated element shouldn't be empty");
                                        break entryLoop;
                                    }
                                }
                                // endregion // </updated>
                                // region // <author>
                                {
                                    // Only the first <author> found under the entry is used, and
                                    // within it only the first <name>. If either is missing, the
                                    // author is the empty string rather than null.
                                    Node authorNode = entry.getElementsByTagName("author").item(0);
                                    if ((authorNode == null) || !(authorNode instanceof Element)) {
                                        entryAuthor = "";
                                    } else {
                                        Node authorNameNode = ((Element) authorNode).getElementsByTagName("name").item(0);
                                        if (authorNameNode == null) {
                                            entryAuthor = "";
                                        } else {
                                            String authorName = authorNameNode.getTextContent();
                                            entryAuthor = (authorName == null) ? "" : authorName;
                                        }
                                    }
                                }
                                // endregion // </author>
                                // region // <link>
                                {
                                    // Entry links follow the same rule as feed links: the first
                                    // link that fails to parse stops the loop and fails the whole
                                    // feed.
                                    NodeList linkNodes = FeedItems.children(entry, "link");
                                    List<Link> entryLinkParsed = new ArrayList<>();
                                    for (Object node : OpmlUtils.toNodeList(linkNodes)) {
                                        if (node instanceof Element) {
                                            Link linkResult = Utils.parseLink((Element) node);
                                            Throwable linkError = Result.exceptionOf(linkResult);
                                            if (linkError != null) {
                                                entriesResult = fb0.t(linkError);
                                                break entryLoop;
                                            }
                                            entryLinkParsed.add(linkResult);
                                        }
                                    }
                                    entryLinks = entryLinkParsed;
                                }
                                // endregion // </link>
                                // the updated date also serves as the published date
                                e = new Entry(
                                        id,
                                        entriesParentId,
                                        entryTitle,
                                        entryUpdated,
                                        entryUpdated,
                                        entryAuthor,
                                        content,
                                        entryLinks,
                                        summary
                                );
                            }
                            if (e != null) {
                                entriesList.add(e);
                            }
                        }
                    }
                    // On any break out of entryLoop, entriesResult holds the failure and the
                    // entries gathered so far are thrown away.
                    Throwable entriesError = Result.exceptionOf(entriesResult);
                    if (entriesError == null) {
                        result = new Feed(title, links, entriesList);
                    } else {
                        result = fb0.t(entriesError);
                    }
                }
                // Success values are wrapped here. The cast is valid only because every failure
                // path above stored a kotlin.Result.Failure in result.
                if (!(result instanceof kotlin.Result.Failure)) {
                    result = new ParsedFeed((Feed) result);
                }
                // A failure is unwrapped into its Throwable and reported as a FeedError, so
                // parseDocument returns failures instead of throwing them.
                Throwable error = Result.exceptionOf(result);
                if (error != null) {
                    result = new FeedError(error);
                }
                return (FeedResult) result;
            }

            case RSS: {
                // The version is read from the root <rss> element's attribute, not from the
                // channel.
                Node versionNode = root.getAttributes().getNamedItem("version");
                String version = null;
                if (versionNode != null) {
                    version = versionNode.getTextContent();
                }
                Object result;
                rss:
                {
                    // A missing attribute and a whitespace-only one are both reported as "RSS
                    // version is missing".
                    if (version == null || kotlin.text.StringsKt.isBlank(version)) {
                        result = ErrorFactory.create("RSS version is missing");
                        break rss;
                    }
                    FeedVersion fv;
                    // Only these exact strings are accepted. For example, version="0.91" or "2.0 "
                    // (with a trailing space) produces the "Unsupported RSS version" failure.
                    switch (version) {
                        case "0.92": {
                            fv = FeedVersion.RSS_0_92;
                        }
                        break;

                        case "2.0": {
                            fv = FeedVersion.RSS_2_0;
                        }
                        break;

                        default: {
                            String message = "Unsupported RSS version: " + version;
                            result = fb0.t(new Exception(message));
                            break rss;
                        }
                    }
                    // Takes the first <channel> anywhere under the root.
                    Element channel = (Element) root.getElementsByTagName("channel").item(0);
                    if (channel == null) {
                        result = ErrorFactory.create("Missing element: channel");
                        break rss;
                    }
                    Node titleNode = FeedItems.child(channel, "title");
                    String title;
                    // Title, link and description are all required, and checked in that order. The
                    // first one missing is the only error reported.
                    if (titleNode == null || (title = titleNode.getTextContent()) == null) {
                        result = ErrorFactory.create("Channel has no title");
                        break rss;
                    }
                    Node linkNode = FeedItems.child(channel, "link");
                    String link;
                    if (linkNode == null || (link = linkNode.getTextContent()) == null) {
                        result = ErrorFactory.create("Channel has no link");
                        break rss;
                    }
                    Node descriptionNode = FeedItems.child(channel, "description");
                    String description;
                    if (descriptionNode == null || (description = descriptionNode.getTextContent()) == null) {
                        result = ErrorFactory.create("Channel has no description");
                        break rss;
                    }
                    // The image is looked up from the whole document, not just the channel
                    // element.
                    Serializable img = ImageParser.parseImage(doc);
                    // The channel link is passed along with the channel to FeedItems.rssItems when
                    // building the items.
                    result = new RssChannel(fv, new ChannelInfo(title, link, description, img), FeedItems.rssItems(channel, link));
                }
                if (!(result instanceof kotlin.Result.Failure)) {
                    result = new ParsedFeed((RssChannel) result);
                }
                Throwable error = Result.exceptionOf(result);
                if (error != null) {
                    result = new FeedError(error);
                }
                return (FeedResult) result;
            }

            case RDF: {
                // The RDF branch never reads a version attribute; the version is fixed as RSS_1_0
                // below.
                Element channel = (Element) doc.getDocumentElement().getElementsByTagName("channel").item(0);
                Object result;
                rdf:
                {
                    if (channel == null) {
                        result = ErrorFactory.create("Missing element: channel");
                        break rdf;
                    }
                    Node titleNode = FeedItems.child(channel, "title");
                    String title;
                    if (titleNode == null || (title = titleNode.getTextContent()) == null) {
                        result = ErrorFactory.create("Channel has no title");
                        break rdf;
                    }
                    Node linkNode = FeedItems.child(channel, "link");
                    String link;
                    if (linkNode == null || (link = linkNode.getTextContent()) == null) {
                        result = ErrorFactory.create("Channel has no link");
                        break rdf;
                    }
                    Node descriptionNode = FeedItems.child(channel, "description");
                    String description;
                    if (descriptionNode == null || (description = descriptionNode.getTextContent()) == null) {
                        result = ErrorFactory.create("Channel has no description");
                        break rdf;
                    }
                    FeedVersion fv = FeedVersion.RSS_1_0;
                    Serializable img = ImageParser.parseImage(doc);
                    // Items are read from the root rather than the channel, because RSS 1.0 places
                    // <item> elements beside <channel> inside rdf:RDF.
                    result = new RssChannel(fv, new ChannelInfo(title, link, description, img), FeedItems.rssItems(root, link));
                }
                if (!(result instanceof kotlin.Result.Failure)) {
                    result = new ParsedFeed((RssChannel) result);
                }
                Throwable error = Result.exceptionOf(result);
                if (error != null) {
                    result = new FeedError(error);
                }
                return (FeedResult) result;
            }

            // An unrecognised root is a normal result, not a FeedError.
            case UNKNOWN: {
                return Documents.UnsupportedFeed;
            }

            default: {
                Failures.fail();
                return null;
            }
        }
    }

    /**
     * Returns UnsupportedMime for a rejected content type, IoFailure for an I/O error raised while
     * parsing, and otherwise whatever parseDocument produces. Reading the stream can still throw
     * IOException directly.
     */
    public static final FeedResult parse(InputStream is, String contentType) throws IOException {
        // These are prefix checks, so parameters after the type are accepted: "text/xml;
        // charset=utf-8" passes, while "text/html" is rejected. A null contentType throws
        // NullPointerException here.
        if (
                !contentType.startsWith("application/rss+xml") &&
                        !contentType.startsWith("application/x-rss+xml") &&
                        !contentType.startsWith("application/atom+xml") &&
                        !contentType.startsWith("application/x-atom+xml") &&
                        !contentType.startsWith("application/xml") &&
                        !contentType.startsWith("text/xml") &&
                        !contentType.startsWith("text/plain")
        ) {
            UnsupportedMime result = new UnsupportedMime(contentType);
            return result;
        }
        // The whole stream is read into memory first, so the bytes can be reparsed and rewritten
        // during recovery. The initial capacity is at least 8 KiB, or more if available() reports
        // more.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.max(1024 * 8, is.available()));
        ByteStreamsKt.copyTo(is, baos, 8192);
        byte[] data = baos.toByteArray();
        Object parseResult;
        try {
            // Every Throwable is caught and stored as a failure value, so only the classification
            // below decides what reaches the caller.
            parseResult = ((DocumentBuilder) documentBuilder.getValue()).parse(new ByteArrayInputStream(data));
        } catch (Throwable t) {
            parseResult = fb0.t(t);
        }
        // A null exception means the stored value is a Document.
        Throwable exception = Result.exceptionOf(parseResult);
        FeedResult parseResult2;
        if (exception == null) {
            Document doc = (Document) parseResult;
            parseResult2 = parseDocument(doc);
        } else {
            // Only XML syntax errors trigger the item-dropping recovery; other failures are
            // classified without retrying.
            if (exception instanceof SAXException) {
                // The bytes are decoded as UTF-8 whatever encoding the document declares. Every
                // retry reparses this decoded text, re-encoded as UTF-8.
                String text = new String(data, StandardCharsets.UTF_8);
                parseResult2 = null;
                // Drop the <item> that contains the failing line and try again
                while (true) {
                    Object parseResult1;
                    try {
                        parseResult1 = ((DocumentBuilder) documentBuilder.getValue())
                                .parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
                    } catch (Throwable t) {
                        parseResult1 = fb0.t(t);
                    }
                    // Each pass either ends with a parsed feed or removes one <item> block.
                    // Because text gets strictly shorter each time, the loop ends.
                    Document doc = (parseResult1 instanceof kotlin.Result.Failure) ? null : (Document) parseResult1;
                    if (doc != null) {
                        parseResult2 = parseDocument(doc);
                        break;
                    } else {
                        Throwable throwable = Result.exceptionOf(parseResult1);
                        // Only a SAXParseException carries a line number. Any other failure, or a
                        // line number of zero or less, ends recovery.
                        SAXParseException spe = (throwable instanceof SAXParseException) ? (SAXParseException) throwable : null;
                        if (spe == null) break;
                        Integer line = spe.getLineNumber() > 0 ? spe.getLineNumber() : null;
                        if (line == null) break;
                        int lineNum = line;
                        // Only the literal tag "<item>" is matched, so an item written with
                        // attributes, such as <item id="1">, is never found or removed.
                        List<IntRange> items = new ArrayList<>();
                        int i = 0;
                        for (; i < text.length(); ++i) {
                            int itemStart = text.indexOf("<item>", i);
                            if (itemStart < 0) break;
                            int itemEnd = text.indexOf("</item>", itemStart);
                            if (itemEnd < 0) break;
                            int start = itemStart;
                            // inclusive end at the closing '>'
                            int end = itemEnd + 6;
                            // For example, "<item>" at index 10 and "</item>" at index 50 give the
                            // range 10..56, since the tag spans indices 50 to 56.
                            items.add(new IntRange(start, end));
                            // The next search starts just after this item's closing tag begins, so
                            // items are collected in order and do not overlap.
                            i = itemEnd;
                        }
                        // If the text has no complete item blocks, nothing can be removed and
                        // recovery gives up.
                        if (items.isEmpty()) break;
                        IntRange item = null;
                        // Picks the first item whose span of lines includes the error line. An
                        // error in the channel header, outside every item, matches none and ends
                        // recovery.
                        for (IntRange candidate : items) {
                            if (lineNumberAt(candidate.getFirst(), text) <= lineNum &&
                                    lineNum <= lineNumberAt(candidate.getLast(), text)) {
                                item = candidate;
                                break;
                            }
                        }
                        if (item == null) break;
                        int rangeStart = item.getFirst();
                        // The inclusive end is turned into an exclusive one. For the 10..56
                        // example, characters 10 up to but not including 57 are cut.
                        int rangeEnd = item.getLast() + 1;
                        if (rangeEnd < rangeStart) {
                            IndexRangeFailures.h("End index (", rangeEnd, ") is less than start index (", rangeStart);
                            return null;
                        }
                        CharSequence remaining;
                        if (rangeEnd == rangeStart) {
                            remaining = text.subSequence(0, text.length());
                        } else {
                            StringBuilder builder = new StringBuilder(text.length() - (rangeEnd - rangeStart));
                            builder.append(text, 0, rangeStart);
                            builder.append(text, rangeEnd, text.length());
                            remaining = builder;
                        }
                        // The trimmed text becomes the input for the next parse attempt.
                        text = remaining.toString();
                    }
                }
                // If recovery gave up, the caller sees the first parse error, not the one from the
                // last attempt.
                if (parseResult2 == null) {
                    parseResult2 = new FeedError(exception);
                }
            } else if (exception instanceof IOException) {
                // I/O errors raised during parsing are reported as an IoFailure, separately from
                // format errors.
                parseResult2 = new IoFailure(exception);
            } else {
                // Any other throwable from the first parse is not reported as a result; it becomes
                // an IllegalStateException.
                throw new IllegalStateException();
            }
        }
        return parseResult2;
    }

    public static final int lineNumberAt(int index, String text) {
        String prefix = text.substring(0, Math.min(index, text.length()));
        int lineNumber = 0;
        for (int i = 0; i < prefix.length(); i++)
            if (prefix.charAt(i) == '\n')
                lineNumber++;
        // The +1 matches the 1-based line numbers that SAXParseException reports, so the two can
        // be compared directly.
        return lineNumber + 1;
    }
}
