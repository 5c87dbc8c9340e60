package unnamed;

import okio.Path;
import kotlinx.coroutines.sync.SemaphoreKt;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class v21 {

    /**
     * Builds a jt0 from fixed defaults and the extras map. Every later lookup in extrasValues
     * falls back to a default when its key is absent.
     */
    public static ImageLoaderImpl a(final Context context) {
        final qr builder = new qr();
        // The loader stores the application context, not the one passed in.
        final Context applicationContext = builder.a = context.getApplicationContext();
        final ba0 defaults = ba0.o;
        final Map extrasMap = new LinkedHashMap<>();
        VarHandle.storeStoreFence();
        // This is the only entry put into extrasMap here.
        extrasMap.put(w21.a, Unit.INSTANCE);
        final Map extrasValues = rl.O(extrasMap);
        final Extras extras = new Extras();
        extras.data = extrasValues;
        VarHandle.storeStoreFence();
        final ba0 options = new ba0(defaults.a, defaults.b, defaults.c, defaults.d, defaults.e, defaults.f,
                defaults.g, defaults.h, defaults.i, defaults.j, defaults.k, defaults.l, defaults.m, extras);
        final SynchronizedLazy firstLazy = new SynchronizedLazy(new b4(4));
        final va builderInitializer = new va(6);
        builderInitializer.d = builder;
        VarHandle.storeStoreFence();
        final SynchronizedLazy builderLazy = new SynchronizedLazy(builderInitializer);
        final SynchronizedLazy lastLazy = new SynchronizedLazy(new b4(5));
        final List empty = js.c;
        final ph components = new ph(empty, empty, empty, empty, empty);
        final gt0 config = new gt0();
        config.a = applicationContext;
        config.b = options;
        config.c = firstLazy;
        config.d = builderLazy;
        config.e = lastLazy;
        config.f = components;
        VarHandle.storeStoreFence();
        final ImageLoaderImpl loader = new ImageLoaderImpl();
        loader.a = config;
        final Job job = li.a();
        final CoroutineContext.Key element = ContextKeys.exceptionHandler;
        final kt0 handler = new kt0();
        handler.c = element;
        loader.b = CoroutineScopeKt.CoroutineScope(fb0.X(job, handler));
        final k3 references = new k3();
        // references holds the loader only weakly, so this back-link does not keep the loader
        // reachable.
        references.a = new WeakReference<>(loader);
        final i3 scaled = new i3();
        scaled.b = references;
        // If the value is missing the scale is 1.0. A value that is not a Number throws
        // ClassCastException.
        final Object scale = extrasValues.get(y90.d);
        scaled.a = ((Number) (scale == null ? Double.valueOf(1.0) : scale)).doubleValue();
        VarHandle.storeStoreFence();
        // scaled and backReference both point back to references. Each fence publishes one link
        // before the next is attached.
        references.b = scaled;
        final j3 backReference = new j3();
        backReference.c = references;
        VarHandle.storeStoreFence();
        references.c = backReference;
        VarHandle.storeStoreFence();
        final u5 callbacks = new u5(2);
        callbacks.d = loader;
        callbacks.e = new kr(7);
        VarHandle.storeStoreFence();
        loader.c = callbacks;
        // Registry lists c, d and e start from the components lists. f and g are filled with
        // wrapped lazy entries and factories.
        final oh registry = new oh(0);
        registry.c = yf.I0(components.a);
        registry.d = yf.I0(components.b);
        registry.e = yf.I0(components.c);
        final Iterable lazyEntries = (List) components.f.getValue();
        final ArrayList wrappedEntries = new ArrayList<>();
        for (final ComponentPair entry : (Iterable<ComponentPair>) lazyEntries) {
            final va wrapper = new va(1);
            wrapper.d = entry;
            VarHandle.storeStoreFence();
            wrappedEntries.add(wrapper);
        }
        registry.f = wrappedEntries;
        final Iterable lazyFactories = (List) components.g.getValue();
        final ArrayList wrappedFactories = new ArrayList<>();
        for (final tl factory : (Iterable<tl>) lazyFactories) {
            final nh wrapper = new nh(0);
            wrapper.d = factory;
            VarHandle.storeStoreFence();
            wrappedFactories.add(wrapper);
        }
        registry.g = wrappedFactories;
        VarHandle.storeStoreFence();
        final ArrayList pairList = (ArrayList) registry.e;
        final ArrayList factoryList = (ArrayList) registry.g;
        // If x90.a is missing it counts as true, which appends b4(11) to f and b4(12) to g ahead
        // of all later factories.
        final Object enabled = extrasValues.get(x90.a);
        if ((Boolean) (enabled == null ? Boolean.TRUE : enabled)) {
            ((ArrayList) registry.f).add(new b4(11));
            factoryList.add(new b4(12));
        }
        // Registration order is kept within each list, so moving a line changes the position of
        // that entry.
        registry.a(new l3(0), jv0.a(Uri.class));
        registry.a(new l3(3), jv0.a(Integer.class));
        pairList.add(new ComponentPair(new g3(0), jv0.a(mh1.class)));
        registry.b(new v7(0), jv0.a(mh1.class));
        registry.b(new v7(4), jv0.a(mh1.class));
        registry.b(new v7(9), jv0.a(mh1.class));
        registry.b(new v7(6), jv0.a(Drawable.class));
        // The limit defaults to 4. The same p01 instance is shared by u41 and xa.
        final Object limitValue = extrasValues.get(y90.a);
        final int intValue = ((Number) (limitValue == null ? Integer.valueOf(4) : limitValue)).intValue();
        final Semaphore limit = SemaphoreKt.Semaphore(intValue, 0);
        final Object flag = extrasValues.get(y90.c);
        final boolean booleanValue = (Boolean) (flag == null ? Boolean.TRUE : flag);
        final Object defaultPolicy = my.a;
        // u41 is added only when y90.c is true (the default) and the policy equals my.a. It then
        // precedes xa in factoryList.
        if (booleanValue) {
            final Object policy = extrasValues.get(y90.b);
            if (((my) (policy == null ? defaultPolicy : policy)).equals(defaultPolicy)) {
                final u41 decoder = new u41();
                decoder.a = limit;
                VarHandle.storeStoreFence();
                final nh wrapper = new nh(1);
                wrapper.d = decoder;
                VarHandle.storeStoreFence();
                factoryList.add(wrapper);
            }
        }
        final Object policyValue = extrasValues.get(y90.b);
        final my policy = (my) (policyValue != null ? policyValue : defaultPolicy);
        final xa source = new xa();
        source.a = limit;
        source.b = policy;
        VarHandle.storeStoreFence();
        final nh sourceWrapper = new nh(1);
        sourceWrapper.d = source;
        VarHandle.storeStoreFence();
        factoryList.add(sourceWrapper);
        registry.a(new l3(1), jv0.a(File.class));
        registry.b(new v7(8), jv0.a(mh1.class));
        registry.b(new v7(3), jv0.a(ByteBuffer.class));
        registry.a(new l3(4), jv0.a(String.class));
        registry.a(new l3(2), jv0.a(Path.class));
        pairList.add(new ComponentPair(new g3(1), jv0.a(mh1.class)));
        pairList.add(new ComponentPair(new g3(2), jv0.a(mh1.class)));
        registry.b(new v7(7), jv0.a(mh1.class));
        registry.b(new v7(2), jv0.a(byte[].class));
        registry.b(new v7(5), jv0.a(mh1.class));
        registry.b(new v7(1), jv0.a(Bitmap.class));
        final ComponentRegistryEntry interceptor = new ComponentRegistryEntry();
        interceptor.a = loader;
        interceptor.b = references;
        interceptor.c = callbacks;
        final w40 provider = new w40(2);
        provider.d = loader;
        VarHandle.storeStoreFence();
        interceptor.d = provider;
        VarHandle.storeStoreFence();
        ((ArrayList) registry.c).add(interceptor);
        // The five lists are frozen through rl.N in the order c, d, e, f, g. That order matches
        // the positions in the ph constructor.
        final List first = rl.N((ArrayList) registry.c);
        final List second = rl.N((ArrayList) registry.d);
        final List third = rl.N((ArrayList) registry.e);
        final List fourth = rl.N((ArrayList) registry.f);
        final List fifth = rl.N((ArrayList) registry.g);
        loader.d = new ph(first, second, third, fourth, fifth);
        VarHandle.storeStoreFence();
        return loader;
    }
}
