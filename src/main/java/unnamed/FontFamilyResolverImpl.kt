/*
 * Resolves typeface requests through a shared result cache guarded by its lock. A cached result is
 * returned only while it stays cacheable; otherwise it is evicted. The request is then resolved
 * outside the lock and stored if the result may be cached.
 */
package unnamed

class FontFamilyResolverImpl(
    platformFontLoader: AndroidFontLoader,
    platformResolveInterceptor: PlatformResolveInterceptor
) : FontFamily.Resolver {

    val platformFontLoader: PlatformFontLoader = platformFontLoader

    val typefaceRequestCache: TypefaceRequestCache = FontFamilyResolverDefaults.typefaceRequestCache

    val fontListAdapter = FontListFontFamilyTypefaceAdapter(
        FontFamilyResolverDefaults.asyncTypefaceCache
    )

    val platformFamilyAdapter = PlatformFontFamilyTypefaceAdapter()

    val platformResolveInterceptorImpl = PlatformResolveInterceptorImpl(this)

    fun resolve(
        typefaceRequest: TypefaceRequest
    ): TypefaceResult {
        val cache = typefaceRequestCache
        val resolveTypeface = TypefaceResolveFunction(this, typefaceRequest)
        synchronized(cache.lock) {
            val cached = cache.resultCache.get(typefaceRequest)
            if (cached != null) {
                if (cached.isCacheable()) {
                    return cached
                }
                // A result that may not be cached is dropped and resolved again.
                cache.resultCache.remove(typefaceRequest)
            }
        }
        // Resolution runs outside the lock, so slow font loads do not block other lookups. Any
        // exception is rewrapped as IllegalStateException.
        val result = try {
            resolveTypeface.invoke(TypefaceRequestCallback(cache, typefaceRequest)) as TypefaceResult
        } catch (e: Exception) {
            throw IllegalStateException("Could not load font", e)
        }
        synchronized(cache.lock) {
            // Another thread may have stored a result in the meantime, and the first stored one is
            // kept.
            if (cache.resultCache.get(typefaceRequest) == null && result.isCacheable()) {
                cache.resultCache.put(typefaceRequest, result)
            }
        }
        return result
    }
}
