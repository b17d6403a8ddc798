/*
 * Shows a list of content items to a logged-in user, and to anyone else a dialog asking them to
 * log in. The fragment's own CommonContentViewModel holds the list. Each onResume, and each
 * pull-to-refresh, empties listContent and listContentAll and then calls getContent. The
 * listContent flow fills the adapter, and the isLoading flow switches between the progress bar,
 * the list and the empty-state text. An activity-scoped ShareViewModel is used only to hide the
 * notification badge.
 */
package com.seldedex.ma2.view.fragment.notifocationScreen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.content.view.FavoriteContentListActivity
import com.seldedex.ma2.databinding.CommonContentListPagerFragmentBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.adapter.CommonContentListAdapter
import com.seldedex.ma2.view.viewmodel.CommonContentViewModel
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CommonContentListPagerFragment : BaseFragment<CommonContentListPagerFragmentBinding>() {

    /**
     * Kept so the dialog's own button callbacks can dismiss it; it stays null when the user is
     * logged in.
     */
    var mDialogRemindLogin: Dialog? = null
    var commonContentLisAdapter: CommonContentListAdapter? = null
    /**
     * ViewModelProvider(this) scopes it to this fragment, so the list state is not shared with the
     * activity the way mShareViewModel is.
     */
    val viewModel: CommonContentViewModel by lazy {
        ViewModelProvider(this).get(CommonContentViewModel::class.java)
    }
    private val mShareViewModel: ShareViewModel by activityViewModels()

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CommonContentListPagerFragmentBinding {
        return CommonContentListPagerFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar(
            binding.toolbar,
            "",
            true
        )
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStackImmediate()
        }
        // luôn bắt sự kiện nút backpress nếu không sẽ cho xuống hàm onBackPressed
        // của Activity
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {

                // Pops this screen, then disables the callback so that a later back press goes to
                // other callbacks or the activity; any exception from popping is swallowed.
                override fun handleOnBackPressed() {
                    try {
                        parentFragmentManager.popBackStackImmediate()
                    } catch (e: Exception) {
                    }
                    isEnabled = false
                }
            })
        binding.let {
            it.ivCommentContentListFavoriteContent.isEnabled = true
            // Disabled on tap so repeated taps cannot open FavoriteContentListActivity twice;
            // onResume enables it again when the user returns.
            it.ivCommentContentListFavoriteContent.setOnClickListener { _ ->
                it.ivCommentContentListFavoriteContent.isEnabled = false
                requireContext().startActivity(
                    FavoriteContentListActivity.createIntent(
                        requireContext()
                    )
                )
            }
            // Same reset-then-load steps as onResume, so a refresh reloads into emptied lists.
            it.srlRefreshList.setOnRefreshListener {
                viewModel.listContent.value = arrayListOf()
                viewModel.listContentAll.clear()
                viewModel.getContent()
            }
        }
        // Clears the badge through the activity-shared view model once this screen's view is
        // created.
        mShareViewModel.visibleNotificationBadge(false)
    }

    override fun init() {
        // When not logged in, only the dialog is shown; the adapter and both flow collectors are
        // never set up, so commonContentLisAdapter stays null.
        if (!PreferenceUtils.isLogin) {
            mDialogRemindLogin = DialogUtils.showOkCancelDialog(
                requireActivity(),
                getString(R.string.title_no_login),
                getString(R.string.content_no_login),
                getString(R.string.cancel_text_dialog),
                getString(R.string.ok_text_dialog),
                { diaglog, index ->
                    val hostActivity = requireActivity()
                    // hostActivity is read before popping because popBackStackImmediate detaches
                    // this fragment at once, after which requireActivity would throw.
                    parentFragmentManager.popBackStackImmediate()
                    // The "person" route opens 200 ms after this screen is popped, from a
                    // coroutine on the host activity's lifecycleScope.
                    hostActivity.lifecycleScope.launch {
                        delay(200)
                        NautilusNavigation.navigate("person")
                    }
                    mDialogRemindLogin?.dismiss()
                },
                { diaglog, index ->
                    parentFragmentManager.popBackStackImmediate()
                    mDialogRemindLogin?.dismiss()
                })

        } else {
            commonContentLisAdapter = CommonContentListAdapter(parentFragmentManager)
            binding.let {
                it.rvListContent.adapter = commonContentLisAdapter
                it.rvListContent.layoutManager = LinearLayoutManager(requireContext())
            }

            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed; each emission replaces the adapter's list and ends the refresh spinner.
            viewModel.listContent.onEach { listArrayContent ->
                commonContentLisAdapter?.apply {
                    listContent = arrayListOf()
                    listContent = listArrayContent
                }
                binding.srlRefreshList.isRefreshing = false
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // While loading, the progress bar and the list are shown. When loading ends, the empty
            // text replaces the list only if the adapter's list is empty. For example, 0 items
            // shows tvEmptyContent and hides rvListContent, while 3 items shows the list.
            viewModel.isLoading.onEach {
                binding.pbLoadingProgress.visibility = if (it) View.VISIBLE else View.GONE
                binding.srlRefreshList.isRefreshing = false
                if (!it) {
                    val commentAdapter = commonContentLisAdapter
                    val lisArrayContentAdapter = commentAdapter?.listContent
                    if (commentAdapter != null && lisArrayContentAdapter != null && lisArrayContentAdapter.size == 0) {
                        binding.tvEmptyContent.visibility = View.VISIBLE
                        binding.rvListContent.visibility = View.GONE
                    } else {
                        binding.tvEmptyContent.visibility = View.GONE
                        binding.rvListContent.visibility = View.VISIBLE
                    }
                } else {
                    binding.tvEmptyContent.visibility = View.GONE
                    binding.rvListContent.visibility = View.VISIBLE
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from the favorites activity, resets and refetches the
        // content and logs the announcements screen event.
        viewModel.listContent.value = arrayListOf()
        viewModel.listContentAll.clear()
        viewModel.getContent()
        binding.ivCommentContentListFavoriteContent.isEnabled = true
        AnalyticsUtil.getInstance().logEventScreenAnnouncements()
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all state comes from the view models and
         * PreferenceUtils.
         */
        fun newInstance() = CommonContentListPagerFragment()
    }

}
