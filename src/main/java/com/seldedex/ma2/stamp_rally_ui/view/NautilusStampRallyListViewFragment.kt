/*
 * Shows the paged stamp rally list with a toolbar, pull-to-refresh and a state view for loading,
 * error and empty, and opens a rally's detail on tap. onViewCreated styles the views from the
 * shared color and config objects. It then builds the paging adapter and starts collecting on the
 * view lifecycle scope, so collection ends when the view is destroyed. Every reload path calls
 * pagingAdapter.refresh, which makes the paging data load again. The binding is cleared in
 * onDestroyView, so touching it outside the view lifecycle throws.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.stamp.StampRally
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.databinding.FragmentStampRallyListBinding
import com.seldedex.ma2.stamp_rally_ui.viewmodel.NautilusStampRallyListViewModel
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import kotlinx.coroutines.flow.collectLatest

/**
 * スタンプラリー一覧画面
 *
 * The list states, and the jump to the detail when only one rally is listed, are handled in
 * [collectStampRallyListStates].
 */
class NautilusStampRallyListViewFragment : Fragment() {

    companion object {
        /**
         * Arguments travel in the bundle, so they survive when the fragment manager recreates the
         * fragment.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): NautilusStampRallyListViewFragment {
            val fragment = NautilusStampRallyListViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: FragmentStampRallyListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    internal val binding get() = _binding!!

    /**
     * The view model is scoped to the fragment, so it lives through view destruction and
     * configuration changes.
     */
    internal val viewModel: NautilusStampRallyListViewModel by viewModels()

    /**
     * It is set in onViewCreated, before the refresh callbacks or the collection below can read
     * it.
     */
    internal lateinit var pagingAdapter: NautilusStampRallyPagingDataAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStampRallyListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = NautilusStampRallyUI.config

        // The color is set on the activity's window, so it stays after this fragment is gone.
        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        binding.toolbar.apply {
            title = config.listScreenTitle
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
            // The tap goes through the activity's up navigation; outside an AppCompatActivity it
            // does nothing.
            setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
        }
        (requireActivity() as? AppCompatActivity)?.apply {
            // The toolbar becomes the activity's action bar, which makes supportActionBar below
            // refer to it.
            setSupportActionBar(binding.toolbar)
            // The up arrow is shown only when the activity has somewhere to go back to.
            supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(this))
            supportActionBar?.setHomeAsUpIndicator(
                NautilusColor.getNavigationBackArrowDrawable(binding.toolbar.resources)
            )
        }

        pagingAdapter = NautilusStampRallyPagingDataAdapter(
            NautilusStampRallyComparator,
            ImagingUtil.getImageLoader(requireContext()),
            object : NautilusStampRallyPagingDataAdapter.OnListItemClickListener {
                override fun onItemClick(position: Int, item: StampRally) {
                    openStampRallyDetail(item)
                }
            }
        )

        // The list background matches the state view's color, so switching between them does not
        // flash a different color.
        binding.recycler.apply {
            setBackgroundColor(NautilusView.color.foundationLow)
            adapter = pagingAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.swipeRefresh.setOnRefreshListener {
            pagingAdapter.refresh()
        }

        // Every state's button reloads the list the same way a swipe does.
        binding.listStateView.apply {
            setBackgroundColor(NautilusView.color.foundationLow)
            loading(config.listLoadingText)
            error(
                config.listLoadErrorTitle,
                config.listLoadErrorMessage,
                config.listReloadButtonText
            ) { pagingAdapter.refresh() }
            empty(
                config.listEmptyStateTitle,
                config.listEmptyStateMessage,
                config.listEmptyStateShowReloadButton,
                config.listReloadButtonText
            ) { pagingAdapter.refresh() }
        }

        // Collection runs on the view lifecycle scope and is handed the fragment to reach its
        // adapter and view model.
        viewLifecycleOwner.lifecycleScope.collectStampRallyListStates(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets go of the destroyed view hierarchy while the fragment itself
        // lives on.
        _binding = null
    }

    /**
     * Inside the list container the detail replaces the list; otherwise the detail screen is
     * started as an activity.
     */
    private fun openStampRallyDetail(stampRally: StampRally) {
        // The parent's type decides the route, so the same list works both embedded and
        // standalone.
        when (val parent = parentFragment) {
            is NautilusStampRallyListContainerFragment -> parent.transactStampRallyDetail(stampRally)
            else -> startActivity(
                NautilusStampRallyUI.router.routeStampRallyDetail(
                    requireContext(),
                    NautilusStampRallyDetailNavParams.createBundle(stampRally)
                )
            )
        }
    }
}

/**
 * Feeds the view model's paging data to the list adapter; each new page set replaces the last.
 */
internal suspend fun collectListViewState(fragment: NautilusStampRallyListViewFragment) {
    // collectLatest cancels a pending submitData when a newer PagingData arrives, so only the
    // latest one is shown.
    fragment.viewModel.stampRallyListFlow.collectLatest {
        fragment.pagingAdapter.submitData(it)
    }
}
