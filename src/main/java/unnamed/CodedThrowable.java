/*
 * Throwable that carries an integer code beside its message; fillInStackTrace returns this on
 * every path without calling the superclass, so no stack trace is recorded.
 */
package unnamed;

public final class CodedThrowable
extends Throwable
{
    public CodedThrowable(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // The Throwable constructor calls this method before code is assigned, so during
        // construction code still reads 0 here.
        int code = this.code;

        synchronized(this) {
            switch (code) {
                case 0:
                    return this;
                default:
                    break;
            }
        }

        return this;
    }

    public final int code;
}
