/*
 * Lists scanned-product history rows and opens a product detail web page when a row is tapped.
 * Assigning listApdater replaces the data and rebinds every row. onBindViewHolder fills a row from
 * its HistoryScanTable and attaches a click handler. The handler first notifies
 * IScanHistoryAdapterInterface, then shows FragmentWebview through the shared
 * BaseFragmentWithTabbar fragment manager without adding a back-stack entry. updateStatusRed marks
 * a row so that its badge is hidden when it rebinds.
 */
package com.seldedex.ma2.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragmentWithTabbar
import com.seldedex.ma2.databinding.ItemHistoryScanBinding
import com.seldedex.ma2.db.HistoryScanTable
import com.seldedex.ma2.ext.toYYMMDDTimeFomat
import com.seldedex.ma2.ext.transFragmentWithoutBackStack
import com.seldedex.ma2.utils.CoilUtils
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.fragment.FragmentWebview

class ScanHistoryAdapter(
    var fragment: Fragment, var iScanHistoryAdapterInterface: IScanHistoryAdapterInterface
) :
    RecyclerView.Adapter<ScanHistoryAdapter.ViewHolder>() {

    interface IScanHistoryAdapterInterface {
        /**
         * The default empty body lets implementers ignore clicks.
         */
        fun clickItemViewScanHistoryAdapter(historyScanTable: HistoryScanTable, position: Int) {}
    }

    var listApdater: List<HistoryScanTable> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("MissingInflatedId")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding =
            ItemHistoryScanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // mContext is assigned only here, and onBindViewHolder reads it. This works because
        // RecyclerView creates a holder before it binds one.
        this.mContext = parent.context
        return ViewHolder(binding)
    }

    lateinit var mContext: Context
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(mContext, listApdater[position])

        holder.itemView.setOnClickListener {

            iScanHistoryAdapterInterface.clickItemViewScanHistoryAdapter(
                listApdater[position], position
            )
            // If the shared manager is null, navigation is skipped and only the callback above has
            // run.
            val mFragmentManager = BaseFragmentWithTabbar.mFragmentManager
            mFragmentManager?.beginTransaction()?.transFragmentWithoutBackStack(
                FragmentWebview().newInstance(
                    Constrans.createUrlFromItemScanHistoryAdapter(
                        (listApdater[position].itemCode.toString()),
                        (listApdater[position].colorCode.toString())
                    ), haveToolbar = true, isDetailProductScreen = true
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return listApdater.size
    }

    fun updateStatusRed(historyScanTable: HistoryScanTable, position: Int) {
        // Sets the flag on the existing entry and rebinds only that row, so its badge turns to
        // GONE.
        listApdater[position].statusRed = 1
        notifyItemChanged(position)
    }


    class ViewHolder(var binding: ItemHistoryScanBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(context: Context, historyScanTable: HistoryScanTable) {
            binding.apply {
                CoilUtils.getBitmap(context, historyScanTable.itemUrl, ivProductScan)
                tvDateTime.setText(historyScanTable.timeScan.toYYMMDDTimeFomat())
                tvTitleProductScan.setText(historyScanTable.itemName)
                tvProductSizeAndColor.setText(context.getString(R.string.size_and_color, historyScanTable.colorName, historyScanTable.sizeName))
                // statusRed 0 shows the badge. Any other value, including the 1 set by
                // updateStatusRed, hides it.
                when (historyScanTable.statusRed) {
                    0 -> {
                        imgBadge.visibility = View.VISIBLE
                    }
                    else -> {
                        imgBadge.visibility = View.GONE
                    }
                }
            }
        }
    }
}
