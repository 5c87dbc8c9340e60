/*
 * Holds the image pipeline's component lists. Fetcher and decoder providers are functions that
 * each yield a list, and these are flattened once, on first access to f or g.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Component registry: a interceptors, b mappers and c keyers (pairs of component and KClass),
 * d fetcher and e decoder providers; f and g their lists, built on first use.
 */
public final class ImageComponentRegistry {
    public final List a;
    public final List b;
    public final List c;
    public final List d;
    public final List e;
    public final Lazy f;
    public final Lazy g;

    public ImageComponentRegistry(List a, List b, List c, List d, List e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        // lazy puts off calling the providers until a list is needed and computes each list only
        // once; Kotlin's default lazy is synchronized.
        this.f = LazyKt.lazy(() -> flatten(d));
        this.g = LazyKt.lazy(() -> flatten(e));
    }

    private static List flatten(List providers) {
        ArrayList all = new ArrayList();
        for (Object provider : providers) {
            // Each provider must be a Function0 that returns a List; order is kept, so providers
            // earlier in d or e contribute earlier entries.
            all.addAll((List) ((Function0) provider).invoke());
        }
        return all;
    }
}
