/*
 * An immutable pair holding the two swipe actions of an entry card.
 */
package unnamed;

/** The actions of a swipe to the end (start) and to the start (end). */
public final class SwipeActionPair {
    public final SwipeAction start;
    public final SwipeAction end;

    public SwipeActionPair(SwipeAction start, SwipeAction end) {
        this.start = start;
        this.end = end;
    }
}
