package unnamed;

/** A text for the UI: empty, raw, or a string resource with format arguments. */
public abstract class UiText {
}
