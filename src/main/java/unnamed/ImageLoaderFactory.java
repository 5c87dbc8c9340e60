/*
 * Builds a fully wired ImageLoaderImpl from a Context in one pass. It copies the shared request
 * defaults with new extras, places three setup steps in SynchronizedLazy holders inside
 * ImageLoaderOptions, and gives the loader a coroutine scope, a RequestService and a
 * LoaderSystemCallbacks object that points back to it. Values read from extrasValues set the
 * decoder concurrency limit and the scale, and decide which decoders are registered. The starting
 * component lists are copied into a ComponentRegistryBuilder and extended in a fixed order with
 * mappers, keyers, fetchers, decoder factories and the ComponentRegistryEntry that runs requests,
 * then stored as the loader's ImageComponentRegistry.
 */
package unnamed;

import okio.Path;
import kotlinx.coroutines.sync.SemaphoreKt;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScopeKt;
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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

/**
 * Only the static factory method lives here, and because the class is abstract it is never
 * instantiated directly.
 */
public abstract class ImageLoaderFactory {

    /**
     * Builds an ImageLoaderImpl from fixed defaults and the extras map. Every later lookup in extrasValues
     * falls back to a default when its key is absent.
     */
    public static ImageLoaderImpl a(final Context context) {
        // builder carries only the application context, which the kind 6 ImageLoaderInitializer
        // below reads when it sizes the memory cache.
        final ImageLoaderBuilder builder = new ImageLoaderBuilder();
        // The loader stores the application context, not the one passed in.
        final Context applicationContext = builder.a = context.getApplicationContext();
        final ImageRequestDefaults defaults = ImageRequestDefaults.o;
        final Map extrasMap = new LinkedHashMap<>();
        // storeStoreFence stops the field writes above from being reordered after later stores, so
        // another thread that reaches an object through a later field sees its fields already set.
        // Every later fence does the same for the object just filled.
        VarHandle.storeStoreFence();
        // This is the only entry put into extrasMap here.
        extrasMap.put(ImageExtraKey.a, Unit.INSTANCE);
        final Map extrasValues = CollectionAndColorUtils.O(extrasMap);
        final Extras extras = new Extras();
        extras.data = extrasValues;
        VarHandle.storeStoreFence();
        // options repeats fields a through m of the shared defaults unchanged, so only the extras
        // differ.
        final ImageRequestDefaults options = new ImageRequestDefaults(defaults.a, defaults.b, defaults.c, defaults.d, defaults.e, defaults.f,
                defaults.g, defaults.h, defaults.i, defaults.j, defaults.k, defaults.l, defaults.m, extras);
        // firstLazy becomes options c, which ImageLoaderImpl.enqueue reads as the coroutine
        // context that each request runs on.
        final SynchronizedLazy firstLazy = new SynchronizedLazy(new ImageLoaderDefaultsProvider(4));
        // Kind 6 makes invoke cast d to ImageLoaderBuilder and build an LruCache from its context,
        // so d must hold builder before the lazy value is read.
        final ImageLoaderInitializer builderInitializer = new ImageLoaderInitializer(6);
        builderInitializer.d = builder;
        VarHandle.storeStoreFence();
        final SynchronizedLazy builderLazy = new SynchronizedLazy(builderInitializer);
        final SynchronizedLazy lastLazy = new SynchronizedLazy(new ImageLoaderDefaultsProvider(5));
        final List empty = CollectionsKt.emptyList();
        // All five lists given to the constructor are empty.
        final ImageComponentRegistry components = new ImageComponentRegistry(empty, empty, empty, empty, empty);
        final ImageLoaderOptions config = new ImageLoaderOptions();
        config.a = applicationContext;
        config.b = options;
        config.c = firstLazy;
        config.d = builderLazy;
        config.e = lastLazy;
        config.f = components;
        VarHandle.storeStoreFence();
        final ImageLoaderImpl loader = new ImageLoaderImpl();
        loader.a = config;
        final Job job = ListBuilders.a();
        final LoggingExceptionHandler handler = new LoggingExceptionHandler();
        handler.c = ContextKeys.exceptionHandler;
        // loader.b is the scope that enqueue starts every request job in.
        loader.b = CoroutineScopeKt.CoroutineScope(fb0.X(job, handler));
        final LoaderSystemCallbacks references = new LoaderSystemCallbacks();
        // references holds the loader only weakly, so this back-link does not keep the loader
        // reachable.
        references.a = new WeakReference<>(loader);
        final MemoryCallbacksHelper scaled = new MemoryCallbacksHelper();
        scaled.b = references;
        // If the value is missing the scale is 1.0. A value that is not a Number throws
        // ClassCastException.
        final Object scale = extrasValues.get(DecoderExtras.d);
        // Any Number is accepted, so an Integer 2 becomes 2.0.
        scaled.a = ((Number) (scale == null ? Double.valueOf(1.0) : scale)).doubleValue();
        VarHandle.storeStoreFence();
        // scaled and backReference both point back to references. Each fence publishes one link
        // before the next is attached.
        references.b = scaled;
        final NetworkCallbacksHelper backReference = new NetworkCallbacksHelper();
        backReference.c = references;
        VarHandle.storeStoreFence();
        references.c = backReference;
        VarHandle.storeStoreFence();
        // loader.c is the RequestService whose method a runStep calls with the request and its
        // resolved size.
        final RequestService callbacks = new RequestService(2);
        callbacks.d = loader;
        callbacks.e = new ScaleModeResolver(7);
        VarHandle.storeStoreFence();
        loader.c = callbacks;
        // Registry lists c, d and e start from the components lists. f and g are filled with
        // wrapped lazy entries and factories.
        final ComponentRegistryBuilder registry = new ComponentRegistryBuilder(0);
        // toMutableList makes new lists, so the appends below never change the lists held by
        // components.
        registry.c = CollectionsKt.toMutableList(components.a);
        registry.d = CollectionsKt.toMutableList(components.b);
        registry.e = CollectionsKt.toMutableList(components.c);
        final Iterable lazyEntries = (List) components.f.getValue();
        final ArrayList wrappedEntries = new ArrayList<>();
        for (final ComponentPair entry : (Iterable<ComponentPair>) lazyEntries) {
            // Kind 1 makes the wrapper's invoke return a one-item list that holds this pair.
            final ImageLoaderInitializer wrapper = new ImageLoaderInitializer(1);
            wrapper.d = entry;
            VarHandle.storeStoreFence();
            wrappedEntries.add(wrapper);
        }
        registry.f = wrappedEntries;
        final Iterable lazyFactories = (List) components.g.getValue();
        final ArrayList wrappedFactories = new ArrayList<>();
        for (final FetchResultDecoder factory : (Iterable<FetchResultDecoder>) lazyFactories) {
            final DecoderFactoryListInitializer wrapper = new DecoderFactoryListInitializer(0);
            wrapper.d = factory;
            VarHandle.storeStoreFence();
            wrappedFactories.add(wrapper);
        }
        registry.g = wrappedFactories;
        VarHandle.storeStoreFence();
        // pairList and factoryList alias registry.e and registry.g, so every add through them
        // lands in the registry. The casts hold because both lists were built above as ArrayLists.
        final ArrayList pairList = (ArrayList) registry.e;
        final ArrayList factoryList = (ArrayList) registry.g;
        // If ServiceLoaderExtras.a is missing it counts as true, which appends
        // ImageLoaderDefaultsProvider(11) to f and ImageLoaderDefaultsProvider(12) to g ahead of all
        // later factories.
        final Object enabled = extrasValues.get(ServiceLoaderExtras.a);
        // A value that is not a Boolean throws ClassCastException here, and the same holds for the
        // flag read below.
        if ((Boolean) (enabled == null ? Boolean.TRUE : enabled)) {
            ((ArrayList) registry.f).add(new ImageLoaderDefaultsProvider(11));
            factoryList.add(new ImageLoaderDefaultsProvider(12));
        }
        // Registration order is kept within each list, so moving a line changes the position of
        // that entry.
        registry.a(new UriMapper(0), Reflection.getOrCreateKotlinClass(Uri.class));
        registry.a(new UriMapper(3), Reflection.getOrCreateKotlinClass(Integer.class));
        // Keyers are added straight to pairList instead of through registry.a or registry.b.
        pairList.add(new ComponentPair(new UriMemoryCacheKeyer(0), Reflection.getOrCreateKotlinClass(ImageUri.class)));
        registry.b(new ImageDataFetcher(0), Reflection.getOrCreateKotlinClass(ImageUri.class));
        registry.b(new ImageDataFetcher(4), Reflection.getOrCreateKotlinClass(ImageUri.class));
        registry.b(new ImageDataFetcher(9), Reflection.getOrCreateKotlinClass(ImageUri.class));
        registry.b(new ImageDataFetcher(6), Reflection.getOrCreateKotlinClass(Drawable.class));
        // The limit defaults to 4. The same Semaphore instance is shared by PlatformImageDecoder and BitmapFactoryDecoder.
        final Object limitValue = extrasValues.get(DecoderExtras.a);
        final int intValue = ((Number) (limitValue == null ? Integer.valueOf(4) : limitValue)).intValue();
        // Semaphore(intValue, 0) starts with all permits free, so there are 4 by default. A limit
        // below 1 makes the kotlinx Semaphore throw IllegalArgumentException.
        final Semaphore limit = SemaphoreKt.Semaphore(intValue, 0);
        final Object flag = extrasValues.get(DecoderExtras.c);
        final boolean booleanValue = (Boolean) (flag == null ? Boolean.TRUE : flag);
        final Object defaultPolicy = ExifOrientationPolicy.a;
        // PlatformImageDecoder is added only when DecoderExtras.c is true (the default) and the policy
        // equals ExifOrientationPolicy.a. It then precedes BitmapFactoryDecoder in factoryList.
        if (booleanValue) {
            final Object policy = extrasValues.get(DecoderExtras.b);
            // With no policy set, the default matches and PlatformImageDecoder is added. Any other
            // policy skips it and leaves BitmapFactoryDecoder as the only decoder this method
            // adds.
            if (((ExifOrientationPolicy) (policy == null ? defaultPolicy : policy)).equals(defaultPolicy)) {
                final PlatformImageDecoder decoder = new PlatformImageDecoder();
                decoder.a = limit;
                VarHandle.storeStoreFence();
                final DecoderFactoryListInitializer wrapper = new DecoderFactoryListInitializer(1);
                wrapper.d = decoder;
                VarHandle.storeStoreFence();
                factoryList.add(wrapper);
            }
        }
        // The policy is read again so that BitmapFactoryDecoder receives whichever policy is set,
        // not only the default.
        final Object policyValue = extrasValues.get(DecoderExtras.b);
        final ExifOrientationPolicy policy = (ExifOrientationPolicy) (policyValue != null ? policyValue : defaultPolicy);
        final BitmapFactoryDecoder source = new BitmapFactoryDecoder();
        source.a = limit;
        source.b = policy;
        VarHandle.storeStoreFence();
        final DecoderFactoryListInitializer sourceWrapper = new DecoderFactoryListInitializer(1);
        sourceWrapper.d = source;
        VarHandle.storeStoreFence();
        // BitmapFactoryDecoder is added whatever the flags say, and it comes after
        // PlatformImageDecoder when that decoder is present.
        factoryList.add(sourceWrapper);
        registry.a(new UriMapper(1), Reflection.getOrCreateKotlinClass(File.class));
        registry.b(new ImageDataFetcher(8), Reflection.getOrCreateKotlinClass(ImageUri.class));
        registry.b(new ImageDataFetcher(3), Reflection.getOrCreateKotlinClass(ByteBuffer.class));
        registry.a(new UriMapper(4), Reflection.getOrCreateKotlinClass(String.class));
        registry.a(new UriMapper(2), Reflection.getOrCreateKotlinClass(Path.class));
        pairList.add(new ComponentPair(new UriMemoryCacheKeyer(1), Reflection.getOrCreateKotlinClass(ImageUri.class)));
        pairList.add(new ComponentPair(new UriMemoryCacheKeyer(2), Reflection.getOrCreateKotlinClass(ImageUri.class)));
        registry.b(new ImageDataFetcher(7), Reflection.getOrCreateKotlinClass(ImageUri.class));
        registry.b(new ImageDataFetcher(2), Reflection.getOrCreateKotlinClass(byte[].class));
        registry.b(new ImageDataFetcher(5), Reflection.getOrCreateKotlinClass(ImageUri.class));
        registry.b(new ImageDataFetcher(1), Reflection.getOrCreateKotlinClass(Bitmap.class));
        // interceptor is the ComponentRegistryEntry that ImageLoaderImpl.runStep finds by type in
        // the first list, so it must go into registry.c. A second entry of this type would never
        // be reached by that lookup.
        final ComponentRegistryEntry interceptor = new ComponentRegistryEntry();
        interceptor.a = loader;
        interceptor.b = references;
        interceptor.c = callbacks;
        final MemoryCacheService provider = new MemoryCacheService(2);
        provider.d = loader;
        VarHandle.storeStoreFence();
        interceptor.d = provider;
        VarHandle.storeStoreFence();
        ((ArrayList) registry.c).add(interceptor);
        // The five lists are frozen through CollectionAndColorUtils.N in the order c, d, e, f, g. That order matches
        // the positions in the ImageComponentRegistry constructor.
        final List first = CollectionAndColorUtils.N((ArrayList) registry.c);
        final List second = CollectionAndColorUtils.N((ArrayList) registry.d);
        final List third = CollectionAndColorUtils.N((ArrayList) registry.e);
        final List fourth = CollectionAndColorUtils.N((ArrayList) registry.f);
        final List fifth = CollectionAndColorUtils.N((ArrayList) registry.g);
        // runStep reads loader.d on every request, so this is the last part the loader needs
        // before it is returned.
        loader.d = new ImageComponentRegistry(first, second, third, fourth, fifth);
        VarHandle.storeStoreFence();
        return loader;
    }
}
