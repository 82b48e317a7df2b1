/*
 * Shows the pet sound list in a RecyclerView; sounds are loaded through SoundViewModel and passed
 * to the adapter each time soundsLiveData emits. Tapping a sound requests an interstitial ad and
 * hands the tapped item to both the shown and the failed action. The category row opens a popup of
 * categories that is built lazily. Each resume requests a native ad into the same layout.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.fensavan.dogtranslator.component.home.sound.SoundViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAdFragment::class)
class SoundFragment : Hilt_SoundFragment() {

    private val soundAdapter = SoundItemDelegate()
    val viewModel by viewModels<SoundViewModel>()


    /**
     * Built on first access and then reused, so its adapter and click listener are wired only
     * once.
     */
    val popupWindow: PopupWindow by lazy {
        val popupBinding: PopupCategoryBinding =
            PopupCategoryBinding.inflate(layoutInflater)
        val categoryAdapter: BaseItemBinder =
            CategoryAdapter()
        PopupWindow(WRAP_CONTENT, WRAP_CONTENT).apply {
            contentView = popupBinding.root
            popupBinding.rclCategory.adapter = categoryAdapter
            // The category listener receives both this popup and the fragment.
            categoryAdapter.onItemClick = CategoryClickListener(this, this@SoundFragment)
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun loadSounds() {
        viewModel.loadPetSound()
    }

    override fun observeViewModel() {
        viewModel.soundsLiveData.observe(this) {
            soundAdapter.setItems(it)
        }
    }

    override fun setupViews() {
        // The cast matches the binding type that inflateBinding creates.
        val recyclerBinding = binding as LayoutRecyclerviewBinding
        recyclerBinding.rclList.layoutManager = LinearLayoutManager(context)
        recyclerBinding.rclList.adapter = soundAdapter
        // Either ad outcome receives the tapped item, so the item is handled whether or not the ad
        // shows.
        soundAdapter.onItemClick = {
            showInterstitialAd(
                AdShownAction(this, it), AdFailedAction(this, it)
            )
        }
        recyclerBinding.llCategory.setOnClickListener(PopupClickListener(this, recyclerBinding))
    }

    override fun inflateBinding(container: ViewGroup?): ViewBinding =
        LayoutRecyclerviewBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )

    override fun onResume() {
        super.onResume()
        val recyclerBinding = binding as LayoutRecyclerviewBinding
        // Runs on every resume, so the native ad is requested again each time the fragment
        // returns.
        NativeAdLoader.load(
            requireContext(),
            AdConfig.nativeSound,
            "ca-app-pub-0000000000000000/0000000000",
            NativeAdLoaded(recyclerBinding),
            NativeAdFailed(recyclerBinding)
        )
    }

    override val interstitialAdUnitId: String get() = "ca-app-pub-0000000000000000/1111111111"
    override val shouldShowAds: Boolean get() = AdConfig.interSound

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
