package unnamed;

/** Merged class; kind 2: request service of loader d with scale helper e (kr). */
public final class u5 {
    public final int kind;
    public Object d;
    public Object e;

    public u5(int kind) {
        this.kind = kind;
    }

    /** The fetch options of a request at a size. */
    public FetchParams a(StepTarget request, TargetSize size) {
        ba0 defaults = ((ImageLoaderImpl) d).a.b;
        ScaleMode scale = defaults.l != null ? defaults.l : ((kr) e).a(request);
        return new FetchParams(request.context, size, scale, defaults.m, defaults.n);
    }
}
