/*
 * Shows Item records in a RecyclerView, one row each with an image, user name, shop name and an
 * optional height label. The list refresh, context capture and bind flow match the other staff
 * adapters: setting listItem redraws everything, and onCreateViewHolder must supply the context
 * before onBindViewHolder. Tapping a row sends StaffCoordinationListener a URL keyed by ciD, the
 * user_id and the row's 1-based position.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.seldedex.ma2.api.model.model.Item
import com.seldedex.ma2.databinding.ItemStaffCoordinationBinding
import com.seldedex.ma2.utils.Constrans

class StaffCoordinationAdapter (var staffCoordinationListener: StaffCoordinationListener) : RecyclerView.Adapter<StaffCoordinationAdapter.ViewHolder>() {
    /**
     * Reassigning replaces the data and calls notifyDataSetChanged, so every visible row rebinds.
     */
    var listItem = listOf<Item>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Set in onCreateViewHolder and dereferenced with !! in onBindViewHolder.
     */
    var context: Context? = null

    interface StaffCoordinationListener {
        fun staffCoordinationListener(url: String, coordinateId: String, sectionNumber: String)
    }

    class ViewHolder(var binding: ItemStaffCoordinationBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(context: Context, item: Item) {
            binding.ivStaffCoordination.load(item.image_url) {}
            binding.tvContentName.text = item.user_name
            binding.tvContentNameStore.text = item.shop_name

            // A height such as "170" shows as "170cm". A null or blank height clears the text, so
            // recycled rows never show a stale value.
            if (!item.coordiNateHeight.isNullOrBlank()) {
                binding.ivStaffCoordinationHeight.text = item.coordiNateHeight + "cm"
            } else {
                binding.ivStaffCoordinationHeight.text = ""
            }
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        return ViewHolder(ItemStaffCoordinationBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(context!!, listItem[position])

        // The URL uses ciD while the second argument is user_id. The third argument counts from 1,
        // so row 0 sends "1".
        holder.binding.llItemStaff.setOnClickListener {
            staffCoordinationListener.staffCoordinationListener(
                Constrans.URL_AOKI_STAFF_DETAIL + "?cid=" + listItem[position].ciD,
                listItem[position].user_id.toString(),
                (position + 1).toString()
            )
        }
    }
    override fun getItemCount(): Int {
        return listItem.size
    }
}
