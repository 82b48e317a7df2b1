/*
 * Helpers for the fake call screens: visibility extensions, a countdown timer, the delay choices
 * and their single-choice adapter, and click and permission listeners. Each listener that takes a
 * kind acts only on the kind it handles and does nothing for any other. It casts target to the
 * activity that kind expects. The pre-call form of the timer writes the time left into the
 * countdown panel. When it finishes, it clicks imgCallNow.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.RecyclerView
import com.fensavan.dogtranslator.component.home.fakecall.PreCallActivity
import com.fensavan.dogtranslator.component.home.fakecall.VideoCallActivity
import com.fensavan.dogtranslator.domain.layer.TimeDelay
import com.prank.simulator.dogtranslator.R

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun Long.convertMillisToTime() = AdLog.formatTime(this)

object AppLog {
    fun log(tag: String, message: String) = AdLog.log("$tag: $message")
}

/** Counts down, handing onDing the millis left at each tick. */
class CountDownTimerImpl(
    millisInFuture: Long,
    tickTimeMillis: Long,
    private val onDing: (Long) -> Unit,
    private val onFinish: () -> Unit
) : CountDownTimer(millisInFuture, tickTimeMillis) {

    /** The pre-call countdown: shows the time left on the panel, then rings as Call now does. */
    constructor(activity: PreCallActivity, binding: ActivityPreCallBinding, millisInFuture: Long) : this(
        millisInFuture, 1,
        { binding.tvTimeCountDown.text = it.convertMillisToTime() },
        { binding.imgCallNow.performClick() }
    )

    /**
     * Hands over the millis left, so the pre-call panel shows 9_400 ms as 00:09; in that form the
     * tick interval is 1 ms.
     */
    override fun onTick(millisUntilFinished: Long) = onDing(millisUntilFinished)

    /**
     * In the pre-call form this clicks imgCallNow, so reaching zero runs the same path as tapping
     * Call now.
     */
    override fun onFinish() = onFinish.invoke()
}

/** The delays to pick from (5 s, 10 s, 30 s, 1 min), new and unselected on each call. */
fun newTimeDelays() = listOf(5_000L, 10_000L, 30_000L, 60_000L).map { TimeDelay(false, AdLog.formatTime(it), it) }

/** The delays to pick from; one is selected at a time. */
class TimeDelayAdapter : RecyclerView.Adapter<TimeDelayAdapter.Holder>() {
    /**
     * Called after the flags are updated and the list redrawn.
     */
    var onItemSelected: (TimeDelay) -> Unit = {}
    private var items: List<TimeDelay> = emptyList()

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Keeps the given list itself; taps write isSelected onto its items.
     */
    fun setItems(items: List<TimeDelay>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_time_delay, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.textView.text = item.name
        holder.textView.isSelected = item.isSelected
        holder.textView.setOnClickListener {
            // Compares by identity, so only this exact object is marked, even if another item is
            // equal to it. Tapping 30 s, for example, clears 5 s, 10 s and 1 min.
            items.forEach { it.isSelected = it === item }
            notifyDataSetChanged()
            onItemSelected(item)
        }
    }
}

/**
 * Receives the result of a multiple-permission request, keyed by permission name. Kind 3 opens the
 * front camera on VideoCallActivity when CAMERA is granted and shows a toast otherwise; a missing
 * CAMERA key counts as denied.
 */
class ActivityResultHandler(private val target: Any, private val kind: Int) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        when (kind) {
            3 -> with(target as VideoCallActivity) {
                if (result[Manifest.permission.CAMERA] == true) {
                    startCamera(isFront = true)
                } else {
                    Toast.makeText(this, R.string.camera_permission_denied, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}

class OrientationListener(context: Context) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
    }
}

/**
 * Kind 2 finishes target, which must be an Activity.
 */
class CallDenyListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> (target as Activity).finish()
        }
    }
}

/**
 * Kind 2 restarts the camera facing the side that VideoCallActivity reports in nextCameraIsFront.
 */
class CameraSwitchListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> with(target as VideoCallActivity) { startCamera(isFront = nextCameraIsFront) }
        }
    }
}
