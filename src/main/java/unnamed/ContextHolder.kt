/*
 * Holds a local key whose supplier returns null, and one modifier built by joining three local
 * providers with then(), in the order properties, event, requester. Each provider's value getter
 * returns null for its key. Each provider passes itself to the fold operation as a single element,
 * so the chain's toString lists three entries.
 */
package unnamed

class ContextHolder {
    /**
     * Given to localOf as the supplier for parentKey, so that key's supplier yields null.
     */
    object NullSupplier : Function0<ParentScope?> {
        override fun invoke(): ParentScope? = null
    }

    companion object {
        @JvmField
        val parentKey: LocalKey<ParentScope?> = ModifierLocals.localOf(NullSupplier)

        // Three providers chained together, each supplying null for its local
        @JvmField
        val combined: ModifierElement =
            object : LocalProvider<PropertiesScope?> {
                // The provider hands itself to the operation as one element, so the joiner's cast
                // to ModifierElement.Element must hold for it.
                override fun foldIn(initial: Any?, operation: CombinedModifier.ContextJoiner): Any? =
                    operation.invoke(initial, this)

                override val key: LocalKey<PropertiesScope?>
                    get() = PropertiesLocal.key

                // Always null, so this chain supplies null rather than a scope for the properties
                // key.
                override val value: PropertiesScope?
                    get() = null

                // all and then go to the shared ElementDefaults and ModifierDefaults helpers, as
                // CombinedModifier.then does.
                override fun all(predicate: ElementPredicate): Boolean = ElementDefaults.all(this, predicate)

                override fun then(other: ModifierElement): ModifierElement = ModifierDefaults.then(this, other)
            }.then(object : LocalProvider<EventScope?> {
                override fun foldIn(initial: Any?, operation: CombinedModifier.ContextJoiner): Any? =
                    operation.invoke(initial, this)

                override val key: LocalKey<EventScope?>
                    get() = EventLocal.key

                override val value: EventScope?
                    get() = null

                override fun all(predicate: ElementPredicate): Boolean = ElementDefaults.all(this, predicate)

                override fun then(other: ModifierElement): ModifierElement = ModifierDefaults.then(this, other)
            }).then(object : LocalProvider<RequesterScope?> {
                override fun foldIn(initial: Any?, operation: CombinedModifier.ContextJoiner): Any? =
                    operation.invoke(initial, this)

                override val key: LocalKey<RequesterScope?>
                    get() = RequesterLocal.key

                override val value: RequesterScope?
                    get() = null

                override fun all(predicate: ElementPredicate): Boolean = ElementDefaults.all(this, predicate)

                override fun then(other: ModifierElement): ModifierElement = ModifierDefaults.then(this, other)
            })
    }
}
