/*
 * The slider is its own change listener, registered in init, and forwards to two lambdas that
 * start as no-ops. Callers swap those lambdas through the two setters and should not set another
 * listener, which would cut off both callbacks.
 */
package com.fensavan.dogtranslator.component.detailsound

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/** A volume slider, 0 to 100: onProgressChange follows every move, onProgressChanged the end of a drag. */
class SeekBarVolume(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs), SeekBar.OnSeekBarChangeListener {
    private var onChange: (Int) -> Unit = {}
    private var onChanged: (Int) -> Unit = {}

    init {
        max = 100
        setOnSeekBarChangeListener(this)
    }

    fun setOnProgressChange(listener: (Int) -> Unit) {
        onChange = listener
    }

    fun setOnProgressChanged(listener: (Int) -> Unit) {
        onChanged = listener
    }

    /**
     * fromUser is ignored, so setting progress in code also reaches onChange.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onChange(progress)

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) = onChanged(progress)
}
