/*
 * Runs the onboarding screen. The caller fills OnBoardingPagerAdapter through setData, and each
 * row shows one picture and its title. The TabLayout dots track the pager through a strategy that
 * leaves each tab as the layout draws it. The Next listener walks the pager one page at a time.
 * After the last page it records that the first open is over, starts the main screen and finishes,
 * so its result depends on the pager's current adapter.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.fensavan.dogtranslator.ads.admob.LoadingNativeLanguage
import com.fensavan.dogtranslator.component.home.MainActivity
import com.fensavan.dogtranslator.component.splash.OnBoardingActivity
import com.fensavan.dogtranslator.domain.layer.OnBoarding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prank.simulator.dogtranslator.R

class OnBoardingActivityBinding(
    private val rootView: View,
    val vpOnBoarding: ViewPager2,
    val tabDots: TabLayout,
    val btnNext: TextView,
    val nativeAd: LoadingNativeLanguage
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): OnBoardingActivityBinding {
            val view = inflater.inflate(R.layout.activity_on_boarding, null, false)
            return OnBoardingActivityBinding(view, view.findViewById(R.id.vpOnBoarding), view.findViewById(R.id.tabDots),
                view.findViewById(R.id.btnNext), view.findViewById(R.id.nativeAd))
        }
    }
}

/** The onboarding pages: a picture and its text each. */
class OnBoardingPagerAdapter : RecyclerView.Adapter<OnBoardingPagerAdapter.Page>() {
    private val pages = ArrayList<OnBoarding>()

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list
     * don't reach the pager; every row is then redrawn.
     */
    fun setData(list: List<OnBoarding>) {
        pages.clear()
        pages.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Page(LayoutInflater.from(parent.context).inflate(R.layout.item_on_boarding, parent, false))

    override fun onBindViewHolder(holder: Page, position: Int) {
        holder.image.setImageResource(pages[position].imageId)
        holder.title.text = pages[position].title
    }

    override fun getItemCount() = pages.size

    class Page(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivOnBoarding)
        val title: TextView = view.findViewById(R.id.tvOnBoarding)
    }
}

/** The dots under the pager: each tab is drawn by the layout's tabBackground, so a tab needs nothing more. */
class TabConfigurationStrategy(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * TabLayoutMediator still makes one tab per page, so the number of dots follows the adapter's
     * itemCount.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}
}

/** Kind 1: Next moves to the next page; on the last page the first open is over and the main screen opens. */
class NextButtonClickListener(
    private val activity: OnBoardingActivity,
    private val binding: OnBoardingActivityBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val pager = binding.vpOnBoarding
                // Example with 3 pages: the last index is 2, so clicks at pages 0 and 1 advance
                // and the click at page 2 ends onboarding. With no adapter the limit is -1, so the
                // first click ends it.
                if (pager.currentItem < (pager.adapter?.itemCount ?: 0) - 1) {
                    pager.currentItem = pager.currentItem + 1
                } else {
                    // The flag is stored before the main screen starts.
                    activity.commonPreferences.putBoolean("key_first_open", false)
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    // Finishing removes onboarding from the back stack, so back from the main
                    // screen doesn't return to it.
                    activity.finish()
                }
            }
        }
    }
}
