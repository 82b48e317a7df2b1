/*
 * A view binding for fragment_translator, written by hand. The constructor looks up every child by
 * id once, so all properties are ready as soon as the object exists. inflate builds the layout and
 * wraps it. Callers then reach the record button, the dog/cat selectors, the direction icons, the
 * wave animation and the recording labels through the properties.
 */
package com.prank.simulator.dogtranslator.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.prank.simulator.dogtranslator.R

class FragmentTranslatorBinding(private val rootView: View) : ViewBinding {
    val ivRecord: ImageView = rootView.findViewById(R.id.ivRecord)
    val llDog: View = rootView.findViewById(R.id.llDog)
    val llCat: View = rootView.findViewById(R.id.llCat)
    val tvDog: TextView = rootView.findViewById(R.id.tvDog)
    val tvCat: TextView = rootView.findViewById(R.id.tvCat)
    val vDog: View = rootView.findViewById(R.id.vDog)
    val vCat: View = rootView.findViewById(R.id.vCat)
    val ivFrom: ImageView = rootView.findViewById(R.id.ivFrom)
    val ivTo: ImageView = rootView.findViewById(R.id.ivTo)
    val ivTranslator: ImageView = rootView.findViewById(R.id.ivTranslator)
    val gifLot: View = rootView.findViewById(R.id.gifLot)
    val waveView: LottieAnimationView = rootView.findViewById(R.id.waveView)
    val tvRecordName: TextView = rootView.findViewById(R.id.tvRecordName)
    val tvDuration: TextView = rootView.findViewById(R.id.tvDuration)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * When attachToParent is true, LayoutInflater returns parent itself, so parent becomes the
         * root and the ids are searched under it.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentTranslatorBinding(inflater.inflate(R.layout.fragment_translator, parent, attachToParent))
    }
}
