/*
 * Runs the callable on whichever thread executes this task, then posts a ResultDelivery carrying
 * the callback and the result to the handler's thread.
 */
package unnamed;

import android.os.Handler;

import java.lang.invoke.VarHandle;

public final class CallableResultPoster implements Runnable {

    @Override
    public final void run() {
        Object result = null;
        // An exception thrown by call is swallowed, and the callback then receives null as the
        // result.
        try {
            result = callable.call();
        } catch (Exception ignored) {
        }
        ResultConsumer callback = this.callback;
        Handler handler = this.handler;
        ResultDelivery delivery = new ResultDelivery(5);
        delivery.consumer = callback;
        delivery.result = result;
        // Orders the delivery's field writes before it is handed to the handler.
        VarHandle.storeStoreFence();
        handler.post(delivery);
    }

    public ResultCallable callable;
    public ResultConsumer callback;
    public Handler handler;
}
