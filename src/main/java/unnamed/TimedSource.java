/*
 * Narrows the return type of timeout so callers get a ClearableTimeout without a cast.
 */
package unnamed;

/** An okio Source whose timeout is a ClearableTimeout. */
public interface TimedSource extends okio.Source {
    @Override
    ClearableTimeout timeout();
}
