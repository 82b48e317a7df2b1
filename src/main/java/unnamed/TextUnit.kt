/*
 * Wraps a packed Long holding a text size and its unit, and prints it as a value with .sp or .em,
 * as Unspecified, or as Invalid.
 */
package unnamed

@JvmInline
value class TextUnit(val packedValue: Long) {

    override fun toString(): String = formatUnit(packedValue)

    companion object {
        // The low 32 bits of the NaN float's bit pattern.
        val unspecifiedBits = java.lang.Float.floatToIntBits(java.lang.Float.NaN).toLong() and 4294967295L

        // Each tag equals its index shifted left by 32 bits, so formatUnit compares against these
        // same values.
        private val unitTypes = arrayOf(
            TextUnitType(0L),
            TextUnitType(4294967296L),
            TextUnitType(8589934592L)
        )

        fun formatUnit(typeBits: Long): String {
            val tag = unitTypeValue(typeBits)

            return when (tag) {
                0L -> "Unspecified"
                4294967296L -> unpackFloat(typeBits).toString() + ".sp"
                8589934592L -> unpackFloat(typeBits).toString() + ".em"
                else -> "Invalid"
            }
        }

        // The unit type index sits in bits 32..39, the float value in the low 32 bits
        fun unitTypeValue(typeBits: Long): Long {
            // For example, packed 0x1_3F800000 gives index 1 and tag 4294967296, so formatUnit
            // prints "1.0.sp". An index above 2 throws, because there are only three entries.
            val index = ((typeBits and 1095216660480L) ushr 32).toInt()
            return unitTypes[index].tag
        }

        fun unpackFloat(typeBits: Long): Float =
            Float.fromBits((typeBits and 4294967295L).toInt())
    }
}
