// Stand-ins for the Compose text internals (font families, weights, typeface requests) that the font pieces name.
package unnamed

import android.graphics.Typeface

/**
 * Font request types; toTypefaceStyle gives bold for weight 600 or more and italic for style 1,
 * and TypefaceResolveFunction.invoke always returns null.
 */
class FontFamily(val familyName: String) {
    interface Resolver
}

data class FontWeight(val value: Int) {
    companion object {
        val NORMAL = FontWeight(400)
    }
}

object FontStyles {
    fun toTypefaceStyle(fontWeight: FontWeight, style: Int): Int =
        (if (fontWeight.value >= 600) Typeface.BOLD else 0) or (if (style == 1) Typeface.ITALIC else 0)
}

interface TypefaceRequest

data class FontRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val style: Int,
    val synthesis: Int,
    val resourceKey: Any?
) : TypefaceRequest

interface TypefaceResult {
    fun isCacheable(): Boolean

    fun getValue(): Any?
}

class TypefaceRequestCache {
    val lock = Any()
    val resultCache = HashMap<TypefaceRequest, TypefaceResult>()
}

class AsyncTypefaceCache

object FontFamilyResolverDefaults {
    val typefaceRequestCache = TypefaceRequestCache()
    val asyncTypefaceCache = AsyncTypefaceCache()
}

class FontListFontFamilyTypefaceAdapter(val asyncTypefaceCache: AsyncTypefaceCache)

class PlatformFontFamilyTypefaceAdapter

interface PlatformResolveInterceptor

class PlatformResolveInterceptorImpl(val resolver: FontFamilyResolverImpl)

interface PlatformFontLoader

class AndroidFontLoader : PlatformFontLoader

class TypefaceRequestCallback(val cache: TypefaceRequestCache, val request: TypefaceRequest)

class TypefaceResolveFunction(val resolver: FontFamilyResolverImpl, val request: TypefaceRequest) {
    fun invoke(callback: TypefaceRequestCallback): Any? = null
}
