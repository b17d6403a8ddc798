/*
 * Shows a purchase history list with a skeleton placeholder while loading and a spinner that picks
 * the period to show: the last six months or one of nine calendar years. `init` asks the view
 * model for the history and collects its `resultCode` flow. On each `SUCCESS` it appends the view
 * model's list, from offset `PAGE * ITEM_PERPAGE`, to the adapter. A spinner pick goes through
 * `getDataByPos` to `filterData`, which empties the adapter, resets `PAGE` and passes a yyyyMMdd
 * range as two Longs to `filterByTime`.
 */
package com.seldedex.ma2.view.fragment.historyScreen

import android.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.model.ItemlistHistoryDetail
import com.seldedex.ma2.api.model.request.ParamGetHistoryList
import com.seldedex.ma2.api.model.response.ResponeGetHistoryDetail
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentListRecycleciewHistoryBuyBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.adapter.HistoryBuyAdapter
import com.seldedex.ma2.view.adapter.ItemHistoryBuyAdapter
import com.seldedex.ma2.view.adapter.SpinnerAdapter
import com.seldedex.ma2.view.viewmodel.HistoryBuyViewModel

import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HistoryCartFragment : BaseFragment<FragmentListRecycleciewHistoryBuyBinding>(),
    SpinnerAdapter.ClickSpinnerListener,
    ItemHistoryBuyAdapter.ItemBinderListener,
    HistoryBuyAdapter.ItemBinderListener {

    /**
     * Lateinit and set in `init`, so `showSeleton` and `hideSeleton` throw if they run before
     * `init` has applied the skeleton.
     */
    private lateinit var skeletonListHistoryBuy: Skeleton
    /**
     * Kept so an `ERROR` result opens a new error dialog only when none is already showing.
     */
    var mDialog: AlertDialog? = null
    /**
     * Built with this fragment as both of the adapter's listeners.
     */
    var mAdapter = HistoryBuyAdapter(this, this)

    companion object {
        // Lives in the companion object, so all instances share it; multiplied by `PAGE` to get
        // the list index that `SUCCESS` appends from.
        var ITEM_PERPAGE = 10
    }
    /**
     * Reset to 0 by `filterData`, so the next `SUCCESS` appends the view model's whole list from
     * index 0.
     */
    var PAGE: Int = 0
    /**
     * Holds the last spinner position; -1 until `getDataByPos` runs. `filterData` reads 0 as six
     * months and other values as a year.
     */
    var currentCheck = -1
    /**
     * Lets the first unlisted status show the skeleton and every later one hide it.
     */
    var isFirst = true

    /**
     * Lazy, so the view model, scoped to this fragment, is created on first use inside `init`.
     */
    val mViewModel by lazy {
        ViewModelProvider(this)[HistoryBuyViewModel::class.java]
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentListRecycleciewHistoryBuyBinding {
        return FragmentListRecycleciewHistoryBuyBinding.inflate(inflater, container, false)
    }

    override fun init() {

        AnalyticsUtil.getInstance().logEventScreenPurchaseHistory()
        binding.rvListProduct.layoutManager = LinearLayoutManager(requireContext())
        binding.rvListProduct.adapter = mAdapter

        binding.llSortType.setOnClickListener {
            binding.spinner.performClick()
            binding.nsvListProduct.scrollTo(0,0)
        }
        binding.ivFragmentListHelp.setOnClickListener {
            DialogUtils.showHelperToolTip(requireActivity(),"","")

        }
        // The skeleton shows nine `item_seleton` rows in place of the list; it must exist before
        // the flow is collected, because every status calls into it.
        skeletonListHistoryBuy =  binding.rvListProduct.applySkeleton(R.layout.item_seleton,9)
        skeletonListHistoryBuy.showSkeleton()
        initSpinner()

        mViewModel.getHistoryBuy(ParamGetHistoryList(pageNo = 1, perPage =100))

        with(mViewModel) {
            // Collected in the view lifecycle scope, so collection stops when the fragment's view
            // is destroyed.
            resultCode
                .onEach {
                when (it.status) {
                    Status.LOADING -> {
                        showSeleton()
                        // Spinner and sort row stay disabled until `SUCCESS`, so no new filter
                        // starts during a load.
                        binding.spinner.isEnabled = false
                        binding.llSortType.isEnabled = false
                    }

                    Status.ERROR -> {
                        if (mDialog == null || !mDialog!!.isShowing) {
                            mDialog = DialogUtils.showOkDialogError(
                                requireActivity(),
                                it.message.toString(),
                                it.apiName,
                                it.comment
                            )
                        }
                        hideSeleton()
                    }
                    Status.ERROR_NETWORK-> {
                        DialogUtils.showErrorNetWorkSystem(requireActivity())
                        hideSeleton()
                    }

                    Status.SUCCESS -> {
                        binding.spinner.isEnabled = true
                        binding.llSortType.isEnabled = true
                        hideSeleton()
                        // `subList` throws when its start is past the size. Example: `PAGE` 1 with
                        // 8 items gives start 10 > 8, so nothing is appended.
                        if (mViewModel.list.size == 0 || PAGE * ITEM_PERPAGE > mViewModel.list.size) return@onEach
                        mAdapter.notifyDataListAddItem(mViewModel.list.subList(PAGE * ITEM_PERPAGE ,mViewModel.list.size))
                        if (mViewModel.list.size > 0) {
                            binding.tvEmpty.visibility = View.GONE
                            binding.rvListProduct.visibility = View.VISIBLE
                        }
                    }

                    else -> {
                        // First time here the skeleton shows; on later calls it hides and the
                        // empty check runs.
                        if (isFirst){
                            showSeleton()
                            isFirst =false
                        } else {
                            hideSeleton()
                        }

                    }
                }


            }        .launchIn(viewLifecycleOwner.lifecycleScope)
        }
        // Registered last, after the observers are in place.
        onBackPressedDispatcherBaseFragment()

    }

    fun showSeleton(){
        binding.rvListProduct.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
        skeletonListHistoryBuy.showSkeleton()
    }

    fun hideSeleton(){
        // Restores the real list, then picks the list or the empty text from the view model's
        // current list.
        skeletonListHistoryBuy.showOriginal()
        checkEmptyList(mViewModel.list)
    }

    fun initSpinner() {

        // Index 0 is the six-month entry. Indices 1 to 9 are years from the current year Y down to
        // Y-8, so position p means year Y-(p-1).
        val listSpinner = mutableListOf("過去6ヶ月")
        val year = Calendar.getInstance().get(Calendar.YEAR)
        for (x in 0..8) {
            listSpinner.add("${year - x}年")
        }

        val adapterSpinner = SpinnerAdapter(requireContext(), R.layout.spinner_text, listSpinner, this)
        binding.spinner.adapter = adapterSpinner

    }

    override fun onClickSpinerListener(pos: Int) {
            getDataByPos(pos)
    }

    fun getDataByPos(pos: Int) {
        currentCheck = pos
        // Focus is cleared and the dropdown closed after the filter starts.
        binding.spinner.clearFocus()
        filterData(pos)
        hideSpinnerDropDown(binding.spinner)

    }

    // Closes the open dropdown by calling the spinner's protected onDetachedFromWindow
    fun hideSpinnerDropDown(spinner: Spinner) {
        try {
            // If the lookup or the call fails, the stack trace is printed and the dropdown stays
            // open.
            val method: Method =
                Spinner::class.java.getDeclaredMethod("onDetachedFromWindow")
            method.isAccessible = true
            method.invoke(spinner)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun convertDateToLong(date: String): Long {
        val df = SimpleDateFormat("yyyyMMdd")
        return df.parse(date).time
    }

    private fun filterData(pos: Int) {
        binding.tvEmpty.visibility = View.GONE
        val c = Calendar.getInstance()
        // Emptied first, so the later `SUCCESS` fills a blank list.
        mAdapter.mListItem = ArrayList()
        mAdapter.notifyDataSetChanged()
        PAGE = 0
        val format = SimpleDateFormat("yyyyMMdd")
        if (currentCheck != -1) {
            if (currentCheck != 0) {
                Log.d("Purchase-History", "set period year")
                // `pos` 1 gives the current year and `pos` 3 two years back; the range then runs
                // from Jan 1 to Dec 31 of that year, as Y0101 to Y1231.
                c.add(Calendar.YEAR, -(pos-1))
                c.set(Calendar.MONTH, 0)
                c.set(Calendar.DATE, 1)
                val start = format.format(c.time)
                c.set(Calendar.MONTH, 11)
                c.set(Calendar.DATE, 31)
                val endDay = format.format(c.time)
                Log.d("Purchase-History", "■　set from $start to $endDay")
                // yyyyMMdd read as a number keeps date order, so the Longs compare like dates.
                mViewModel.filterByTime(start.toLong(), endDay.toLong())
            } else {
                Log.d("Purchase-History", "set 6Months before")
                val end =  format.format(c.time)
                // End is today. Start is the 1st of the month six months back: from the 15th of
                // month M it is the 1st of M-6.
                c.add(Calendar.MONTH, -6)
                c.set(Calendar.DATE, 1)
                val start = format.format(c.time)
                Log.d("Purchase-History", "■　set from $start to $end")
                mViewModel.filterByTime(
                    start.toLong(),
                    end.toLong()
                )
            }
        } else {
            Log.d("Purchase-History", "initialize(is this show you?)")
            // End is Dec 31 of year (current - pos + 1); start is fixed at 19700101.
            val endDay = "${c.get(Calendar.YEAR) - pos+1}" + "1231"
            mViewModel.filterByTime("19700101".toLong(), endDay.toLong())
        }
    }

    /**
     * Item callbacks do nothing in this fragment.
     */
    override fun onItemBinderListener(logNo: Long) {
    }

    override fun onItemBinderListener(itemListHistoryDetail: ItemlistHistoryDetail) {

    }

    private fun checkEmptyList(list : ArrayList<ResponeGetHistoryDetail>){
        // An empty list hides the list and shows `tvEmpty`; otherwise the reverse.
        if (list.isEmpty()){
            binding.rvListProduct.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.rvListProduct.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
        }
    }

}
