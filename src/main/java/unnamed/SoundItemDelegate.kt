/*
 * Binds PetSound items into an item_sound row and builds that row's binding by hand. createBinding
 * inflates the layout and looks up each required child in order. bind then casts the given binding
 * and item, loads the thumbnail, fills the two text views and installs a click listener carrying
 * this delegate and the sound.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.makeramen.roundedimageview.RoundedImageView
import com.prank.simulator.dogtranslator.R
import com.fensavan.dogtranslator.domain.layer.PetSound

class SoundItemDelegate : BaseItemBinder() {
    override fun bind(viewBinding: ViewBinding, item: Any) {
        val binding = viewBinding as ItemSoundBinding
        val sound = item as PetSound
        AdLog.logImage(sound.imgThumb)
        CommonUtils.loadAssetImage(binding.ivThumb, sound.imgThumb)
        binding.tvContent.text = sound.content
        binding.tvTitle.text = sound.title
        binding.root.setOnClickListener(SoundClickListener(this, sound, 1))
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sound, parent, false)
        // id always holds the last looked-up ID, so the exception names the first child that is
        // missing. ivNext has to exist but is not passed into the binding.
        var id = R.id.ivNext
        val ivNext = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivNext != null) {
            id = R.id.ivThumb
            val ivThumb = ViewBindings.findChildViewById<RoundedImageView>(view, id)
            if (ivThumb != null) {
                id = R.id.tvContent
                val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (tvContent != null) {
                    id = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvTitle != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        return ItemSoundBinding(view as ConstraintLayout, ivThumb, tvContent, tvTitle)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
    }
}
