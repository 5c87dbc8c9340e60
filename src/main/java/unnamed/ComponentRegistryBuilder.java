/*
 * Collects registry parts into five lists. a and b append to them and return this, so the calls
 * chain.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.reflect.KClass;

/** Component registry builder: c interceptors, d mappers, e keyers, f fetcher and g decoder providers. */
public final class ComponentRegistryBuilder {
    public final int kind;
    /**
     * The fields are typed Object but start as ArrayList, and a and b cast them, so putting
     * another type into one makes those casts throw.
     */
    public Object c = new ArrayList();
    public Object d = new ArrayList();
    public Object e = new ArrayList();
    public Object f = new ArrayList();
    public Object g = new ArrayList();

    public ComponentRegistryBuilder(int kind) {
        this.kind = kind;
    }

    public ComponentRegistryBuilder a(UriMapper mapper, KClass type) {
        ((ArrayList) d).add(new ComponentPair(mapper, type));
        return this;
    }

    public ComponentRegistryBuilder b(ImageDataFetcher factory, KClass type) {
        // A fetcher factory is wrapped in a kind-1 ImageLoaderInitializer whose d holds the pair,
        // while mappers are stored as bare pairs.
        ImageLoaderInitializer provider = new ImageLoaderInitializer(1);
        provider.d = new ComponentPair(factory, type);
        ((ArrayList) f).add(provider);
        return this;
    }
}
