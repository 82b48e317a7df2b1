package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.fensavan.dogtranslator.TranslatorApplication
import com.fensavan.dogtranslator.component.detailsound.DetailSoundActivity
import com.fensavan.dogtranslator.domain.layer.PetSound
import com.fensavan.dogtranslator.domain.layer.TimeDelay
import com.google.android.gms.ads.nativead.NativeAd
import com.prank.simulator.dogtranslator.R

/** The base of the sound list page: binding, view and view-model hooks, and its interstitial. */
abstract class BaseAdFragment : Fragment() {
    lateinit var binding: ViewBinding
    abstract val interstitialAdUnitId: String
    abstract val shouldShowAds: Boolean
    private val adManager by lazy { InterstitialAdManager(requireContext(), interstitialAdUnitId, shouldShowAds) }

    abstract fun inflateBinding(container: ViewGroup?): ViewBinding
    abstract fun setupViews()
    abstract fun observeViewModel()
    abstract fun loadSounds()

    /** Observing and loading happen once per fragment, not once per view. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldShowAds) adManager.loadAd()
        observeViewModel()
        loadSounds()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /** Shows a loaded interstitial and runs shown once it closes; with none loaded, or ads off, runs failed at once. */
    fun showInterstitialAd(shown: () -> Unit, failed: () -> Unit) {
        val ad = adManager.interstitialAd
        if (ad == null || !shouldShowAds) return failed()
        ad.setFullScreenContentCallback(FullScreenCallback(shown, adManager))
        TranslatorApplication.instance?.isAdShowing = true
        ad.show(requireActivity())
    }
}

/** Opens the sound's detail. */
open class AdShownAction(val fragment: SoundFragment, val item: Any) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(
            Intent(fragment.requireContext(), DetailSoundActivity::class.java).putExtra("key_dog_sound", item as PetSound)
        )
    }
}

class AdFailedAction(fragment: SoundFragment, item: Any) : AdShownAction(fragment, item)

class NativeAdLoaded(val binding: LayoutRecyclerviewBinding) : (NativeAd) -> Unit {
    override fun invoke(ad: NativeAd) = binding.nativeAd.setNativeAd(ad)
}

class NativeAdFailed(val binding: LayoutRecyclerviewBinding) : () -> Unit {
    override fun invoke() {
        binding.nativeAd.visibility = View.GONE
    }
}

/** The sound categories; value is PetSound's type. */
enum class PetMode(val value: Int, val title: Int) {
    DOG(0, R.string.sound_dog), CAT(1, R.string.sound_cat)
}

/** One-line rows: label gives an item's text. */
open class TextItemBinder(items: List<Any>, private val label: (Any, Context) -> CharSequence) : BaseItemBinder() {
    init {
        setItems(items)
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_popup_text, parent, false)
        return androidx.viewbinding.ViewBinding { view }
    }

    override fun bind(viewBinding: ViewBinding, item: Any) {
        (viewBinding.root as TextView).text = label(item, viewBinding.root.context)
        viewBinding.root.setOnClickListener(SoundClickListener(this, item, 1))
    }
}

class CategoryAdapter : TextItemBinder(PetMode.values().toList(), { item, context -> context.getString((item as PetMode).title) })

/** The delays the detail's loop can start after. */
class PopupAdapter : TextItemBinder(newTimeDelays(), { item, _ -> (item as TimeDelay).name }) {
    var onItemClickListener by this::onItemClick
}

/** A picked category closes the popup and filters the list. */
class CategoryClickListener(val popupWindow: PopupWindow, val fragment: SoundFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        popupWindow.dismiss()
        fragment.viewModel.filterByMode(item as PetMode)
    }
}

/** Shows the category popup under llCategory, or closes it when it shows. */
class PopupClickListener(val fragment: SoundFragment, val binding: LayoutRecyclerviewBinding) : View.OnClickListener {
    override fun onClick(view: View) {
        val popupWindow = fragment.popupWindow
        if (popupWindow.isShowing) popupWindow.dismiss() else popupWindow.showAsDropDown(binding.llCategory)
    }
}
