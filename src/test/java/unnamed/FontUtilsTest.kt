/*
 * Exercises FontUtils helpers: collapseRepeatedFrames trims repeated stack-frame runs, escapeBytes
 * renders bytes as escaped text, and scanBoxes peeks an MP4-style box stream for the ftyp brand,
 * fed through ExoPlayer's DefaultExtractorInput so the read position can be checked.
 */
package unnamed

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.DefaultExtractorInput
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.upstream.DataReader
import com.google.android.gms.internal.ads.zzgoe
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class FontUtilsTest {

    private fun frame(name: String) = StackTraceElement("Cls", name, "Cls.kt", 1)

    @Test
    fun collapseRepeatedFramesKeepsTenCopiesOfARepeatedRun() {
        val a = frame("a")
        val b = frame("b")
        val c = frame("c")
        val pairs = Array<StackTraceElement?>(24) { if (it % 2 == 0) a else b }
        // Twelve repeats of the a-b pair come back as ten, which is 20 frames.
        assertArrayEquals(Array<StackTraceElement?>(20) { if (it % 2 == 0) a else b }, FontUtils.collapseRepeatedFrames(pairs))

        val recursion = Array<StackTraceElement?>(16) { if (it < 15) a else c }
        // A run of fifteen a frames is cut to ten, and the trailing c is kept.
        assertArrayEquals(Array<StackTraceElement?>(11) { if (it < 10) a else c }, FontUtils.collapseRepeatedFrames(recursion))

        val plain = arrayOf<StackTraceElement?>(a, b, c)
        // With nothing repeated, the same array object is returned.
        assertSame(plain, FontUtils.collapseRepeatedFrames(plain))
    }

    @Test
    fun escapeBytesWritesQuotesControlsAndOctal() {
        val bytes = byteArrayOf('a'.code.toByte(), '"'.code.toByte(), '\''.code.toByte(), '\\'.code.toByte(), 10, 7, 0, 200.toByte(), 127)
        // Traced: the quote, apostrophe and backslash each get a backslash, 10 and 7 become \n and
        // \a, and 0, 200 and 127 become the three-digit octal 000, 310 and 177.
        assertEquals("a\\\"\\'\\\\\\n\\a\\000\\310\\177", FontUtils.escapeBytes(zzgoe(bytes)))
    }

    /**
     * A box is a 4-byte big-endian size that counts its 8-byte header, then the 4-byte type, then
     * the payload.
     */
    private fun box(type: String, payload: ByteArray): ByteArray =
        ByteBuffer.allocate(8 + payload.size).putInt(8 + payload.size).put(type.toByteArray()).put(payload).array()

    private fun input(boxes: List<ByteArray>): ExtractorInput {
        val bytes = boxes.reduce { all, box -> all + box }
        val stream = ByteArrayInputStream(bytes)
        // The end of the byte stream (-1) is reported as C.RESULT_END_OF_INPUT.
        val reader = DataReader { buffer, offset, length ->
            stream.read(buffer, offset, length).let { if (it < 0) C.RESULT_END_OF_INPUT else it }
        }
        return DefaultExtractorInput(reader, 0, bytes.size.toLong())
    }

    @Test
    fun scanBoxesPeeksPastOtherBoxesToTheBrandAndLeavesTheInputUnread() {
        val ftyp = box("ftyp", ByteBuffer.allocate(12).put("isom".toByteArray()).putInt(0).put("mp41".toByteArray()).array())
        val free = box("free", ByteArray(8))
        // The 64-bit size form: a size of 1, then the whole size as a long.
        val large = ByteBuffer.allocate(24).putInt(1).put("free".toByteArray()).putLong(24).array()
        for (boxes in listOf(listOf(ftyp), listOf(free, ftyp), listOf(large, ftyp))) {
            val input = input(boxes + free)
            assertTrue(FontUtils.scanBoxes(input, false, false))
            assertEquals(0L, input.position)
        }
    }
}
