package unnamed

import com.google.android.gms.internal.ads.zzgoe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class FontUtilsTest {

    private fun frame(name: String) = StackTraceElement("Cls", name, "Cls.kt", 1)

    @Test
    fun collapseRepeatedFramesKeepsTenCopiesOfARepeatedRun() {
        val a = frame("a")
        val b = frame("b")
        val c = frame("c")
        val pairs = Array<StackTraceElement?>(24) { if (it % 2 == 0) a else b }
        assertArrayEquals(Array<StackTraceElement?>(20) { if (it % 2 == 0) a else b }, FontUtils.collapseRepeatedFrames(pairs))

        val recursion = Array<StackTraceElement?>(16) { if (it < 15) a else c }
        assertArrayEquals(Array<StackTraceElement?>(11) { if (it < 10) a else c }, FontUtils.collapseRepeatedFrames(recursion))

        val plain = arrayOf<StackTraceElement?>(a, b, c)
        assertSame(plain, FontUtils.collapseRepeatedFrames(plain))
    }

    @Test
    fun escapeBytesWritesQuotesControlsAndOctal() {
        val bytes = byteArrayOf('a'.code.toByte(), '"'.code.toByte(), '\''.code.toByte(), '\\'.code.toByte(), 10, 7, 0, 200.toByte(), 127)
        assertEquals("a\\\"\\'\\\\\\n\\a\\000\\310\\177", FontUtils.escapeBytes(zzgoe(bytes)))
    }
}
