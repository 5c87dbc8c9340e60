package unnamed;

/** A barrier's layout settings: whether gone widgets count, and its margin in pixels. */
public final class m9 {
    public boolean allowsGoneWidget = true;
    public int margin;
}
