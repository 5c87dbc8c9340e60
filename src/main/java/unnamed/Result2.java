/*
 * Pairs an optional exception with an interrupted flag and keeps two shared instances with no
 * exception, one not interrupted and one interrupted.
 */
package unnamed;

public final class Result2 {
    public static Result2 ABSENT;
    public static Result2 PRESENT;
    public final Throwable exception;
    public final boolean interrupted;

    static {
        // Under this flag both shared instances are left null, so any code reading them gets null.
        if (BaseFuture.GENERATE_CANCELLATION_CAUSES) {
            ABSENT = null;
            PRESENT = null;
        } else {
            ABSENT = new Result2(null, false);
            PRESENT = new Result2(null, true);
        }
    }

    public Result2(Throwable exception, boolean interrupted) {
        this.exception = exception;
        this.interrupted = interrupted;
    }
}
