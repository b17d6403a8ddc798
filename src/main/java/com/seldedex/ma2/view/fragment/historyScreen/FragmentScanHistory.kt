/*
 * Shows the scan history as a list and lets the user mark entries by tapping them. init hides the
 * shared title views, puts a skeleton and the adapter on the RecyclerView, asks the view model to
 * load history, then collects its list flow to switch between the list and an empty message. Taps
 * come back through the adapter interface, updating the row and then the stored status. Back
 * presses go to the shared tab fragment manager.
 */
package com.seldedex.ma2.view.fragment.historyScreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.base.BaseFragmentWithTabbar
import com.seldedex.ma2.databinding.FragmentListRecycleciewBinding
import com.seldedex.ma2.db.HistoryScanTable
import com.seldedex.ma2.view.adapter.ScanHistoryAdapter
import com.seldedex.ma2.view.viewmodel.ScanbarcodeViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * @ClassName     FragmentScanHistory
 * @Description 履歴スキャン画面
 */
class FragmentScanHistory : BaseFragment<FragmentListRecycleciewBinding>(),
    ScanHistoryAdapter.IScanHistoryAdapterInterface {
    lateinit var mSkeleton: Skeleton
    val mViewModel: ScanbarcodeViewModel by lazy {
        ViewModelProvider(this)[ScanbarcodeViewModel::class.java]
    }
    /**
     * This fragment is passed twice; because it implements IScanHistoryAdapterInterface, row taps
     * are routed back to clickItemViewScanHistoryAdapter.
     */
    var mScanAdapter = ScanHistoryAdapter(this, this)

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentListRecycleciewBinding {
        return FragmentListRecycleciewBinding.inflate(inflater,container,false)
    }

    override fun init() {
        hideTitle()

        // The skeleton uses the item_history_scan row layout and renders 9 placeholder rows.
        mSkeleton = binding.rvListProduct.applySkeleton(R.layout.item_history_scan, 9)
        binding.rvListProduct.apply {
            adapter = mScanAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Only starts the query; the result reaches the screen through mListProductScanbarcode
        // below, not as a return value.
        mViewModel.queryHistoryScanBarcode()
        // Each emitted list is collected in the view's lifecycleScope; an empty list shows the empty-scan
        // message and hides the list.
        mViewModel.mListProductScanbarcode
            .onEach { list: ArrayList<HistoryScanTable> ->
                if (list.size > 0) {
                    binding.tvEmptyFavorite.visibility = View.GONE
                    binding.rvListProduct.visibility = View.VISIBLE
                } else {
                    binding.tvEmptyFavorite.text =  getString(R.string.empty_scan_barcode)
                    binding.tvEmptyFavorite.visibility = View.VISIBLE
                    binding.rvListProduct.visibility = View.GONE
                }
                // Assigned for empty lists too, so the adapter is cleared rather than keeping old
                // rows.
                mScanAdapter.listApdater = list
            }.launchIn(viewLifecycleOwner.lifecycleScope)
         // Registered against viewLifecycleOwner, so the callback is dropped when this view is
         // destroyed.
         activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // The callback stays enabled, so when mFragmentManager is null the back press
                    // is consumed and nothing happens.
                    if(BaseFragmentWithTabbar.mFragmentManager != null){
                        BaseFragmentWithTabbar.oldPosittion=0
                        BaseFragmentWithTabbar.mFragmentManager?.popBackStackImmediate()
                    }
                }catch (e: Exception){}
            }

        })
    }

    fun hideTitle(){
        binding.tvTitleRecycleview.visibility = View.GONE
        binding.ivHelp.visibility = View.GONE
        binding.view4.visibility = View.GONE
    }

    override fun clickItemViewScanHistoryAdapter(historyScanTable: HistoryScanTable, position: Int) {
        super.clickItemViewScanHistoryAdapter(historyScanTable, position)
        // The row is updated in the adapter first for immediate feedback, then the same entry is
        // passed to the view model to persist.
        mScanAdapter.updateStatusRed(historyScanTable,position)
        mViewModel.updateStatusDatabase(historyScanTable)
    }
}
