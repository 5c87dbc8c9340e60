package unnamed;

import java.io.IOException;

import okhttp3.Call;

/** One HTTP call (okhttp RealCall); f is its event listener. */
public final class at0 {
    public final Call call;
    public final Request request;
    public final okhttp3.EventListener f = okhttp3.EventListener.NONE;

    public at0(Call call, Request request) {
        this.call = call;
        this.request = request;
    }

    public final gx0 execute() throws IOException {
        return new gx0(call.execute(), request);
    }

    public final void cancel() {
        call.cancel();
    }

    public final boolean isCanceled() {
        return call.isCanceled();
    }
}
