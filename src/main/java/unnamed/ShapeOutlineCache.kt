/*
 * Keeps an Android Outline and clip geometry matched to a Compose Shape, and rebuilds them lazily.
 * updateShape records the shape, alpha, clip or elevation need, layout direction and density, and
 * marks the cache dirty on any change. updateCache, which clipToOutline and getOutline call first,
 * turns the shape into a rectangle, a round rect or a path. clipToOutline clips with the simplest
 * of these, and isInside hit-tests against the last shape outline.
 */
package unnamed

import android.graphics.Outline
import android.os.Build
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.Outline as ShapeOutline

class ShapeOutlineCache(
    density: Density
) {

    var density: Density = density

    /**
     * False when an outline was needed but its path could not be set on this API level; getOutline
     * then returns null.
     */
    var hasOutline: Boolean = true
        private set

    /**
     * A single Outline instance is mutated on each rebuild and returned by getOutline, so holders
     * of it see later changes.
     */
    private val outline = Outline().apply { alpha = 1.0f }

    /**
     * Read only during a rebuild, so a new size takes effect the next time updateShape marks the
     * cache dirty.
     */
    var size: Size = Size.Zero

    var shape: Shape = RectangleShape

    /**
     * Set when clipping must follow a path, which happens for a round rect with unequal radii or
     * for a generic shape.
     */
    private var cachedPath: Path? = null
    private var cacheDirty: Boolean = false
    private var roundRectDirty: Boolean = false
    /**
     * The Path and RoundRect built by clipToOutline for uniform-radius clips, kept so they need no
     * rebuild while the bounds and radius still match.
     */
    private var cachedRoundRectPath: Path? = null
    private var cachedRoundRect: RoundRect? = null
    /**
     * The uniform corner radius of a simple round rect; zero means a plain rectangle clip unless
     * cachedPath is set.
     */
    private var cornerRadius: Float = 0f

    private var offset: Offset = Offset.Zero
    private var outlineSize: Size = size

    /**
     * True when clipping is requested or elevation is positive, because a shadow also needs the
     * outline.
     */
    var clipEnabled: Boolean = false

    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * The last outline the shape created, used for hit-testing in isInside.
     */
    var clipShape: ShapeOutline? = null
        private set

    /**
     * Clips by the cached path if there is one, else by a uniform round rect, else by the bounds
     * rectangle. For a simple 100x50 round rect with radius 8, the first call builds the path, and
     * later calls reuse it until the offset, size or radius changes.
     */
    fun clipToOutline(canvas: Canvas) {
        updateCache()
        val path = cachedPath
        if (path != null) {
            canvas.clipPath(path, ClipOp.Intersect)
        } else if (cornerRadius > 0f) {
            val roundRect = cachedRoundRect
            // The cached round rect is reused only if it has uniform radii and matches the current bounds
            val upToDate = roundRect != null && run {
                val topLeftRadius = roundRect.topLeftCornerRadius
                val radius = topLeftRadius.x
                radius == topLeftRadius.y &&
                        radius == roundRect.topRightCornerRadius.x &&
                        radius == roundRect.topRightCornerRadius.y &&
                        radius == roundRect.bottomRightCornerRadius.x &&
                        radius == roundRect.bottomRightCornerRadius.y &&
                        radius == roundRect.bottomLeftCornerRadius.x &&
                        radius == roundRect.bottomLeftCornerRadius.y &&
                        roundRect.left == offset.x &&
                        roundRect.top == offset.y &&
                        roundRect.right == offset.x + outlineSize.width &&
                        roundRect.bottom == offset.y + outlineSize.height &&
                        radius == cornerRadius
            }
            var roundRectPath = cachedRoundRectPath
            if (roundRectPath == null || !upToDate) {
                val rrRect =
                    RoundRect(
                        offset.x,
                        offset.y,
                        offset.x + outlineSize.width,
                        offset.y + outlineSize.height,
                        CornerRadius(cornerRadius)
                    )
                if (roundRectPath == null) {
                    roundRectPath = Path()
                } else {
                    roundRectPath.reset()
                }
                roundRectPath.addRoundRect(rrRect)
                cachedRoundRect = rrRect
                cachedRoundRectPath = roundRectPath
            }
            canvas.clipPath(roundRectPath, ClipOp.Intersect)
        } else {
            // A zero radius with no path means the bounds are a plain rectangle.
            canvas.clipRect(
                offset.x,
                offset.y,
                offset.x + outlineSize.width,
                offset.y + outlineSize.height,
                ClipOp.Intersect
            )
        }
    }

    /**
     * Rebuilds if needed, then returns the shared Outline only when clipping or elevation needs
     * one and it could be set; otherwise returns null.
     */
    fun getOutline(): Outline? {
        updateCache()
        return if (hasOutline && clipEnabled) {
            outline
        } else {
            null
        }
    }

    /**
     * Hit-tests against the last shape outline; any position counts as inside when clipping is off
     * or no outline exists yet.
     */
    fun isInside(position: Offset): Boolean {
        if (!clipEnabled) {
            return true
        }
        val shapeOutline = clipShape ?: return true
        val x = position.x
        val y = position.y

        return when (shapeOutline) {
            is ShapeOutline.Rectangle -> {
                // Left and top edges are inclusive and right and bottom are exclusive, so with a
                // rect from 0 to 100, x = 100 is outside.
                val rect = shapeOutline.rect
                rect.left <= x && x < rect.right &&
                        rect.top <= y && y < rect.bottom
            }
            is ShapeOutline.Rounded -> shapeOutline.roundRect.contains(position)
            is ShapeOutline.Generic -> {
                // The point is widened to a square 0.01 wide, because path intersection works on
                // areas.
                val touchRect = Rect(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f)
                val touchPath = Path()
                touchPath.addRect(touchRect)
                val opPath = Path()
                // The point is inside when its tiny square meets the outline's path
                opPath.op(shapeOutline.path, touchPath, PathOperation.Intersect)
                !opPath.isEmpty
            }
        }
    }

    /**
     * Records the inputs and marks the cache dirty on any change, without rebuilding it. It
     * returns true only when the shape itself changed, even if another input changed too.
     */
    fun updateShape(
        shape: Shape,
        alpha: Float,
        clipEnabled: Boolean,
        elevation: Float,
        layoutDirection: LayoutDirection,
        density: Density
    ): Boolean {
        outline.alpha = alpha
        val shapeChanged = this.shape != shape

        if (shapeChanged) {
            this.shape = shape
            cacheDirty = true
        }

        val outlineNeeded = clipEnabled || elevation > 0f
        if (this.clipEnabled != outlineNeeded) {
            this.clipEnabled = outlineNeeded
            cacheDirty = true
        }

        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
            cacheDirty = true
        }

        if (this.density != density) {
            this.density = density
            cacheDirty = true
        }

        return shapeChanged
    }

    /**
     * Rebuilds only when dirty. It resets the bounds to the full size with no radius or path, then
     * fills them from the shape's outline, or empties the Outline when no outline is needed or the
     * size has no area.
     */
    fun updateCache() {
        if (cacheDirty) {
            offset = Offset.Zero
            outlineSize = size
            cornerRadius = 0f
            cachedPath = null
            cacheDirty = false
            roundRectDirty = false

            if (clipEnabled && outlineSize.width > 0f && size.height > 0f) {
                hasOutline = true
                val shapeOutline = shape.createOutline(size, layoutDirection, density)
                clipShape = shapeOutline
                when (shapeOutline) {
                    is ShapeOutline.Rectangle -> {
                        val rect = shapeOutline.rect
                        offset = Offset(rect.left, rect.top)
                        // Outline bounds are whole pixels after rounding, so a rect from 0.4 to
                        // 10.5 becomes 0 to 11.
                        outlineSize = Size(rect.right - rect.left, rect.bottom - rect.top)
                        outline.setRect(
                            rect.left.roundToInt(),
                            rect.top.roundToInt(),
                            rect.right.roundToInt(),
                            rect.bottom.roundToInt()
                        )
                    }
                    is ShapeOutline.Rounded -> {
                        val roundRect = shapeOutline.roundRect
                        offset = Offset(roundRect.left, roundRect.top)
                        outlineSize = Size(roundRect.width, roundRect.height)
                        // One radius for all corners makes a round rect outline; other radii
                        // are drawn as a path.
                        if (roundRect.isSimple) {
                            cornerRadius = roundRect.topLeftCornerRadius.x
                            outline.setRoundRect(
                                roundRect.left.roundToInt(),
                                roundRect.top.roundToInt(),
                                roundRect.right.roundToInt(),
                                roundRect.bottom.roundToInt(),
                                cornerRadius
                            )
                        } else {
                            // With unequal radii the round rect goes through a path, which is also
                            // kept for clipToOutline.
                            val path = Path().apply { addRoundRect(roundRect) }
                            outline.setConvexPath(path.asAndroidPath())
                            cachedPath = path
                        }
                    }
                    is ShapeOutline.Generic -> {
                        // Before API 29 an outline may only take a convex path.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || shapeOutline.path.isConvex) {
                            outline.setConvexPath(shapeOutline.path.asAndroidPath())
                        } else {
                            hasOutline = false
                            outline.setEmpty()
                        }
                        // Kept even when the Outline was emptied, so clipping still follows the
                        // exact path.
                        cachedPath = shapeOutline.path
                    }
                }
            } else {
                outline.setEmpty()
            }
        }
    }
}
