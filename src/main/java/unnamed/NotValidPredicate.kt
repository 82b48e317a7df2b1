/*
 * Predicate that is true for items whose isValid returns false.
 */
package unnamed

object NotValidPredicate : Function1<Validatable, Boolean> {
    override fun invoke(item: Validatable): Boolean {
        return !item.isValid()
    }
}
