package unnamed;

/** Marks a holder that hands out insets-related state. */
public interface InsetsSource {
}
