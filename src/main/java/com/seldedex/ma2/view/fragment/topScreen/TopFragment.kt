/*
 * Runs the top screen: a toolbar with cart and notification badges above a two-page pager (home,
 * then a feature web page) whose page is driven by the tab bar. Navigation requests posted to the
 * activity-scoped ShareViewModel's selectedFilterItem are matched on their type and turned into a
 * web, PDF or chat fragment that replaces this screen. Each handled request is then reset to type
 * NONE. The cart count flows from TopViewModel into the toolbar badge and is copied into
 * ShareViewModel; onResume asks for a fresh count each time. FragmentHome.timerSlider is started
 * or cancelled to follow which pager page is showing.
 */
package com.seldedex.ma2.view.fragment.topScreen

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.app.postShowTopPageEventWithCheckPermission
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentTopBinding
import com.seldedex.ma2.ext.transFragmentWithoutBackStack
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.adapter.HomeViewpagerApdater
import com.seldedex.ma2.view.fragment.AppCartWebViewFragment
import com.seldedex.ma2.view.fragment.ChatWebViewFragment
import com.seldedex.ma2.view.fragment.FragmentHambergerMenu
import com.seldedex.ma2.view.fragment.FragmentWebview
import com.seldedex.ma2.view.fragment.FragmentWebviewFeature
import com.seldedex.ma2.view.fragment.FragmentWebviewPDF
import com.seldedex.ma2.view.fragment.notifocationScreen.CommonContentListPagerFragment
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import com.seldedex.ma2.view.viewmodel.ShareViewModel.FilterFragment
import com.seldedex.ma2.view.viewmodel.ShareViewModel.FilterFragmentWebView
import java.net.URL
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TopFragment: BaseFragment<FragmentTopBinding>() {

    var mFragementWebview: FragmentWebview? = FragmentWebview().newInstance(Constrans.URL_AOKI_WEB_FEATURE, false, false)

    /**
     * Scoped to this fragment and created lazily, on first use in onViewCreated or onResume.
     */
    val mViewModel by lazy {
        ViewModelProvider(this)[TopViewModel::class.java]
    }

    /**
     * Activity-scoped, so other fragments of the same activity post navigation requests and badge
     * state here.
     */
    private val mShareViewModel : ShareViewModel by activityViewModels()

    companion object {
        var instance : TopFragment? = null

        @JvmStatic
        fun newInstance(): TopFragment? {
            if (instance == null) {
                instance = TopFragment()
            }
            return instance
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTopBinding {
        // attachToParent is false because the fragment machinery adds the returned view to the
        // container itself.
        return FragmentTopBinding.inflate(inflater, container , false)
    }

    override fun onPause() {
        super.onPause()
        try {
            // Restarts the home slider timer when this screen pauses; any exception from the call
            // is swallowed.
            FragmentHome.timerSlider?.start()
        } catch (e: Exception) {}
    }

    override fun init() {
        PreferenceUtils.setLastScreen(1)
        PreferenceUtils.setPreviousScreen(1)
        addTab()
        with(binding) {
            // Swiping is turned off in addTab, so tab selection is how the pager changes page; a
            // null tab falls back to page 0.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    viewPager.currentItem = tab?.position ?: 0
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

        PreferenceUtils.setLastScreen(1)
        // Bound to the view lifecycle, so a recreated view re-observes and LiveData hands it the
        // latest value again. Every handled branch posts a FilterFragment with type NONE, which
        // reaches this observer once more, falls into the empty else, and keeps the old request
        // from navigating a second time. Null values are ignored.
        mShareViewModel.selectedFilterItem.observe(viewLifecycleOwner){ it ->
            if (it != null) {
                when (it.type) {
                    FilterFragmentWebView.STAFFCOORDINATION -> {
                        FragmentWebview().newInstance(it.url)?.let {
                        transFindFragment(it)
                        }
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))
                    }
                    FilterFragmentWebView.STAFFARTICLE -> {
                        FragmentWebview().newInstance(it.url)?.let {
                            transFindFragment(it)
                        }
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))

                    }
                    FilterFragmentWebView.SEEMORESTAFF -> {
                        // The see-more, find-list, arrival and product-detail cases pass true as
                        // the second argument; the other web-view cases pass false or leave it
                        // out.
                        FragmentWebview().newInstance(it.url, true)?.let {
                            transFindFragment(it)
                        }
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))

                    }
                    FilterFragmentWebView.SEEMOREARTICLE -> {
                        FragmentWebview().newInstance(it.url, true)?.let {
                            transFindFragment(it)
                        }
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))

                    }
                    FilterFragmentWebView.ARRIVAL -> {
                        // ARRIVAL and PRODUCT_DETAIL also forward the request's tmpl value.
                        FragmentWebview().newInstance(it.url, true, true, true, tmpl = it.tmpl)?.let {
                            transFindFragment(it)
                        }
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))

                    }
                    FilterFragmentWebView.SUBBANNER -> {
                        // Chooses by the URL's last path segment. A URL ending in /news/topics
                        // gives "topics" and opens the PDF fragment. A URL ending in /topics/5
                        // gives "5" and opens the plain web view.
                        if (Uri.parse(it.url).lastPathSegment == "topics") {
                            transFindFragment(FragmentWebviewPDF().newInstance(it.url))
                            mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))
                        } else {
                            FragmentWebview().newInstance(it.url)?.let {
                               transFindFragment(it)
                           }
                            mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))

                        }
                    }
                    FilterFragmentWebView.BANNEROTHERLINKTYPEEXT -> {
                        // The third argument comes from checkHostNeedSSO, so it is true only for
                        // the two hosts that method matches.
                        FragmentWebview().newInstance(it.url, true, checkHostNeedSSO(it.url))?.let {
                            transFindFragment(it)
                        }
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))


                    }
                    FilterFragmentWebView.BANNER -> {
                        FragmentWebview().newInstance(it.url, false)?.let {
                            transFindFragment(it)
                        }
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))
                    }
                    FilterFragmentWebView.PDF -> {
                        // PDF, TOPIC_STORE and TOPIC all open FragmentWebviewPDF with the flag
                        // true.
                        transFindFragment(FragmentWebviewPDF().newInstance(it.url, true))
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))

                    }

                    FilterFragmentWebView.TOPIC_STORE -> {
                        transFindFragment(FragmentWebviewPDF().newInstance(it.url, true))
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))

                    }

                    FilterFragmentWebView.TOPIC -> {
                        transFindFragment(FragmentWebviewPDF().newInstance(it.url, true))
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))
                    }

                    FilterFragmentWebView.FIND_LIST -> {
                        FragmentWebview().newInstance(it.url, true)?.let {
                            transFindFragment(it)
                        }
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))
                    }
                    FilterFragmentWebView.PRODUCT_DETAIL -> {
                        FragmentWebview().newInstance(it.url, true, true, true, tmpl = it.tmpl)?.let {
                            transFindFragment(it)
                        }
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))
                    }

                    FilterFragmentWebView.APP_CHAT -> {
                        // Chat links open ChatWebViewFragment instead of the general web view.
                        transFindFragment(ChatWebViewFragment().newInstance(it.url))
                        mShareViewModel.selectItemFilter(FilterFragment("", FilterFragmentWebView.NONE))
                    }
                    else -> {

                    }
                }
            }
        }
        onBackPressedDispatcherBaseFragment()
    }

    /**
     * Uses substring matching on the parsed host, so any host that contains either fragment
     * counts, such as a subdomain of one. java.net.URL throws MalformedURLException for a string
     * without a known protocol, and nothing here catches it.
     */
    fun checkHostNeedSSO(url: String): Boolean {
        val host = URL(url).host
        return host.contains("fashion-shop.example") || host.contains("member-portal.example")
    }

    override fun onResume() {
        super.onResume()
        //Send GA event show Top Screen
        postShowTopPageEventWithCheckPermission()
        // Requests a fresh count on every resume. The result arrives through cartCountNumber,
        // which the collector set up in onViewCreated renders into the badge.
        mViewModel.getCartCount()

        if(PreferenceUtils.getShowHambergerMenu()) {
            // Reopens the hamburger menu, without a back-stack entry, whenever the stored
            // preference says it should be shown.
            requireActivity().supportFragmentManager.beginTransaction().transFragmentWithoutBackStack(FragmentHambergerMenu())
        }
        try {
            // The slider only runs while page 0 (home) is visible and is cancelled on any other
            // page.
            if (binding.viewPager.currentItem == 0) {
                FragmentHome.timerSlider?.start()
            } else {
                FragmentHome.timerSlider?.cancel()
            }
        } catch (e: Exception) {}

        try {
            // Reselects the tab for the current page so the tab bar and the pager agree after
            // returning to this screen.
            binding.tabLayout.getTabAt(binding.viewPager.currentItem)?.select()

        } catch (_: Exception) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar(this.binding.topAppBar, showLogo = true, isBack = true, icNavifation = R.drawable.ico_menu, menuHeader = R.menu.header_menu)
        // Action views and their children may be absent, so each lookup and update below uses a
        // safe call.
        val cartActionView = binding.topAppBar.menu.findItem(R.id.i_menu_cart).actionView
        val cartBadge = cartActionView?.findViewById<MaterialCardView>(R.id.mcv_badge)
        val cartBadgeText = cartActionView?.findViewById<TextView>(R.id.tv_number_badge)
        val cartSummary = mViewModel.cartCountNumber
        // Collected in the view lifecycle scope, so collection ends when the view is destroyed.
        // Every value is forwarded to ShareViewModel.selectItem. A count of 0 hides the badge, 150
        // shows "99", and 7 shows "7".
        cartSummary.onEach {
            mShareViewModel.selectItem(it)
            if (it == 0) {
                cartBadge?.visibility = View.GONE
            } else if(it > 99) {
                cartBadge?.visibility = View.VISIBLE
                cartBadgeText?.text = "99"
            } else {
                cartBadge?.visibility = View.VISIBLE
                cartBadgeText?.text = it.toString()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        val pushActionView = binding.topAppBar.menu.findItem(R.id.i_menu_push).actionView

        val pushBtn = pushActionView?.findViewById<ConstraintLayout>(R.id.ll_notification)
        pushBtn?.setOnClickListener {
            // Logs the tap with a fixed label before opening the content list.
            AnalyticsUtil.getInstance().logEventTapAnnouncements("ヘッダーのお知らせボタン")
            transFindFragment(CommonContentListPagerFragment())

        }
        val pushDot = pushBtn?.findViewById<MaterialCardView>(R.id.notifi_dot)
        mShareViewModel.mNotificationBadge.observe(viewLifecycleOwner){
            // The dot shows only for true; false or null hides it.
            pushDot?.isVisible = (it == true)
        }

        cartActionView?.findViewById<ConstraintLayout>(R.id.ll_cart)?.setOnClickListener {
            AnalyticsUtil.getInstance().logEventTapCart()
            // The cart opens its own web view through transFragmentReplace directly rather than
            // through transFindFragment.
            AppCartWebViewFragment().newInstance(Constrans.URL_AOKI_APP_CART, true, true)?.let {
                transFragmentReplace(it)
            }
        }
    }

    /**
     * Page order matters: index 0 is FragmentHome, which the timerSlider checks in onResume rely
     * on, and index 1 is the feature web page. The adapter is hosted by the activity.
     */
    fun addTab() {
        val listFrag: MutableList<Fragment> = mutableListOf()

        val fragmentHome = FragmentHome()

        val featureWebviewFragment = FragmentWebviewFeature().newInstance(Constrans.URL_AOKI_WEB_FEATURE, false, false)

        listFrag.add(fragmentHome)

        listFrag.add(featureWebviewFragment)

        binding.viewPager.adapter = HomeViewpagerApdater(requireActivity(), listFrag)
        // Disables swiping so the page changes only through tab selection.
        binding.viewPager.isUserInputEnabled = false

        binding.viewPager.setCurrentItem(0)
    }

    /**
     * Every navigation in this class goes through here, so changing how screens are replaced only
     * needs this method.
     */
    fun transFindFragment(fragment: Fragment) {
        transFragmentReplace(fragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both the cart and push ids open the content list pager; other ids fall back to the
        // default handling.
        return when (item.itemId) {
            R.id.i_menu_cart -> {
                transFindFragment(CommonContentListPagerFragment())
                true
            }
            R.id.i_menu_push -> {
                transFindFragment(CommonContentListPagerFragment())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
