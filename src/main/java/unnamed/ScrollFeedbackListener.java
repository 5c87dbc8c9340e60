/*
 * Receives scroll events tagged with input device, source and axis: either an edge has been
 * reached, or the scroll moved by a pixel delta.
 */
package unnamed;

/** Told when a scroll reaches its limit or moves (the role of ScrollFeedbackProvider). */
public interface ScrollFeedbackListener {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
