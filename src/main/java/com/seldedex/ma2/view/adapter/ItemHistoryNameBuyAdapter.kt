/*
 * Lists purchase-history items as a name with a quantity, one ItemlistHistoryDetail per row, and
 * assigning listApdater redraws every row.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.api.model.model.ItemlistHistoryDetail
import com.seldedex.ma2.databinding.ItemHistoryNameBuyBinding

class ItemHistoryNameBuyAdapter(

): RecyclerView.Adapter<ItemHistoryNameBuyAdapter.ViewHolder>() {

    /**
     * Captured from the parent in onCreateViewHolder and passed to each bind.
     */
    lateinit var mContext: Context

    var listApdater: List<ItemlistHistoryDetail> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = ItemHistoryNameBuyBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(mContext, listApdater.get(position))
    }

    override fun getItemCount(): Int = listApdater.size

    class ViewHolder(
        var binding: ItemHistoryNameBuyBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(context: Context, data: ItemlistHistoryDetail?) {
            binding.run {
                // A null item or null name clears the text, since setText receives null.
                tvItemName.text = data?.itemName

                // The quantity goes through the nullable toString, so a null item or null itemQy
                // shows null点, while a quantity of 3 shows 3点.
                tvItemAmTax.text = "${data?.itemQy.toString()}点"

            }

        }
    }
}
