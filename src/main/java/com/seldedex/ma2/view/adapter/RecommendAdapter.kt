/*
 * Binds search-result products into recommendation cards, using one of two layouts chosen by
 * isTopFragment: a compact top layout sized for a Flexbox grid, or a search layout with smaller
 * text and an inline off-rate label. Assigning recommends replaces the whole list and rebinds
 * every row, and onBindViewHolder passes each item, the flag and its position to
 * ViewHolder.onBind. onBind sets the state of every view on each call because holders are
 * recycled. It shows a plain regular price when minOffRate is 0 and a sale display otherwise.
 * Tapping a card reports the item URL, item code and 1-based position to the OnItemListener.
 */
package com.seldedex.ma2.view.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.model.SearchResultsProduct
import com.seldedex.ma2.databinding.ItemRecommendBinding
import com.seldedex.ma2.ext.isShowIconPrice
import com.seldedex.ma2.ext.setApplySalesPriceType
import com.seldedex.ma2.ext.toCommasNumber
import com.seldedex.ma2.utils.CoilUtils
import com.seldedex.ma2.utils.StringUtils

/**
 * isTopFragment is fixed for the adapter's lifetime, so every holder in one list takes the same
 * layout branch in onBind.
 */
class RecommendAdapter(
    private val onItemListener: OnItemListener,
    private val isTopFragment: Boolean = true
) :
    RecyclerView.Adapter<RecommendAdapter.ViewHolder>() {
    /**
     * Nullable, and a null list is treated as empty by both getItemCount and onBindViewHolder.
     */
    var recommends: List<SearchResultsProduct>? = emptyList()
        set(value) {
            field = value
            // Any assignment, even of the same list, redraws all rows because no diffing is done.
            notifyDataSetChanged()
        }

    override fun getItemCount() = recommends?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull skips binding for a position past the end of the list.
        recommends?.getOrNull(position)?.let {
            holder.onBind(it, isTopFragment, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    interface OnItemListener {
        /**
         * sectionNumber receives the card's adapter position plus one, so the first card reports
         * 1.
         */
        fun onItemClicked(url: String, productId: String, sectionNumber: Int)
    }

    inner class ViewHolder(private val binding: ItemRecommendBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: SearchResultsProduct, isTopFragment: Boolean = true, position: Int) {
            // Applies only when the parent uses FlexboxLayoutManager. Shrink 0 keeps a card from
            // being squeezed below its measured width, and FLEX_START stops it from stretching
            // across the cross axis.
            if (isTopFragment) {
                (itemView.layoutParams as? FlexboxLayoutManager.LayoutParams)?.apply {
                    setFlexShrink(0f)
                    alignSelf = AlignItems.FLEX_START
                }
            }
            binding.apply {
                tvTitleFindProduct.text = item.itemName
                // The top layout uses 12sp and two lines, while the search layout uses 10sp and
                // three lines. Both ellipsize at the end.
                if (isTopFragment){
                    tvTitleFindProduct.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                    tvTitleFindProduct.maxLines = 2
                    tvTitleFindProduct.ellipsize = TextUtils.TruncateAt.END
                }else
                {
                    tvTitleFindProduct.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
                    tvTitleFindProduct.maxLines = 3
                    tvTitleFindProduct.ellipsize = TextUtils.TruncateAt.END
                }
                // These price settings are defaults. Both branches below set the old-price view's
                // text or visibility and strike-through again, so state from a previously bound
                // item is replaced.
                tvItemFindPrductOldPrice.text = item.minRegularPrice.toString().toCommasNumber() + "円（税込）の品"
                tvItemFindPrductOldPrice.paintFlags = tvItemFindPrductOldPrice.paintFlags or
                        Paint.STRIKE_THRU_TEXT_FLAG
                tvStartPrice.paintFlags = tvItemFindPrductOldPrice.paintFlags or
                        Paint.STRIKE_THRU_TEXT_FLAG
                tvItemFindPrductNewPrice.visibility = View.VISIBLE
                // The zero-off branch below forces this card to GONE whatever the category check
                // returns.
                materialCardView4.isVisible = item.mainLargeCategoryCode.isShowIconPrice("")
                if (isTopFragment) {
                    layoutTop.setVisibility(View.VISIBLE)
                    layoutSearch.setVisibility(View.GONE)
                }
                else {
                    layoutTop.setVisibility(View.GONE)
                    layoutSearch.setVisibility(View.VISIBLE)
                }
                // Reset here because only the single-price search case further down makes this
                // label visible.
                tvPercentOffSearch.visibility = View.INVISIBLE
                // A zero off rate means no discount. The strike-through is cleared, the old price
                // and imageView9 are hidden, and the regular price is shown as the current price.
                // For example, minRegularPrice 3000 is shown as 3000 passed through
                // toCommasNumber, followed by 円（税込）.
                if (item.minOffRate == 0) {
                    tvItemFindPrductOldPrice.paintFlags = tvItemFindPrductOldPrice.paintFlags and
                            Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    tvStartPrice.paintFlags = tvItemFindPrductOldPrice.paintFlags or
                            Paint.STRIKE_THRU_TEXT_FLAG
                    tvItemFindPrductNewPrice.visibility = View.VISIBLE
                    tvItemFindPrductNewPriceSearch.visibility = View.VISIBLE
                    materialCardView4.setVisibility(View.GONE)
                    tvItemFindPrductOldPrice.visibility = View.GONE
                    imageView9.visibility = View.GONE
                    if (isTopFragment) {
                        // setFontText applies one style to the text and another to the 円（税込） part.
                        // Through ?.text, a null result leaves the view with no text.
                        tvItemFindPrductNewPrice.text = StringUtils.setFontText(
                            itemView.context,
                            item.minRegularPrice.toString().toCommasNumber() + "円（税込）",
                            "円（税込）",
                            R.style.hiragino_kaku_gothic_pro_w6_black,
                            R.style.hiragino_kaku_gothic_pro_w3_black
                        )?.text
                    } else {
                        tvItemFindPrductNewPriceSearch.text = StringUtils.setFontText(
                            itemView.context,
                            item.minRegularPrice.toString().toCommasNumber() + "円（税込）",
                            "円（税込）",
                            R.style.hiragino_kaku_gothic_pro_w6_black,
                            R.style.hiragino_kaku_gothic_pro_w3_black
                        )?.text
                    }
                }
                else {
                    // This is the discounted case. The regular price is shown struck through as
                    // the reference price, and the sale price goes in the new-price view.
                    tvItemFindPrductOldPrice.visibility = View.VISIBLE
                    tvItemFindPrductOldPrice.text = item.minRegularPrice.toString().toCommasNumber() + "円（税込）の品"
                    tvItemFindPrductOldPrice.paintFlags = tvItemFindPrductOldPrice.paintFlags or
                            Paint.STRIKE_THRU_TEXT_FLAG
                    tvStartPrice.paintFlags = tvItemFindPrductOldPrice.paintFlags or
                            Paint.STRIKE_THRU_TEXT_FLAG
                    // The sale-type icon is updated only when applySalesPriceType is non-null.
                    item.applySalesPriceType?.let { imageView9.setApplySalesPriceType(it) }
                    if (isTopFragment)
                        // The old price is set smaller than the title text in both layouts: 10sp
                        // on top and 8sp in search.
                        tvItemFindPrductOldPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
                    else
                        tvItemFindPrductOldPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F)
                    tvItemFindPrductNewPrice.visibility = View.VISIBLE
                    tvItemFindPrductNewPriceSearch.visibility = View.VISIBLE
                    // Equal min and max sale prices show a single price via sale_price. Otherwise
                    // a range is built for sale_price_2; for example, 1000 and 2500 become the two
                    // grouped numbers joined by ～.
                    if(item.minSalePrice == item.maxSalePrice) {
                        if (isTopFragment) {
                            tvItemFindPrductNewPrice.text = StringUtils.setFontText(
                                itemView.context,
                                itemView.context.getString(R.string.sale_price,item.minSalePrice.toString().toCommasNumber()),
                                "円（税込）",
                                R.style.hiragino_kaku_gothic_pro_w6,
                                R.style.hiragino_kaku_gothic_pro_w3
                            )?.text
                        }
                        else {
                            tvItemFindPrductNewPriceSearch.text = StringUtils.setFontText(
                                itemView.context,
                                itemView.context.getString(R.string.sale_price,item.minSalePrice.toString().toCommasNumber()),
                                "円（税込）",
                                R.style.hiragino_kaku_gothic_pro_w6,
                                R.style.hiragino_kaku_gothic_pro_w3
                            )?.text
                            // In the single-price search layout the off rate gets its own label.
                            // In the range case it is passed into the sale_price_2 text instead.
                            if (item.minOffRate == 0)
                                tvPercentOffSearch.visibility = View.INVISIBLE
                            else {
                                tvPercentOffSearch.visibility = View.VISIBLE
                                tvPercentOffSearch.text = "[" + item.minOffRate + "%OFF]"
                            }
                        }
                    }
                    else {
                        if (isTopFragment) {
                            // The top layout passes an empty second argument, so its range string
                            // carries no off-rate text; the top off rate is shown by tvPercentOff
                            // below.
                            val text = itemView.context.getString(R.string.sale_price_2,item.minSalePrice.toString().toCommasNumber() + "～" +
                                    item.maxSalePrice.toString().toCommasNumber(),"")
                            tvItemFindPrductNewPrice.text = StringUtils.setFontText(
                                itemView.context,
                                text,
                                "円（税込）",
                                R.style.hiragino_kaku_gothic_pro_w6,
                                R.style.hiragino_kaku_gothic_pro_w3
                            )?.text
                        }
                        else {
                            val text = itemView.context.getString(R.string.sale_price_2,item.minSalePrice.toString().toCommasNumber() + "～" +
                                    item.maxSalePrice.toString().toCommasNumber(),"[" + item.minOffRate + "%OFF]")
                            tvItemFindPrductNewPriceSearch.text = StringUtils.setFontText(
                                itemView.context,
                                text,
                                "円（税込）",
                                R.style.hiragino_kaku_gothic_pro_w6,
                                R.style.hiragino_kaku_gothic_pro_w3
                            )?.text
                        }
                    }
                }
                // Set for both layouts after the branches. For example, minOffRate 30 shows
                // [30%OFF], and 0 hides the label but keeps its space.
                if (item.minOffRate == 0)
                    tvPercentOff.visibility = View.INVISIBLE
                else {
                    tvPercentOff.visibility = View.VISIBLE
                    tvPercentOff.text = "[" + item.minOffRate + "%OFF]"
                }
                // A null or blank image path shows the no_image drawable. Otherwise the image
                // address is built from itemCode and mainImagePath and loaded through CoilUtils
                // with a resize value of 150.
                if (!item.mainImagePath.isNullOrBlank())
                    CoilUtils.getBitmapResize(
                        itemView.context,
                        "https://www.fashion-store.example/img/item/" + item.itemCode + "/" + item.mainImagePath,
                        ivItemProductImage, 150
                    )
                else
                    ivItemProductImage.setImageDrawable(
                        itemView.context.getDrawable(R.drawable.no_image)
                    )
                // The listener is set again on every bind so that it captures the current item and
                // position. A null itemCode is sent as an empty string.
                root.setOnClickListener {
                    onItemListener.onItemClicked(
                        item.itemUrlRecommend,
                        item.itemCode ?: "",
                        position + 1
                    )
                }
            }
        }
    }
}
