/*
 * Four constants; UNKNOWN covers a root element that is none of the other three.
 */
package unnamed;

/** The kind of feed a document's root element declares. */
public enum FeedType {
    ATOM, RSS, RDF, UNKNOWN
}
