/*
 * Wraps a fixed value as a ValueHolder; two holders are equal, and hash alike, exactly when their
 * values are equal.
 */
package unnamed

class StaticValueHolder<T>(override val value: T) : ValueHolder<T> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticValueHolder<*>) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "StaticValueHolder(value=$value)"
    }
}
