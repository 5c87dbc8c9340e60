/*
 * A plain holder: gone widgets count by default and the margin starts at zero.
 */
package unnamed;

/** A barrier's layout settings: whether gone widgets count, and its margin in pixels. */
public final class BarrierSettings {
    public boolean allowsGoneWidget = true;
    public int margin;
}
