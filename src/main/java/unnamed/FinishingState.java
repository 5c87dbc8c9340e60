/*
 * Keeps a finishing job's children in a list that grows by appending and can be closed to new
 * children, plus a completing flag. Every change to the list is synchronized on the Children
 * object.
 */
package unnamed;

/** The state of a job that is finishing (kotlinx JobSupport.Finishing): c is its child list. */
public final class FinishingState {
    /** Closing with this bit refuses new children (kotlinx LIST_CHILD_PERMISSION). */
    public static final int CHILD_PERMISSION = 2;

    public final Children c = new Children();
    boolean completing;

    /** The children of a job in the order they were attached, behind a head node. */
    public static final class Children {
        /**
         * A sentinel with no job. Real children start at head.next, so an empty list is just the
         * head.
         */
        final ChildJobNode head = new ChildJobNode(null);
        /**
         * Starts at head, so the first add links directly after it.
         */
        private ChildJobNode tail = head;
        private int closedBits;

        /** Appends a child unless the list was closed to children. */
        synchronized boolean add(ChildJobNode node) {
            // Only the CHILD_PERMISSION bit blocks adds: after f(2) every add returns false, while
            // f(1) alone still lets them through.
            if ((closedBits & CHILD_PERMISSION) != 0) {
                return false;
            }
            tail.next = node;
            tail = node;
            return true;
        }

        /** Closes the list to the kinds of node named by bits; later adds of those kinds fail. */
        public synchronized void f(int bits) {
            // Bits only accumulate and nothing clears them, so a closed list stays closed.
            closedBits |= bits;
        }
    }
}
