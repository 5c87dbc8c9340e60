/*
 * A worker result for finished work; outputData starts empty and prints inside Success {...}.
 */
package unnamed;

/**
 * The work finished; outputData is what it hands on.
 */
public final class ResultSuccess extends ListenableWorkerResult {
    public OutputData outputData = OutputData.EMPTY;

    @Override
    public String toString() {
        return "Success {" + outputData + "}";
    }
}
