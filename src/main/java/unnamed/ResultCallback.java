/*
 * Receives a three-way answer, so implementations must handle null too.
 */
package unnamed;

/** Gets a yes (true), no (false) or no answer (null). */
public interface ResultCallback {
    void onResult(Boolean answer);
}
