/*
 * Builds and fills the view binding for one language row. createBinding inflates item_language and
 * requires ivChecked, ivLanguage and tvLanguage, looked up in that order, throwing if any is
 * missing. bind then shows the item's icon, name and checked state and sets the row's click
 * listener.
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
import com.prank.simulator.dogtranslator.R

class LanguageItemBinder : BaseItemBinder() {

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_language, parent, false)
        // id of the child view looked up last, reported when it is missing
        var missingId = R.id.ivChecked
        val ivChecked = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivChecked)
        if (ivChecked != null) {
            missingId = R.id.ivLanguage
            val ivLanguage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivLanguage)
            if (ivLanguage != null) {
                missingId = R.id.tvLanguage
                val tvLanguage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLanguage)
                if (tvLanguage != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    return ItemLanguageBinding(view as ConstraintLayout, ivChecked, ivLanguage, tvLanguage)
                }
            }
        }
        // The message names the first required view that was not found; for example, with
        // ivChecked present but ivLanguage absent, it names ivLanguage.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(viewBinding: ViewBinding, item: Any) {
        val languageBinding = viewBinding as ItemLanguageBinding
        val itemLanguage = item as LanguageItem
        with(languageBinding) {
            ivLanguage.setImageResource(itemLanguage.iconRes)
            tvLanguage.text = itemLanguage.name
            // Each bind sets either drawable, so a recycled row never keeps the previous item's
            // checkmark.
            val res = if (itemLanguage.checked) R.drawable.ic_checked_24 else R.drawable.ic_uncheck_24
            ivChecked.setImageResource(res)

            // A new listener is made on each bind, so a recycled row acts on the item it currently
            // shows, together with this binder.
            root.setOnClickListener(DispatchClickListener(1, itemLanguage, this@LanguageItemBinder))
        }
    }

}
