/*
 * Runs a three-page onboarding pager whose pages all share one native ad view. loadBoardingData
 * writes the pages into the ViewModel and publishes them on boardingsLiveData. The observer
 * registered in observeBoardings then hands them to pagerAdapter. On each page change, the page's
 * ad comes from a static cache or is requested through loadNativeAd, whose success callback fills
 * that cache. The next button's label also switches on the last page, and the cache is cleared in
 * onDestroy.
 */
package com.fensavan.dogtranslator.component.splash

import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.tabs.TabLayoutMediator
import com.prank.simulator.dogtranslator.R
import com.fensavan.dogtranslator.base.activity.BaseActivity
import com.fensavan.dogtranslator.domain.layer.OnBoarding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.NativeAdLoader
import unnamed.CommonPreferences
import unnamed.NextButtonClickListener
import unnamed.OnBoardingActivityBinding
import unnamed.OnBoardingPagerAdapter
import unnamed.TabConfigurationStrategy

@AndroidEntryPoint(BaseActivity::class)
class OnBoardingActivity : Hilt_OnBoardingActivity<OnBoardingActivityBinding>() {

    /**
     * Static, so they outlive a single page visit: returning to a page reuses its ad instead of
     * loading it again.
     */
    companion object {
        // Native ads cached per onboarding page
        var firstPageAd: NativeAd? = null
        var secondPageAd: NativeAd? = null
        var thirdPageAd: NativeAd? = null
    }

    @Inject
    lateinit var commonPreferences: CommonPreferences

    override fun inflateViewBinding(): OnBoardingActivityBinding {
        return OnBoardingActivityBinding.inflate(layoutInflater)
    }

    /**
     * Position last reported by onPageSelected; starts at 0.
     */
    var currentPage = 0
    /**
     * Resolved on first access from this activity's ViewModelStore, so a recreated activity gets
     * the same ViewModel and the same boardings list.
     */
    private val viewModel by ViewModelLazy(
        OnBoardingViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this), ViewModelCreationExtrasProvider(this)
    )

    val pagerAdapter: OnBoardingPagerAdapter = OnBoardingPagerAdapter()

    override fun observeBoardings() {
        viewModel.boardingsLiveData.observe(this, LiveDataObserverAdapter(BoardingsListCallback(this)))
    }

    override fun loadBoardingData() {
        val boardings = viewModel.boardings
        // The ViewModel can outlive the activity, so clearing first stops a second call from
        // growing the list from three pages to six.
        boardings.clear()
        boardings.addAll(
            arrayListOf(
                OnBoarding(R.mipmap.bg_on_boarding_1, resources.getString(R.string.content_page_1)),
                OnBoarding(R.mipmap.bg_on_boarding_2, resources.getString(R.string.content_page_2)),
                OnBoarding(R.mipmap.bg_on_boarding_3, resources.getString(R.string.content_page_3))
            )
        )
        // The emitted value is the same list object held in boardings.
        viewModel.boardingsLiveData.setValue(boardings)
    }

    override fun initViews() {
        binding.vpOnBoarding.adapter = pagerAdapter
        TabLayoutMediator(binding.tabDots, binding.vpOnBoarding, TabConfigurationStrategy(7)).attach()
        binding.vpOnBoarding.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                // Only positions 0 to 2 have an ad slot; any other position leaves the current ad
                // in place.
                when (position) {
                    0 -> {
                        if (firstPageAd != null) {
                            binding.nativeAd.setNativeAd(firstPageAd!!)
                            binding.nativeAd.visibility = View.VISIBLE
                        } else {
                            loadNativeAd(position)
                        }
                    }

                    1 -> {
                        if (secondPageAd != null) {
                            binding.nativeAd.setNativeAd(secondPageAd!!)
                            binding.nativeAd.visibility = View.VISIBLE
                        } else {
                            loadNativeAd(position)
                        }
                    }

                    2 -> {
                        if (thirdPageAd != null) {
                            binding.nativeAd.setNativeAd(thirdPageAd!!)
                            binding.nativeAd.visibility = View.VISIBLE
                        } else {
                            loadNativeAd(position)
                        }
                    }
                }
                when (position) {
                    // With three pages this matches position 2; an empty list gives -1, which no
                    // position matches.
                    viewModel.boardings.size - 1 -> {
                        binding.btnNext.text = getString(R.string.start)
                    }
                    else -> {
                        binding.btnNext.text = getString(R.string.next)
                    }
                }
            }
        })
        binding.btnNext.setOnClickListener(NextButtonClickListener(this, binding, 1))
    }


    fun loadNativeAd(pageIndex: Int) {

        NativeAdLoader.load(
            this@OnBoardingActivity,
            adConfig.nativeOnBoarding,
            "ca-app-pub-0000000000000000/0000000002",
            NativeAdLoadedCallback(pageIndex, this),
            { binding.nativeAd.visibility = View.GONE }
        )
    }

    override fun onDestroy() {
        // Clearing the static slots makes the next instance load fresh ads for every page.
        firstPageAd = null
        secondPageAd = null
        thirdPageAd = null
        super.onDestroy()
    }


}
