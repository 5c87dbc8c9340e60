/*
 * A runnable that passes its stored result to its stored consumer; both fields must be set before
 * it runs.
 */
package unnamed;

/** Hands a result to its consumer on the thread that runs it (kind 5). */
public final class ResultDelivery implements Runnable {
    public final int kind;
    public ResultConsumer consumer;
    public Object result;

    public ResultDelivery(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        this.consumer.accept(this.result);
    }
}
