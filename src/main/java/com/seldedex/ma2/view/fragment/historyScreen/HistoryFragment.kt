/*
 * Shows a purchase-history screen with two tabs, a cart history page and a size page, in a paged
 * view inside a shared tab-bar layout. `init` registers on the EventBus and branches on login
 * state. A logged-out user gets a login prompt and tab labels only. A logged-in user gets the full
 * tab, pager and toolbar setup from `setUpFragment`. Tab taps and bus messages both move the pager
 * and send analytics events. `onStop` unregisters from the bus, and `onPause` cancels the view
 * model's jobs.
 */
package com.seldedex.ma2.view.fragment.historyScreen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentBaseLayoutWithTabbarBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.utils.eventbus.MessageEventBus
import com.seldedex.ma2.view.adapter.HomeViewpagerApdater
import com.seldedex.ma2.view.fragment.mypageScreen.MySizeFragment
import com.seldedex.ma2.view.viewmodel.HistoryBuyViewModel
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HistoryFragment() :
    BaseFragment<FragmentBaseLayoutWithTabbarBinding>(),
    TabLayout.OnTabSelectedListener {
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBaseLayoutWithTabbarBinding {
        return FragmentBaseLayoutWithTabbarBinding.inflate(inflater, container, false)
    }

    /**
     * Lazily created, scoped to this fragment. Its `mListJob` list is what `onPause` cancels.
     */
    val mViewModel by lazy {
        ViewModelProvider(this).get(HistoryBuyViewModel::class.java)
    }

    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it. It stays null when the
     * user is logged in.
     */
    var mDialogRemindLogin: Dialog? = null

    /**
     * Treats the message text as a tab index. Null or empty text is ignored, and text that is not
     * an integer makes `toInt` throw. For example, "1" moves the pager to the second page and
     * selects the second tab. That selection fires `onTabSelected` only if `setUpFragment`
     * attached the listener.
     */
    @Subscribe
    fun onMessageEvent(event: MessageEventBus?) {
        if (event?.message.isNullOrEmpty()) {
        } else {
            binding.viewPager.currentItem = event?.message?.toInt() ?: 0
            val tab:TabLayout.Tab? = binding.tlFragmentFavoriteType.getTabAt(event?.message?.toInt() ?: 0)
            tab?.select()
        }
    }
    override fun onStop() {
        super.onStop()
        // This pairs with the registration in `init`, so events arrive only between `init` and
        // this call.
        EventBus.getDefault().unregister(this);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        PreferenceUtils.setPreviousScreen(4)
        EventBus.getDefault().register(this)

        // Only an explicit false shows the prompt; any other value takes the full setup path.
        if(PreferenceUtils.isLogin == false){
            mDialogRemindLogin =  DialogUtils.showOkCancelDialog(requireActivity(),getString(R.string.title_no_login),getString(
                R.string.content_no_login),getString(R.string.cancel_text_dialog),getString(
                    R.string.ok_text_dialog), {
                        dialog, _ ->
                    NautilusNavigation.navigate("person")
                    mDialogRemindLogin?.dismiss()
                }, {
                        dialog, _ ->
                    if(PreferenceUtils.getLastScreen() == 1){
                        NautilusNavigation.navigate("top")
                    } else if(PreferenceUtils.getLastScreen() == 2){
                        NautilusNavigation.navigate("find")
                        MainActivity.lastScreen = "FindScreen"
                    } else if(PreferenceUtils.getLastScreen() == 5){
                        NautilusNavigation.navigate("person")
                    }
                    mDialogRemindLogin?.dismiss()
                })

            // In this branch the tabs get labels, but no adapter or tab listener is set, so
            // tapping them changes no page.
            setUpToolbar(binding.topAppBar2, getString(R.string.title_history))
            val toggleText = arrayOf(getString(R.string.history_title_cart),getString(R.string.history_title_my_size)).toList()
            for(i in toggleText){
                binding.tlFragmentFavoriteType.addTab(
                    binding.tlFragmentFavoriteType.newTab()
                        .setText(i)
                )
            }
        } else {
            setUpFragment()
        }
    }

    fun setUpFragment(){
        setUpToolbar(binding.topAppBar2, getString(R.string.title_history))
        val toggleText = arrayOf(getString(R.string.history_title_cart),getString(R.string.history_title_my_size)).toList()
        val screens = listOf<Fragment>(
            HistoryCartFragment(),
            MySizeFragment()
        )
        for(i in toggleText){
            binding.tlFragmentFavoriteType.addTab(
                binding.tlFragmentFavoriteType.newTab()
                    .setText(i)
            )
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first added tab does not log analytics.
        binding.tlFragmentFavoriteType.addOnTabSelectedListener(this)
        // This is null if the fragment has no activity, which leaves the pager without pages.
        val homeViewpagerApdater = activity?.let { HomeViewpagerApdater(it, screens) }
        binding.viewPager.adapter = homeViewpagerApdater
        // With swiping off, pages change only through tab selection or bus messages.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.currentItem = 0
        setUpToolbar(binding.topAppBar2, getString(R.string.title_history))
        binding.topAppBar2.setNavigationOnClickListener {
            parentFragmentManager.popBackStackImmediate()
        }
        // When offline, the error dialog is shown and the method returns early, so the base class
        // back handling below is not installed. The tabs and pager are already set up by then.
        if (!Utils.isHaveInternet(requireContext())) {
            DialogUtils.showErrorNetWorkSystem(requireActivity())
            return
        }
        onBackPressedDispatcherBaseFragment()
    }

    override fun onPause() {
        super.onPause()
        // Every job is cancelled, and any exception from cancelling is swallowed so the remaining
        // jobs still get cancelled.
        mViewModel.mListJob.forEach {
            try {
                it.cancel()
            } catch (e: Exception) {
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tab position 0 logs two events with a fixed label. Any other position logs one event
        // with a different fixed label.
        tab?.let { binding.viewPager.currentItem = it.position }
        if (tab?.position == 0) {
            AnalyticsUtil.getInstance().logEventTapPurchaseHistory("\u8cfc\u5165\u5c65\u6b74")
            AnalyticsUtil.getInstance().logEventTapOrderHistoryUnderMySizeInPurchaseHistory()
        } else {
            AnalyticsUtil.getInstance().logEventTapPurchaseHistoryInMySize("\u8cfc\u5165\u5c65\u6b74 - \u8cfc\u5165\u5c65\u6b74")
        }    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    /**
     * Logs the same events as a fresh selection but leaves the pager where it is.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        if (tab?.position == 0) {
            AnalyticsUtil.getInstance().logEventTapPurchaseHistory("\u8cfc\u5165\u5c65\u6b74")
            AnalyticsUtil.getInstance().logEventTapOrderHistoryUnderMySizeInPurchaseHistory()
        } else {
            AnalyticsUtil.getInstance().logEventTapPurchaseHistoryInMySize("\u8cfc\u5165\u5c65\u6b74 - \u8cfc\u5165\u5c65\u6b74")
        }
    }
}
