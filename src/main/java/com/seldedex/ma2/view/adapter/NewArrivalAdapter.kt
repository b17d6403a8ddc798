/*
 * Lists arrival items in a RecyclerView. Each row shows either a plain price or a sale block with
 * a struck-through original price and a percent-off label, chosen by whether the item's discount
 * equals "0". When isRanking is set, each row also shows its one-based rank on a colored badge,
 * and the top three ranks get their own colors. Setting isRanking, listArrivalsObject or type
 * redraws every row. A tap on a row sends the item's URL, the ranking flag, the rank and the item
 * code to the ArrivalListener.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexboxLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ItemNewArrivalBinding
import com.seldedex.ma2.ext.setApplySalesPriceType
import com.seldedex.ma2.ext.toCommasNumber
import com.seldedex.ma2.utils.StringUtils
import com.seldedex.ma2.utils.model.ArrivalsObject

import kotlin.jvm.JvmStatic

class NewArrivalAdapter constructor(var arrivalListener: ArrivalListener, private val ranking: Boolean = true) : RecyclerView.Adapter<NewArrivalAdapter.ViewHolder>() {
    var mContext: Context? = null
    /**
     * Becomes true in onCreateViewHolder once any item's discount differs from "0", and nothing
     * shown here sets it back to false.
     */
    var isHaveSale : Boolean = false
    var isRanking = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listArrivalsObject: List<ArrivalsObject> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var type: Int = 1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        mContext = parent.context
        val binding = ItemNewArrivalBinding.inflate(inflater, parent, false)
        // This scan runs over the current list each time a holder is created, not when the list is
        // assigned.
        for(i in listArrivalsObject){
            if(!TextUtils.equals(i.discount, "0")){
                isHaveSale = true
            }
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // mContext is non-null here because RecyclerView creates a holder, which stores the
        // parent's context, before it binds one.
        holder.onBind(mContext!!, listArrivalsObject[position])
        val tvRanking = holder.binding.tvRankingText
        tvRanking.visibility =  if(isRanking) View.VISIBLE else  View.GONE
            // Rank is the position plus one, so position 0 shows "1" with the first-place color,
            // and positions 3 and above share one color.
            tvRanking.text = (position + 1).toString()

            when (position) {
                0 -> {
                    tvRanking.setBackgroundColor(mContext!!.getColor(R.color.color_first_ranking))
                }
                1->{
                    tvRanking.setBackgroundColor(mContext!!.getColor(R.color.color_second_ranking))
                }
                2-> {
                    tvRanking.setBackgroundColor(mContext!!.getColor(R.color.color_third_ranking))
                }
                else -> {
                    tvRanking.setBackgroundColor(mContext!!.getColor(R.color.color_other_ranking))
                }
            }
        holder.binding.llItemArrival.setOnClickListener {
            arrivalListener.arrivalListener(listArrivalsObject[position].itemUrl, isRanking, (position +1).toString(), listArrivalsObject[position].itemCode)
        }
    }

    class ViewHolder constructor(var binding: ItemNewArrivalBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(context: Context, arrivalsObject: ArrivalsObject) {
            val layoutParams = itemView.layoutParams

            // This applies only under a FlexboxLayoutManager. A flex shrink of zero keeps the item
            // from shrinking below its measured size, and FLEX_START aligns it to the start of the
            // cross axis instead of stretching it.
            if (layoutParams is FlexboxLayoutManager.LayoutParams) {
                layoutParams.flexShrink = 0.0f
                layoutParams.alignSelf = AlignSelf.FLEX_START
            }
            // Holders are reused, so each branch sets the visibility of the old-price,
            // start-price, card and percent-off views, and a recycled row keeps none of them from
            // its previous item.
            if(TextUtils.equals(arrivalsObject.discount, "0")){
                showOnlyPrice(context, arrivalsObject)
            }else{
                showSaleText(context, arrivalsObject)
            }
            binding.itemArrival = arrivalsObject
        }

        fun showSaleText(context: Context, arrivalsObject: ArrivalsObject) {
            binding.tvOldPrice.visibility = View.VISIBLE
            binding.tvStartPrice.visibility = View.VISIBLE
            binding.materialCardView4.visibility = View.VISIBLE
            binding.tvOldPrice.text = arrivalsObject.price.toCommasNumber() + "円（税込）の品"
            // The strike-through flag is ORed into the existing paint flags, so the other flags on
            // the text are kept.
            binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvStartPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.imageView9.setApplySalesPriceType(arrivalsObject.applySalesPriceType)
            // The full label and its tax suffix are passed with two text styles. If setFontText
            // returns null, the view gets null text, which TextView shows as empty.
            binding.tvSalePrice.text = StringUtils.setFontText(
                context,
                arrivalsObject.salePrice.toCommasNumber() +"円（税込）",
                "円（税込）",
                R.style.hiragino_kaku_gothic_pro_w6,
                R.style.hiragino_kaku_gothic_pro_w3
            )?.text
            binding.tvPercentOff.visibility = View.VISIBLE
            // The discount is passed as the format argument of the percent_off string resource.
            binding.tvPercentOff.text =
                context.getString(R.string.percent_off, arrivalsObject.discount.toString())
        }

        fun showOnlyPrice(context: Context, arrivalsObject: ArrivalsObject){
            binding.tvOldPrice.visibility = View.GONE
            binding.tvStartPrice.visibility = View.GONE
            binding.materialCardView4.visibility = View.GONE
            binding.tvPercentOff.visibility = View.GONE
            binding.imageView9.visibility = View.GONE
            binding.tvSalePrice.text = StringUtils.setFontText(
                context,
                arrivalsObject.salePrice.toCommasNumber() +"円（税込）",
                "円（税込）",
                R.style.hiragino_kaku_gothic_pro_w6_black,
                R.style.hiragino_kaku_gothic_pro_w3_black
            )?.text
        }

        companion object {
            @BindingAdapter("android:imageItem")
            @JvmStatic
            fun loadImage(view: ImageView, urlImage: String?) {
                // The same no_image drawable is shown while the request loads and when it fails.
                // enqueue returns at once, and Coil sets the image on the view later.
                val request = ImageRequest.Builder(view.context)
                    .data(urlImage)
                    .target(view)
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .build()
                Coil.imageLoader(view.context).enqueue(request)
            }
        }
    }

    override fun getItemCount(): Int {
        // Every item is shown here, with no cap like the one the voucher list applies.
        return listArrivalsObject.size
    }

    interface ArrivalListener {
        /**
         * url and productId come from the item's itemUrl and itemCode, and sectionNumber is the
         * one-based row position as text.
         */
        fun arrivalListener(url : String, isRanking: Boolean, sectionNumber: String, productId: String)
    }
}
