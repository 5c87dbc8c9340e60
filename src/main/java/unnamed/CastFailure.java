/*
 * One static method that always throws ClassCastException with no message, and the private
 * constructor prevents instances.
 */
package unnamed;

/** A cast that can never succeed: always throws ClassCastException. */
public final class CastFailure {
    private CastFailure() {
    }

    public static void fail() {
        throw new ClassCastException();
    }
}
