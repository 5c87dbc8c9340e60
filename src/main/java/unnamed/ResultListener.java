/*
 * Receives a profile install's result code with extra data, and diagnostics logging.
 */
package unnamed;

/**
 * Told the result and diagnostics of a profile install.
 */
public interface ResultListener {
    void onResultCode(int resultCode, Object extra);

    void logDiagnosticCompressed();
}
