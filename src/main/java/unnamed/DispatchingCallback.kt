/*
 * One object serves five callback interfaces, and each call casts primary and secondary to the
 * types that call needs, with kind choosing between variants. onComplete takes a review-info task:
 * on success it launches the review flow, and on failure it opens the Play Store. create builds
 * video track info and marks which tracks fit within a pixel limit derived from the viewport.
 * dispatch and invoke forward playback events to a PlaybackListener.
 */
package unnamed

import android.content.ContextWrapper
import android.graphics.Point

import com.fensavan.dogtranslator.component.home.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

class DispatchingCallback(
	@JvmField val kind: Int,
	@JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : Callbacks.Listener, ListenerDispatcher.FlagsEvent, ListenerDispatcher.Event, TrackSelector.TrackInfo.Factory, OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
	    when (kind) {
	        // Kind 5 expects a ReviewManager and a MainActivity. Any other kind expects a
	        // TranslatorFragment.
	        5 -> {
	            val manager = primary as com.google.android.play.core.review.ReviewManager
	            val activity = secondary as MainActivity
	            if (task.isSuccessful()) {
                    val info = task.getResult()
                    manager.launchReviewFlow(activity, info).addOnCompleteListener(ResultCallback(activity, 4))
                } else {
	                OpenUrl.openPlayStore(activity)
                    // On failure the activity is finished right after the store is opened.
                    activity.finish()
                }
	        }
	        else -> {
	            val manager = primary as com.google.android.play.core.review.ReviewManager
	            val fragment = secondary as TranslatorFragment
	            if (task.isSuccessful()) {
                    val info = task.getResult()
                    manager.launchReviewFlow(fragment.requireActivity(), info).addOnCompleteListener(ResultCallback(fragment, 5))
                } else {
	                // When the fragment has no context, nothing happens.
	                fragment.context?.let { OpenUrl.openPlayStore(it as ContextWrapper) }
                }
	        }
	    }
    }

	override fun create(rendererIndex: Int, trackGroupArray: TrackGroupArray, formatSupport: IntArray): TrackList {
		val parameters = primary as TrackSelector.Parameters
		val mixedMimeTypeSupports = secondary as IntArray
		// secondary is indexed per renderer, so it needs at least rendererIndex + 1 entries.
		val mixedMimeTypeSupport = mixedMimeTypeSupports[rendererIndex]
        val viewportWidth = parameters.viewportWidth
        val viewportHeight = parameters.viewportHeight
        // Smallest pixel count among formats that still cover the viewport
        var maxPixels = Int.MAX_VALUE
        // If either viewport side is unbounded, maxPixels stays Int.MAX_VALUE and every track is
        // marked.
        if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
            for (trackIndex in 0 until trackGroupArray.length) {
                val format = trackGroupArray.formats[trackIndex]
                val width = format.width
                if (width > 0) {
                    val height = format.height
                    if (height > 0) {
                        val targetWidth: Int
                        val targetHeight: Int
                        // Width and height are swapped when the orientation may change and the
                        // format's orientation differs from the viewport's. Example: format
                        // 1920x1080 on viewport 1080x1920 gives a target of 1920x1080.
                        if (parameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                            targetWidth = viewportHeight
                            targetHeight = viewportWidth
                        } else {
                            targetWidth = viewportWidth
                            targetHeight = viewportHeight
                        }
                        // Example without swap: format 1280x720 on target 1080x1920 gives
                        // scaledWidth 2457600 and scaledHeight 777600. The first branch then
                        // yields point (1080, 608), since (777600+1279)/1280 = 608.
                        val scaledWidth = width * targetHeight
                        val scaledHeight = height * targetWidth
                        // Rounded-up division keeps the aspect ratio of the format
                        val point: Point = if (scaledWidth >= scaledHeight) {
                            Point(targetWidth, (scaledHeight + width - 1) / width)
                        } else {
                            Point((scaledWidth + height - 1) / height, targetHeight)
                        }
                        val pixels = width * height
                        // A format qualifies when each side is at least 98% of point. For 1280x720
                        // against (1080, 608) the thresholds are 1058 and 595, so it qualifies
                        // with 921600 pixels. The smallest qualifying count wins, and with no
                        // qualifying format the limit stays unbounded.
                        if (width >= (point.x * 0.98f).toInt() && height >= (point.y * 0.98f).toInt() && pixels < maxPixels) {
                            maxPixels = pixels
                        }
                    }
                }
            }
        } else {
            maxPixels = Int.MAX_VALUE
        }
        val immutableListBuilder = com.google.common.collect.ImmutableList.builder<TrackSelector.VideoTrackInfo>()
        for (trackIndex in 0 until trackGroupArray.length) {
            val format = trackGroupArray.formats[trackIndex]
            val width = format.width
            val height = format.height
            val pixelCount = when {
                // An unknown side gives -1, which counts as within limit only when there is no
                // limit.
                width == -1 || height == -1 -> -1
                else -> width * height
            }
            immutableListBuilder.add(TrackSelector.VideoTrackInfo(rendererIndex, trackGroupArray, trackIndex, parameters, formatSupport[trackIndex], mixedMimeTypeSupport, maxPixels == Int.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels)))
        }
        return immutableListBuilder.build()
    }

    override fun dispatch(listener: Any?, flags: EventFlags) {
        // The collector's eventTimes travel with the flags, so the listener gets both the flags
        // and their times.
        val collector = primary as EventCollector
        val player = secondary as PlayerHandle
        (listener as PlaybackListener).onEvents(player, PlaybackListener.Events(flags, collector.eventTimes))
    }

    override fun invoke(listener: Any?) {
	    when (kind) {
	        // Kind 2 calls onPrimaryEvent, and every other kind calls onFallbackEvent.
	        2 -> (listener as PlaybackListener).onPrimaryEvent()
	        else -> (listener as PlaybackListener).onFallbackEvent()
	    }
    }
}
