package unnamed

/**
 * None and OutlineClip equal any instance of their own class; RectClip instances are equal when
 * their rects are equal.
 */
sealed class ClipShape {
    class None : ClipShape() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is None) return false
            return true
        }

        // Every instance is equal to every other, so all hash alike.
        override fun hashCode(): Int = javaClass.hashCode()
    }

    class RectClip(val rect: GeometryRect) : ClipShape() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RectClip) return false
            return rect == other.rect
        }

        /**
         * Hashes as the rect, so RectClips equal by rect hash alike.
         */
        override fun hashCode(): Int = rect.hashCode()
    }

    class OutlineClip() : ClipShape() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OutlineClip) return false
            return true
        }

        // Every instance is equal to every other, so all hash alike.
        override fun hashCode(): Int = javaClass.hashCode()
    }
}
