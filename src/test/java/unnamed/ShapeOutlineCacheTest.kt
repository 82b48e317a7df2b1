/*
 * Checks the Android Outline that ShapeOutlineCache builds from a fixed Compose outline, and its
 * point test: a rounded rectangle gives a round-rect outline, and a generic path gives a path
 * outline.
 */
package unnamed

import android.graphics.Rect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShapeOutlineCacheTest {

    private fun cacheFor(outline: Outline) = ShapeOutlineCache(Density(1f)).apply {
        size = Size(100f, 100f)
        val shape = object : Shape {
            override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density) = outline
        }
        updateShape(shape, 1f, true, 0f, LayoutDirection.Ltr, Density(1f))
    }

    @Test
    fun aRoundedShapeGivesARoundRectOutlineAndItsCornersAreOutside() {
        val cache = cacheFor(Outline.Rounded(RoundRect(0f, 0f, 100f, 100f, CornerRadius(20f))))
        val outline = cache.getOutline()!!
        val bounds = Rect()
        // getRect returns true and fills the bounds only for rect and round-rect outlines.
        assertTrue(outline.getRect(bounds))
        assertEquals(Rect(0, 0, 100, 100), bounds)
        assertEquals(20f, outline.radius, 0f)
        assertTrue(cache.isInside(Offset(50f, 50f)))
        // The point (1,1) lies inside the bounds but outside the corner arc: its distance from the
        // corner centre (20,20) is about 26.9, which is above the radius of 20.
        assertFalse(cache.isInside(Offset(1f, 1f)))
    }

    @Test
    fun aPathShapeGivesAPathOutlineAndTestsPointsAgainstThePath() {
        // A right triangle whose long side runs along x + y = 100.
        val triangle = Path().apply {
            moveTo(0f, 0f)
            lineTo(100f, 0f)
            lineTo(0f, 100f)
            close()
        }
        val cache = cacheFor(Outline.Generic(triangle))
        assertTrue(cache.getOutline()!!.canClip())
        // The point (20,20) sums to 40, below 100, so it is inside; (80,80) sums to 160, so it is
        // outside.
        assertTrue(cache.isInside(Offset(20f, 20f)))
        assertFalse(cache.isInside(Offset(80f, 80f)))
    }
}
