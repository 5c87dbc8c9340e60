/*
 * Turns request data into an image. The data passes through every matching mapper, then a
 * memory-cache key is built from the mapped value and the requested size, and a hit on d returns
 * at once. On a miss, the first fetcher that accepts the data runs on the loader's fetch context.
 * An answer that is not a FetchResult is already the image; otherwise decoders are tried in order
 * until one answers. Bitmap results are then handed to d under the same key.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/**
 * The engine step of the loader (a loader, b system callbacks, c request service, d memory cache):
 * maps the data, serves it from the memory cache or fetches and decodes it on the fetcher context.
 */
class ComponentRegistryEntry {
    @JvmField var a: ImageLoaderImpl? = null
    @JvmField var b: LoaderSystemCallbacks? = null
    @JvmField var c: RequestService? = null
    @JvmField var d: MemoryCacheService? = null

    suspend fun process(request: StepTarget, data: Any, options: FetchParams, listener: Transformer?): TransformResult {
        val loader = a!!
        val registry = loader.d!!
        val defaults = loader.a!!.b
        var mapped = data
        // Mappers chain: each applicable one sees the previous one's output, and a null answer
        // leaves the value unchanged, so list order matters.
        for (pair in registry.b) {
            pair as ComponentPair
            if (applies(pair, mapped)) (pair.first as UriMapper).a(mapped, options)?.let { mapped = it }
        }
        val key = registry.c.firstNotNullOfOrNull { pair ->
            pair as ComponentPair
            if (applies(pair, mapped)) (pair.first as UriMemoryCacheKeyer).a(mapped, options) else null
        }?.let { "$it#${options.size}" }
        key?.let { d!!.a(it) }?.let { return TransformResult(it, false, DataOrigin.MEMORY_CACHE, key) }
        val result = withContext(defaults.c) {
            val fetched = (registry.f.value as List<*>).firstNotNullOfOrNull { pair ->
                pair as ComponentPair
                if (applies(pair, mapped)) (pair.first as ImageDataFetcher).a(mapped, options, loader) else null
            } ?: throw IllegalStateException("Unable to fetch $mapped")
            if (fetched !is FetchResult) return@withContext TransformResult(fetched, false, DataOrigin.MEMORY, null)
            (registry.g.value as List<*>).firstNotNullOfOrNull { decoder ->
                val limit = (decoder as? BitmapFactoryDecoder)?.a ?: (decoder as? PlatformImageDecoder)?.a
                // When the decoder carries a semaphore, decoding holds one of its permits, which
                // bounds how many of its decodes run at once.
                if (limit == null) (decoder as FetchResultDecoder).a(fetched, options)
                else limit.withPermit { (decoder as FetchResultDecoder).a(fetched, options) }
            } ?: throw IllegalStateException("Unable to decode $mapped (${fetched.mimeType})")
        }
        val image = result.image
        // Non-bitmap images are returned but never stored under the key.
        if (key != null && image is BitmapValue) d!!.b(key, image)
        return TransformResult(image, result.isSampled, result.dataSource, key)
    }

    /**
     * isInstance matches subclasses too, so a pair registered for a supertype also applies to its
     * subtypes.
     */
    private fun applies(pair: ComponentPair, data: Any) = (pair.second as KClass<*>).java.isInstance(data)
}
