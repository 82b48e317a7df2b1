/*
 * Main home screen: it hosts a tab pager that the user cannot swipe, wires the drawer and tab rows
 * to click listener objects, and restyles the chosen tab row. Each resume refreshes the banner
 * from AdConfig. Each back press with the drawer shut adds one to an exit count in preferences.
 * Some counts open a rating dialog instead of the default back behaviour.
 */
package com.fensavan.dogtranslator.component.home

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat

import com.google.android.play.core.review.ReviewManagerFactory
import com.prank.simulator.dogtranslator.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import com.fensavan.dogtranslator.base.activity.BaseActivity
import unnamed.ActivityMainBinding
import unnamed.AdConfig
import unnamed.CommonPreferences
import unnamed.ConfirmDialog
import unnamed.HomePagerAdapter
import unnamed.OnFakeCallClickListener
import unnamed.OnLanguageClickListener
import unnamed.OnNavigatorClickListener
import unnamed.OnPolicyClickListener
import unnamed.OnReviewCompleteListener
import unnamed.OnShareClickListener
import unnamed.OnSoundClickListener
import unnamed.OnTranslatorClickListener
import unnamed.OnWhistleClickListener

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {
  
  /**
   * Injected preferences that onBackPressed reads for the rated flag and the exit count.
   */
  @Inject
  lateinit var commonSharedPreferences: CommonPreferences

  /**
   * A getter, so AdConfig.rateOutAppValues is read again on each back press, not once.
   */
  private val steps get() = AdConfig.rateOutAppValues
  
  /**
   * Lazy, so the adapter is only built when setUpPager first attaches it.
   */
  private val pagerAdapter by lazy {
    HomePagerAdapter(this)
  }
  
  companion object {
    const val NOT_USED = 0
  }
  
  /**
   * The pager gets its adapter before the clicks are wired. selectTab only styles the translator
   * row as the first tab; it does not move the pager.
   */
  override fun setupViews() {
    setUpPager()
    setUpClickEvent()
    viewBinding.tvVersion.text = "${getString(R.string.version)} 3.0.4"
    selectTab(viewBinding.llTranslator)
  }
  
  override fun inflateViewBinding(): ActivityMainBinding {
    return ActivityMainBinding.inflate(layoutInflater)
  }
  
  private fun setUpPager() {
    viewBinding.vPager.apply {
      adapter = pagerAdapter
      // The pager ignores swipes, so its page changes only through code.
      isUserInputEnabled = false
    }
  }
  
  private fun setUpClickEvent() {
    viewBinding.ivNavigator.setOnClickListener(OnNavigatorClickListener(viewBinding, 1))
    viewBinding.llLanguage.setOnClickListener(OnLanguageClickListener(this, 0))
    viewBinding.llTranslator.setOnClickListener(OnTranslatorClickListener(0, this, viewBinding))
    viewBinding.llSound.setOnClickListener(OnSoundClickListener(this, viewBinding))
    viewBinding.llFakeCall.setOnClickListener(OnFakeCallClickListener(this, viewBinding, 0))
    viewBinding.llWhistle.setOnClickListener(OnWhistleClickListener(0, this, viewBinding))
    viewBinding.llPolicy.setOnClickListener(OnPolicyClickListener(this, 1))
    viewBinding.llShare.setOnClickListener(OnShareClickListener(this, 5))
  }
  
  fun updateBanner() {
    viewBinding.bannerView.setAdVisible(AdConfig.bannerHome)
  }
  
  /**
   * Tabs are matched by reference. A view outside these four rows leaves all four unselected.
   */
  fun selectTab(selectedTab: LinearLayoutCompat) {
    val tabs = arrayListOf(
      viewBinding.llTranslator,
      viewBinding.llSound,
      viewBinding.llFakeCall,
      viewBinding.llWhistle
    )
    for (tab in tabs) {
      if (tab == selectedTab) {
        setTabSelected(tab, true)
      } else {
        setTabSelected(tab, false)
      }
    }
  }
  
  /**
   * Only direct children are styled: image views switch their selected state, text views switch
   * colour and font. Nested views are left as they are.
   */
  fun setTabSelected(tab: LinearLayoutCompat, selected: Boolean) {
    if (selected) {
      for (i in 0 until tab.childCount) {
        val child = tab.getChildAt(i)
        if (child is AppCompatImageView) {
          child.isSelected = true
        } else if (child is AppCompatTextView) {
          child.setTextColor(ContextCompat.getColor(this, R.color.color_main_01))
          child.typeface = ResourcesCompat.getFont(this, R.font.montserrat_bold)
        }
      }
    } else {
      for (i in 0 until tab.childCount) {
        val child = tab.getChildAt(i)
        if (child is AppCompatImageView) {
          child.isSelected = false
        } else if (child is AppCompatTextView) {
          child.setTextColor(ContextCompat.getColor(this, R.color.color_gray))
          child.typeface = ResourcesCompat.getFont(this, R.font.montserrat_regular)
        }
      }
    }
  }
  
  /**
   * With the drawer open, back only closes it and the exit count is not changed.
   */
  override fun onBackPressed() {
    if (viewBinding.drawerLayout.isDrawerVisible(GravityCompat.START)) {
      viewBinding.drawerLayout.close()
    } else {
      val isRate = commonSharedPreferences.getBoolean("key_rate", false)
      // The count is read from the raw SharedPreferences, while the rated flag goes through
      // CommonPreferences.
      var count = commonSharedPreferences.sharedPreferences.getInt("KEY_OUT_APP", 0)
      count++
      val editor = commonSharedPreferences.sharedPreferences.edit()
      editor.putInt("KEY_OUT_APP", count)
      // The new count is stored before the dialog check, so every back press counts. For example,
      // a stored 2 becomes 3, and if steps contains 3 the dialog opens and super is not called.
      editor.apply()
      // Ask for a rating on selected exit counts until the user has rated
      if (!isRate && steps.contains(count)) {
        val dialog = ConfirmDialog(this)
        dialog.onRate = { star ->
          if (star >= 4) {
            val reviewManager = ReviewManagerFactory.create(this@MainActivity)
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener(OnReviewCompleteListener(5, reviewManager, this@MainActivity))
          } else {
            commonSharedPreferences.putBoolean("key_rate", true)
            finish()
          }
        }
        // Closing the dialog finishes without setting key_rate, so it can open again at a later
        // count in steps.
        dialog.onClose = {
          finish()
        }
        dialog.show()
      } else {
        super.onBackPressed()
      }
    }
  }
  
  override fun onResume() {
    super.onResume()
    // Raises the navigation view above its siblings each resume. The banner is rechecked here, so
    // a change to AdConfig.bannerHome shows up on return.
    viewBinding.navigationView.bringToFront()
    updateBanner()
  }
}
