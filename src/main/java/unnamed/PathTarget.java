package unnamed;

/** What FontResultCallback.drawCoordinates draws a shape's points into. */
public interface PathTarget {
}
