/*
 * Wraps an okhttp Call together with the Request it came from. execute runs the call synchronously
 * and pairs the raw response with that Request in a CallResponse; cancel and isCanceled pass
 * straight to the Call.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;

/** One HTTP call (okhttp RealCall); f is its event listener. */
public final class ApiCall {
    public final Call call;
    public final Request request;
    public final okhttp3.EventListener f = okhttp3.EventListener.NONE;

    public ApiCall(Call call, Request request) {
        this.call = call;
        this.request = request;
    }

    public final CallResponse execute() throws IOException {
        return new CallResponse(call.execute(), request);
    }

    public final void cancel() {
        call.cancel();
    }

    public final boolean isCanceled() {
        return call.isCanceled();
    }
}
