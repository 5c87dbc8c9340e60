/*
 * Holds the handle of the request now loading into one view; it is null until set.
 */
package unnamed;

/** The request currently loading into one view. */
public final class PendingRequest {
    public RequestHandle handle;
}
