/*
 * A plain mutable record for one view type with no logic of its own. Every limit and average in it
 * is kept by the code that writes the fields.
 */
package unnamed;

import java.util.ArrayList;

/** One view type's recycled holders (RecyclerView.RecycledViewPool.ScrapData). */
public final class ViewTypeScrapData {
    /** the recycled holders */
    public ArrayList a;
    /** most holders kept */
    public int b;
    /** average create and bind times, in nanoseconds */
    public long c;
    public long d;
}
