// Stand-in for an obfuscated consumer type (androidx.core's Consumer in the shipped app).
package unnamed

fun interface ov<T> {
    fun accept(value: T)
}
