/*
 * Holds one content string. Equality, hash and text form depend on content alone, just as the
 * generated data-class members would.
 */
package unnamed

data class  PetTranslator(
    val content: String
) {
    override fun toString(): String =
        "PetTranslator(content=$content)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PetTranslator) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int =
        content.hashCode()
}
