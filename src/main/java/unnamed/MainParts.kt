/*
 * Sets up the main screen: it builds the view binding from activity_main, gives the pager one
 * fragment per tab, and handles clicks from the tab bar and the drawer. Each tab listener calls
 * the private openPage with a fixed page index and its matching tab view. The drawer listeners
 * open the drawer, start the language screen, open the policy page in a browser, or share the
 * store link. Every listener works through the same ActivityMainBinding that the activity passes
 * in.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.fensavan.dogtranslator.ads.admob.BannerAdmobTemplateView
import com.fensavan.dogtranslator.component.home.MainActivity
import com.fensavan.dogtranslator.component.home.fakecall.FakeCallFragment
import com.fensavan.dogtranslator.component.language.LanguageActivity
import com.google.android.material.navigation.NavigationView
import com.prank.simulator.dogtranslator.R

/**
 * Holds the main screen's views; rootView and drawerLayout are the same object, because the
 * layout's root is the drawer.
 */
class ActivityMainBinding(
    private val rootView: View,
    val drawerLayout: DrawerLayout,
    val navigationView: NavigationView,
    val ivNavigator: View,
    val llLanguage: View,
    val llPolicy: View,
    val llShare: View,
    val tvVersion: android.widget.TextView,
    val llTranslator: LinearLayoutCompat,
    val llSound: LinearLayoutCompat,
    val llFakeCall: LinearLayoutCompat,
    val llWhistle: LinearLayoutCompat,
    val vPager: ViewPager2,
    val bannerView: BannerAdmobTemplateView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // With no parent, the root gets no layout params here; they come when the activity
            // makes it the content view.
            val view = inflater.inflate(R.layout.activity_main, null, false)
            // The cast needs activity_main's root to be a DrawerLayout. Every id must exist,
            // because the parameters are non-null Kotlin types and a null lookup fails as soon as
            // the constructor is called.
            return ActivityMainBinding(view, view as DrawerLayout, view.findViewById(R.id.navigationView),
                view.findViewById(R.id.ivNavigator), view.findViewById(R.id.llLanguage), view.findViewById(R.id.llPolicy),
                view.findViewById(R.id.llShare), view.findViewById(R.id.tvVersion), view.findViewById(R.id.llTranslator),
                view.findViewById(R.id.llSound), view.findViewById(R.id.llFakeCall), view.findViewById(R.id.llWhistle),
                view.findViewById(R.id.vPager), view.findViewById(R.id.bannerView))
        }
    }
}

/** The main screen's pages, in tab order: translator, sound, fake call, whistle. */
class HomePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * This count must equal the pages listed in createFragment; any position from 3 up falls to
     * the else branch and gets a WhistleFragment.
     */
    override fun getItemCount() = 4

    /**
     * The adapter calls this whenever a page needs a fragment, so each call builds a new instance.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TranslatorFragment()
        1 -> SoundFragment()
        2 -> FakeCallFragment()
        else -> WhistleFragment()
    }
}

typealias OnReviewCompleteListener = DispatchingCallback

/**
 * Moves the pager, then highlights the tab. Page and tab must agree with the adapter's order; for
 * example, 2 shows FakeCallFragment and marks llFakeCall.
 */
private fun MainActivity.openPage(page: Int, tab: LinearLayoutCompat) {
    viewBinding.vPager.currentItem = page
    selectTab(tab)
}

class OnTranslatorClickListener(private val kind: Int, private val activity: MainActivity, private val binding: ActivityMainBinding) : View.OnClickListener {
    override fun onClick(view: View) = activity.openPage(0, binding.llTranslator)
}

class OnSoundClickListener(private val activity: MainActivity, private val binding: ActivityMainBinding) : View.OnClickListener {
    override fun onClick(view: View) = activity.openPage(1, binding.llSound)
}

class OnFakeCallClickListener(private val activity: MainActivity, private val binding: ActivityMainBinding, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = activity.openPage(2, binding.llFakeCall)
}

class OnWhistleClickListener(private val kind: Int, private val activity: MainActivity, private val binding: ActivityMainBinding) : View.OnClickListener {
    override fun onClick(view: View) = activity.openPage(3, binding.llWhistle)
}

class OnNavigatorClickListener(private val binding: ActivityMainBinding, private val kind: Int) : View.OnClickListener {
    /**
     * START is the left edge in left-to-right layouts and the right edge in right-to-left ones.
     */
    override fun onClick(view: View) = binding.drawerLayout.openDrawer(GravityCompat.START)
}

class OnLanguageClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The main screen is not finished here, so back returns to it.
        activity.startActivity(Intent(activity, LanguageActivity::class.java).putExtra("key_from_splash", false))
    }
}

class OnPolicyClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.policy_url))))
    }
}

class OnShareClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The link is built from packageName, so it names whichever application id this build runs
        // under.
        val link = "https://play.google.com/store/apps/details?id=${activity.packageName}"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        // The chooser always shows the app picker, titled with the share string, even when the
        // user has set a default app.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)))
    }
}
