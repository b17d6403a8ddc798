/*
 * Renders purchase-history items, one ItemlistHistoryDetail per row, and reports each bound item
 * to the ItemBinderListener passed in. The context captured when a holder is created goes to each
 * bind for image loading, and assigning listAdapter redraws all rows.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.api.model.model.ItemlistHistoryDetail
import com.seldedex.ma2.databinding.ItemItemBuyHistoryBinding
import com.seldedex.ma2.ext.replaceBracketInPurchaseHistoryProductName
import com.seldedex.ma2.utils.CoilUtils

class ItemHistoryBuyAdapter(
    var itemLister: ItemBinderListener,
) : RecyclerView.Adapter<ItemHistoryBuyAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder; RecyclerView creates a holder before binding it, so this is
     * initialised by the time onBindViewHolder runs.
     */
    lateinit var mContext: Context

    var listAdapter: List<ItemlistHistoryDetail> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = ItemItemBuyHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(mContext, listAdapter[position])
        // The listener runs on every bind, including rebinds while scrolling, so it may receive
        // the same item several times.
        itemLister.onItemBinderListener(listAdapter[position])
        holder.binding.llItemHistoryBuyItem.setOnClickListener {
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun getItemCount(): Int = listAdapter.size

    class ViewHolder(
        var binding: ItemItemBuyHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(
            context: Context,
            data: ItemlistHistoryDetail?
        ) {
            binding.itemBuy = data
            // A code with exactly one underscore shows only its second part, for example AB_123
            // gives 123; a code with no underscore or with several is shown whole, and a null code
            // shows empty.
            val itemCode = data?.itemCode?.split("_")
            val lisCode = if (itemCode?.size == 2) itemCode[1] else data?.itemCode ?: ""
            binding.tvBuyCode.text = "品番：$lisCode"
            binding.tvSizeColorItem.let {
                // From here on the item must be non-null, because the !! dereference throws for
                // null.
                it.text =
                    "カラー：${data!!.colorName}\nサイズ：${data.sizeName}\n点数：${data.itemQy}"
            }
            binding.tvTitleItemBuyHistoryProduct.text =
                data!!.itemName.toString().replaceBracketInPurchaseHistoryProductName()
            CoilUtils.getBitmapResize(context, data.image, binding.ivProductHistoryBuy, 50)
        }
    }

    interface ItemBinderListener {
        fun onItemBinderListener(itemListHistoryDetail: ItemlistHistoryDetail)
    }
}
