package unnamed

/**
 * Returns true for invalid items, for use where a (Validatable) -> Boolean is expected.
 */
object NotValidPredicate : Function1<Validatable, Boolean> {
    override fun invoke(p1: Validatable): Boolean {
        return !p1.isValid()
    }
}
