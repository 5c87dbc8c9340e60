package unnamed;

/** Marks an insets listener that keeps its view's padding in line with the insets. */
public interface ViewInsetsHolder {
}
