/*
 * Builds fetch options for an image request. d must hold an ImageLoaderImpl and e a
 * ScaleModeResolver, or a throws ClassCastException.
 */
package unnamed;

/** Merged class; kind 2: request service of loader d with scale helper e (ScaleModeResolver). */
public final class RequestService {
    public final int kind;
    public Object d;
    public Object e;

    public RequestService(int kind) {
        this.kind = kind;
    }

    /** The fetch options of a request at a size. */
    public FetchParams a(StepTarget request, TargetSize size) {
        ImageRequestDefaults defaults = ((ImageLoaderImpl) d).a.b;
        // A scale set in the defaults wins over the one resolved for the request.
        ScaleMode scale = defaults.l != null ? defaults.l : ((ScaleModeResolver) e).a(request);
        return new FetchParams(request.context, size, scale, defaults.m, defaults.n);
    }
}
