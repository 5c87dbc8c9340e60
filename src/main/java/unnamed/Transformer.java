package unnamed;

/** Listener of a request's steps. */
public interface Transformer {
}
