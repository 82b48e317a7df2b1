/*
 * The language picker's parts: a row model with a mutable checked flag, bindings for the row and
 * the screen, and listeners for a row tap, back, next and the native ad's outcome. A row tap
 * checks only that item. Next reads the checked item back out of the adapter, stores its code
 * under key_language, applies the locale and moves to the next screen. The ad callbacks show the
 * ad slot with a loaded ad or hide it when loading fails.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fensavan.dogtranslator.ads.admob.LoadingNativeLanguage
import com.fensavan.dogtranslator.component.home.MainActivity
import com.fensavan.dogtranslator.component.language.LanguageActivity
import com.fensavan.dogtranslator.component.splash.OnBoardingActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.prank.simulator.dogtranslator.R
import unnamed.CommonUtils.Companion.setAppLocale

/**
 * checked is a var so the click listener can change it in place on the adapter's own items.
 */
data class LanguageItem(val name: String, val code: String, val iconRes: Int, var checked: Boolean)

class ItemLanguageBinding(
    private val rootView: ConstraintLayout,
    val ivChecked: AppCompatImageView,
    val ivLanguage: AppCompatImageView,
    val tvLanguage: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}

class LanguageActivityBinding(
    private val rootView: View,
    val rclLanguage: RecyclerView,
    val ivBack: View,
    val ivNext: View,
    val nativeAd: LoadingNativeLanguage
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): LanguageActivityBinding {
            // Inflated with no parent, so the root's own layout params are not applied at
            // inflation.
            val view = inflater.inflate(R.layout.activity_language, null, false)
            return LanguageActivityBinding(view, view.findViewById(R.id.rclLanguage), view.findViewById(R.id.ivBack),
                view.findViewById(R.id.ivNext), view.findViewById(R.id.nativeAd))
        }
    }
}

/** Kind 1: the tapped language becomes the only checked one. */
class DispatchClickListener(private val kind: Int, private val item: Any, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val binder = target as LanguageItemBinder
                // Identity comparison checks only the tapped object, even among equal items; every
                // row is then redrawn to show the change.
                binder.items.forEach { (it as LanguageItem).checked = it === item }
                binder.notifyDataSetChanged()
            }
        }
    }
}

class BackClickListener(private val activity: LanguageActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.finish()
}

/** Kind 2: saves and applies the checked language, then goes on to onboarding (from the splash) or back to the main screen. */
class LanguageNextClickListener(private val activity: LanguageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                // At least one item must be checked, or first throws NoSuchElementException; every
                // adapter item must be a LanguageItem.
                val language = activity.languageAdapter.items.map { it as LanguageItem }.first { it.checked }
                // The code is saved before the locale is applied and the next screen starts.
                activity.commonPreferences.sharedPreferences.edit().putString(KEY_LANGUAGE, language.code).apply()
                activity.setAppLocale(language.code)
                // fromSplash picks onboarding; otherwise the picker returns to the main screen.
                val next = if (activity.fromSplash) OnBoardingActivity::class.java else MainActivity::class.java
                activity.startActivity(Intent(activity, next))
                // Finishing removes the picker, so Back from the next screen does not come back
                // here.
                activity.finish()
            }
        }
    }

    companion object {
        const val KEY_LANGUAGE = "key_language"
    }
}

class AdLoadedCallback(private val activity: LanguageActivity) : (NativeAd) -> Unit {
    override fun invoke(ad: NativeAd) {
        // The ad is bound into the view before the view is made visible.
        activity.binding.nativeAd.setNativeAd(ad)
        activity.binding.nativeAd.visibility = View.VISIBLE
    }
}

class AdFailedCallback(private val activity: LanguageActivity) : () -> Unit {
    override fun invoke() {
        // GONE, so the empty slot takes no layout space.
        activity.binding.nativeAd.visibility = View.GONE
    }
}
