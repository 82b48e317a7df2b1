/*
 * Resolves a font request with its font family dropped, keeping weight, style, synthesis and
 * resource key, and returns the resolved value.
 */
package unnamed

class FontWeightMapper(private val resolver: FontFamilyResolverImpl) : Function1<FontRequest, Any?> {
    override fun invoke(request: FontRequest): Any? {
        // Same request without a font family
        val key = FontRequest(null, request.fontWeight, request.style, request.synthesis, request.resourceKey)

        return resolver.resolve(key).getValue()
    }
}
