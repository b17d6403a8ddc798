/*
 * Shows takeout access records as rows, each with the scan date rewritten as 年/月/日, the store name
 * and a badge while statusRed is 0. Tapping a row first calls the listener and then opens a web
 * view fragment through the shared fragment manager, without a back stack entry, using the takeout
 * id and access key. After that, updateStatusRed can mark the tapped item and redraw only that
 * row. Assigning a whole new list redraws every row.
 */
package com.seldedex.ma2.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.api.model.model.TakeoutAccess
import com.seldedex.ma2.base.BaseFragmentWithTabbar
import com.seldedex.ma2.databinding.ItemTakeoutBinding
import com.seldedex.ma2.ext.transFragmentWithoutBackStack
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.fragment.FragmentWebview

class TakeoutAdapter(
    var fragment: Fragment,
    var iTakeoutAdapterInterface: ITakeoutAdapterInterface
) :
    RecyclerView.Adapter<TakeoutAdapter.ViewHolder>() {
    /**
     * The setter stores the given list as is and refreshes all rows, since it has no per-item
     * diff.
     */
    var list: List<TakeoutAccess> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(var binding: ItemTakeoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(takeoutAccess: TakeoutAccess) {
            binding.apply {
                // Characters 0–3 become the year, 5–6 the month and 8–9 the day, so the text must
                // follow a yyyy?MM?dd… layout. A string shorter than 10 characters throws, and a
                // null scanDatetime prints "null" in each part.
                tvItemTakeoutTime.text = "${
                    takeoutAccess.scanDatetime?.substring(
                        0,
                        4
                    )
                }年${
                    takeoutAccess.scanDatetime?.substring(
                        5,
                        7
                    )
                }月${takeoutAccess.scanDatetime?.substring(8, 10)}日"
                tvItemTakeoutShopName.text = takeoutAccess.storeName
                // Only statusRed 0 shows the badge, and any other value hides it. Both branches
                // set visibility, so a recycled view never keeps an old badge state.
                if (takeoutAccess.statusRed == 0)
                    imgBadge.visibility = View.VISIBLE
                else
                    imgBadge.visibility = View.GONE
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTakeoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(list[position])
        // Navigation runs only when mFragmentManager is non-null, but the listener is called in
        // either case.
        holder.itemView.setOnClickListener {
            iTakeoutAdapterInterface.clickItemViewTakeoutAdapter(list[position], position)
            BaseFragmentWithTabbar.mFragmentManager?.beginTransaction()?.transFragmentWithoutBackStack(
                FragmentWebview().newInstance(
                    Constrans.createTakeoutItem(
                        list[position].takeoutId.toString(),
                        list[position].accessKey.toString()

                    ), true
                )
            )
        }
    }

    override fun getItemCount() = list.size

    fun updateStatusRed(takeoutAccess: TakeoutAccess, position: Int) {
        // This changes the item inside the current list in place, so the rebind at this position
        // reads statusRed 1 and hides the badge.
        list[position].statusRed = 1
        notifyItemChanged(position)
    }

    interface ITakeoutAdapterInterface {
        /**
         * The empty default body lets implementers skip overriding it.
         */
        fun clickItemViewTakeoutAdapter(takeoutAccess: TakeoutAccess, position: Int) {

        }

    }


}
