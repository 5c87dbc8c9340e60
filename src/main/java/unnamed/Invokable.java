/*
 * A one-method hook that receives a FutureCompleter as its only argument and returns an object
 * this contract leaves opaque.
 */
package unnamed;

/**
 * Attaches a completer to the work that will finish its future (CallbackToFutureAdapter.Resolver);
 * returns a tag naming that work, or null.
 */
public interface Invokable {
    Object invoke(FutureCompleter completer);
}
