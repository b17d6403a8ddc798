package com.seldedex.ma2.view.fragment.historyScreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.model.TakeoutAccess
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.base.BaseFragmentWithTabbar
import com.seldedex.ma2.databinding.FragmentListRecycleciewBinding
import com.seldedex.ma2.utils.eventbus.EventBusBadge
import com.seldedex.ma2.utils.eventbus.TypeScan
import com.seldedex.ma2.view.adapter.TakeoutAdapter
import com.seldedex.ma2.view.viewmodel.TakeoutViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus

class FragmentHistoryTakeOut : BaseFragment<FragmentListRecycleciewBinding>(),
    TakeoutAdapter.ITakeoutAdapterInterface {

    /**
     * Created on first access and scoped to this fragment, so it outlives view recreation.
     */
    val mViewModel: TakeoutViewModel by lazy {
        ViewModelProvider(this)[TakeoutViewModel::class.java]
    }
    lateinit var mSkeleton: Skeleton
    var mTakeoutAdapter = TakeoutAdapter(this,this)

    override fun inflateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentListRecycleciewBinding {
        return FragmentListRecycleciewBinding.inflate(inflater, container, false)
    }

    override fun init() {
        hideTitle()
        binding.rvListProduct.adapter = mTakeoutAdapter
        binding.rvListProduct.layoutManager = LinearLayoutManager(requireContext())
        // Shows nine placeholder rows of item_takeout while the list loads.
        mSkeleton = binding.rvListProduct.applySkeleton(R.layout.item_takeout, 9)
        mViewModel.fetchListTakeout()
        // Both collectors are tied to the view lifecycle and stop when the view is destroyed.
        mViewModel.listTakeout.onEach {
            if (it != null) {
                // Null emissions are ignored; rows are shown newest scan first.
                mTakeoutAdapter.list = it.sortedByDescending { a -> a.scanDatetime }
                // to update number of item red ui
                if(it.isNotEmpty()){
                    // The badge counts entries with statusRed 0. An empty list posts no event, so
                    // the previous badge count stays.
                    val takeOutRed = it.filter {a -> a.statusRed == 0}
                    EventBus.getDefault().post(EventBusBadge(TypeScan.TAKEOUT, takeOutRed.size))
                }


            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        mViewModel.isLoading.onEach {
            if (it) mSkeleton.showSkeleton()
            else {
                // A null list counts as non-empty here, so the list view stays visible.
                if (mViewModel.listTakeout.value?.size == 0) {
                    binding.rvListProduct.visibility = View.GONE
                    binding.tvEmptyFavorite.visibility = View.VISIBLE
                    binding.tvEmptyFavorite.text = getString(R.string.empty_text_takout)
                } else {
                    binding.rvListProduct.visibility = View.VISIBLE
                    binding.tvEmptyFavorite.visibility = View.GONE
                }
                mSkeleton.showOriginal()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // On back, oldPosittion is reset to 0 before the shared tab fragment manager pops its
        // stack.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (BaseFragmentWithTabbar.mFragmentManager != null) {
                        BaseFragmentWithTabbar.oldPosittion = 0
                        BaseFragmentWithTabbar.mFragmentManager?.popBackStackImmediate()
                    }
                } catch (e: Exception) {
                }
            }
        })

    }

    fun hideTitle() {
        binding.apply {
            tvTitleRecycleview.visibility = View.GONE
            ivHelp.visibility = View.GONE
            view4.visibility = View.GONE
        }
    }

    override fun clickItemViewTakeoutAdapter(takeoutAccess: TakeoutAccess, position: Int) {
        super.clickItemViewTakeoutAdapter(takeoutAccess, position)
        // Updates the row in the adapter, then stores the same status by takeoutId.
        mTakeoutAdapter.updateStatusRed(takeoutAccess, position)
        mViewModel.updateStatusRedDb(takeoutAccess.takeoutId.toInt())
    }
}
