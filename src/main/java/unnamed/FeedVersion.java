/*
 * Three constants, one per accepted version; Atom has no entry here.
 */
package unnamed;

/** RSS versions FeedParser accepts; RDF documents are RSS 1.0. */
public enum FeedVersion {
    RSS_0_92, RSS_2_0, RSS_1_0
}
