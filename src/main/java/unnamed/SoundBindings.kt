/*
 * Holds the view bindings for the sound list, its popups, its rows and the detail screen. Only
 * LayoutRecyclerviewBinding, PopupCategoryBinding and PopupListBinding inflate their own layouts.
 * The others are built from views their callers have already found. Both popup bindings wrap the
 * same popup_list RecyclerView, under two names.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fensavan.dogtranslator.ads.admob.LoadingNativeAdMediumView
import com.fensavan.dogtranslator.ads.admob.LoadingNativeLanguage
import com.fensavan.dogtranslator.component.detailsound.SeekBarVolume
import com.makeramen.roundedimageview.RoundedImageView
import com.prank.simulator.dogtranslator.R

/** The view bindings of the sound list and the sound detail. */
class LayoutRecyclerviewBinding(
    private val rootView: LinearLayout,
    val llCategory: LinearLayout,
    val nativeAd: LoadingNativeAdMediumView,
    val rclList: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutRecyclerviewBinding {
            // The view is inflated with the parent but not attached, so it gets the parent's
            // layout params. It is added to the parent only when attachToParent is true and parent
            // is not null.
            val view = inflater.inflate(R.layout.layout_recyclerview, parent, false)
            parent?.takeIf { attachToParent }?.addView(view)
            // The cast needs layout_recyclerview's root to be a LinearLayout.
            return LayoutRecyclerviewBinding(
                view as LinearLayout, view.findViewById(R.id.llCategory), view.findViewById(R.id.nativeAd), view.findViewById(R.id.rclList)
            )
        }
    }
}

class ItemSoundBinding(
    private val rootView: ConstraintLayout,
    val ivThumb: RoundedImageView,
    val tvContent: AppCompatTextView,
    val tvTitle: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The popups' list (categories, loop delays). */
class PopupCategoryBinding(val rclCategory: RecyclerView) : ViewBinding {
    /**
     * popup_list's root must itself be a RecyclerView, and it serves as both root and list.
     */
    override fun getRoot(): View = rclCategory

    companion object {
        fun inflate(inflater: LayoutInflater) =
            PopupCategoryBinding(inflater.inflate(R.layout.popup_list, null, false) as RecyclerView)
    }
}

class PopupListBinding(val recycler: RecyclerView) : ViewBinding {
    override fun getRoot(): View = recycler

    companion object {
        /**
         * Inflates popup_list through PopupCategoryBinding and keeps only its RecyclerView, so
         * both bindings share one root.
         */
        fun inflate(inflater: LayoutInflater) = PopupListBinding(PopupCategoryBinding.inflate(inflater).rclCategory)
    }
}

class ToolbarBinding(private val rootView: RelativeLayout, val ivBack: AppCompatImageView, val tvHeader: AppCompatTextView) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * The toolbar is a nested binding, passed in already built rather than looked up here.
 */
class ActivityDetailSoundBinding(
    private val rootView: ConstraintLayout,
    val ivCancel: AppCompatImageView,
    val ivPause: AppCompatImageView,
    val ivPreview: RoundedImageView,
    val llDelay: RelativeLayout,
    val lnMenuSetTime: LinearLayout,
    val nativeAd: LoadingNativeLanguage,
    val seekBarVolume: SeekBarVolume,
    val switchCbLoop: SwitchCompat,
    val toolbar: ToolbarBinding,
    val tvDuration: AppCompatTextView,
    val tvTimeSet: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
