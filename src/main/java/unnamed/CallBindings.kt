/*
 * View bindings for the three call screens, each built from the views handed to it and returning
 * its ConstraintLayout root. The pre-call binding also finds rootLayout itself by id and gives
 * clProgress a second name, countdownView.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.imageview.ShapeableImageView
import com.makeramen.roundedimageview.RoundedImageView
import com.prank.simulator.dogtranslator.R

/** activity_pre_call: the delay picker (rootLayout) and the countdown panel (clProgress). */
class ActivityPreCallBinding(
    private val root: ConstraintLayout,
    val btnOK: Button,
    val clProgress: ConstraintLayout,
    val imgAvatar: ShapeableImageView,
    val imgBack: ImageView,
    val imgCallNow: ImageView,
    val imgCloseDialog: ImageView,
    val pbCountDown: ProgressBar,
    val rcvDelay: RecyclerView,
    val tvTimeCountDown: TextView
) : ViewBinding {
    /**
     * Looked up under root when the binding is constructed, so activity_pre_call must contain a
     * rootLayout id.
     */
    val rootLayout: View = root.findViewById(R.id.rootLayout)
    /**
     * A getter, so it always returns the same view object as clProgress.
     */
    val countdownView get() = clProgress

    override fun getRoot() = root
}

/** activity_in_coming_call. */
class InComingCallBinding(
    private val root: ConstraintLayout,
    val imgAnswer: ImageView,
    val imgAvatar: RoundedImageView,
    val imgBackground: ImageView,
    val imgDeny: ImageView,
    val tvName: TextView
) : ViewBinding {
    override fun getRoot() = root
}

/** activity_video_call. */
class ActivityVideoCallBinding(
    private val root: ConstraintLayout,
    val cTimer: Chronometer,
    val imgChangeCamera: ImageView,
    val imgDeny: ImageView,
    val mcvCamera: CardView,
    val videoView: PlayerView
) : ViewBinding {
    override fun getRoot() = root
}
