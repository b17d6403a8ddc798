/*
 * Backs a RecyclerView of product search results. The adapter holds the product list and inflates
 * one item binding per holder. On each bind it passes the product to ViewHolder.onBind, which
 * sizes the card for two columns and fills in the title, prices, up to three badge icons, a season
 * or sold-out marker, a set-discount image, a rating and the main photo. Holders are recycled, so
 * onBind resets visibility and paint flags before setting them. Card clicks and swipes go to the
 * OnItemViewClickListener, and both list setters finish with a full refresh.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.model.SearchResultsProduct
import com.seldedex.ma2.databinding.ItemProductFindItemBinding
import com.seldedex.ma2.ext.getWidthScreen
import com.seldedex.ma2.ext.setApplySalesPriceType
import com.seldedex.ma2.ext.toCommasNumber
import com.seldedex.ma2.ext.toPx
import com.seldedex.ma2.utils.CoilUtils
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.StringUtils
import com.seldedex.ma2.view.interfaceApp.OnItemViewClickListener

import kotlin.math.pow
import kotlin.math.sqrt

class FindProductAdapter(var onItemViewClickListener: OnItemViewClickListener) :
    RecyclerView.Adapter<FindProductAdapter.ViewHolder>() {

    /**
     * Starts as an ArrayList, so addListFindProduct can append to it in place until setList swaps
     * in another list object.
     */
    private var list: List<SearchResultsProduct> = arrayListOf()
    /**
     * Set in onCreateViewHolder, which RecyclerView runs before any bind of a new holder, so
     * onBindViewHolder can read it without hitting an uninitialised lateinit.
     */
    lateinit var mContext: Context

    fun addListFindProduct(listAdd: List<SearchResultsProduct>) {
        // Casts and mutates the current list object instead of copying it, so a reference taken
        // earlier from getList sees the appended items; the list must be mutable for the cast to
        // succeed.
        val newList = this.list as MutableList
        newList.addAll(listAdd)
        notifyDataSetChanged()
    }

    fun setList(value: List<SearchResultsProduct>) {
        // Keeps the caller's list by reference, so a later addListFindProduct appends to that same
        // object.
        this.list = value
        notifyDataSetChanged()
    }

    fun getList(): List<SearchResultsProduct> {
        return this.list
    }

    class ViewHolder(var binding: ItemProductFindItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the shared defaults first (strike-through old price, visible new price), and the
         * minOffRate branch then overrides them, so a recycled holder never keeps the previous
         * product's state.
         */
        fun onBind(context: Context, searchResult: SearchResultsProduct) {
            binding.llItemFindProduct.updateLayoutParams {
                // Splits the screen into two columns after removing two 16-unit margins and a
                // 15-unit gap; if the screen is 1080 and toPx gives 48 and 45, the width is (1080
                // - 96 - 45) / 2 = 469 with integer division.
                width = (getWidthScreen() - 16.toPx * 2 - 15.toPx ) / 2
            }

            binding.tvTitleFindProduct.text = searchResult.itemName
            binding.tvItemFindPrductOldPrice.text =
                "${searchResult.minRegularPrice.toString().toCommasNumber()}円（税込）の品"
            binding.tvItemFindPrductOldPrice.paintFlags =
                binding.tvItemFindPrductOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvStartPrice.paintFlags =
                binding.tvItemFindPrductOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvItemFindPrductNewPrice.visibility = View.VISIBLE

            // Only an exact 0 takes this branch; a null minOffRate makes the safe call yield null,
            // which is not 0, so it falls into the sale branch.
            if (searchResult.minOffRate?.compareTo(0) == 0) {
                //Minoffrate = 0
                binding.tvItemFindPrductOldPrice.paintFlags =
                    binding.tvItemFindPrductOldPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.tvStartPrice.paintFlags =
                    binding.tvItemFindPrductOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // With no discount, the sale price, its card and the sale-type image are hidden,
                // and the old-price view shows the plain regular price instead.
                binding.tvItemFindPrductNewPrice.visibility = View.GONE
                binding.materialCardView4.visibility = View.GONE


                binding.imageView9.visibility = View.GONE



                // The full string and the suffix to style are passed separately, and the two style
                // resources are applied to the parts; the result may be null, hence the safe call
                // below.
                val spana = StringUtils.setFontText(
                    context,
                    "${searchResult.minRegularPrice.toString().toCommasNumber()}円（税込）",
                    "円（税込）",
                    R.style.hiragino_kaku_gothic_pro_w6_black,
                    R.style.hiragino_kaku_gothic_pro_w3_black,
                )
                binding.tvItemFindPrductOldPrice.setText(spana?.text)
            } else {
                //minOfRate != 0
                binding.tvItemFindPrductOldPrice.text =
                    "${searchResult.minRegularPrice.toString().toCommasNumber()}円（税込）の品"
                binding.tvItemFindPrductOldPrice.paintFlags =
                    binding.tvItemFindPrductOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvStartPrice.paintFlags =
                    binding.tvItemFindPrductOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvItemFindPrductNewPrice.visibility = View.VISIBLE
                // In the sale branch, the old price keeps its strike-through and the sale line and
                // card become visible.
                binding.materialCardView4.visibility = View.VISIBLE
                if (searchResult.applySalesPriceType != null) {
                    binding.imageView9.setApplySalesPriceType(searchResult.applySalesPriceType!!)
                }

                // Equal bounds give one price plus the rate, e.g. "[30%OFF]"; otherwise both
                // bounds are joined with "～" and placed in a two-argument string resource with the
                // rate tag.
                if (searchResult.minSalePrice == searchResult.maxSalePrice) {
                    val spana = StringUtils.setFontText(
                        context,
                        "${
                            context.getString(
                                R.string.sale_price,
                                searchResult.minSalePrice.toString().toCommasNumber()
                            )
                        }[${searchResult.minOffRate}%OFF]",
                        "円（税込）",
                        R.style.hiragino_kaku_gothic_pro_w6,
                        R.style.hiragino_kaku_gothic_pro_w3,
                    )
                    binding.tvItemFindPrductNewPrice.setText(spana?.text)
                } else {
                    val contentA = context.getString(
                        R.string.sale_price_2,
                        "${searchResult.minSalePrice.toString().toCommasNumber()}～${searchResult.maxSalePrice.toString().toCommasNumber()}",
                        "[${searchResult.minOffRate}%OFF]",
                    )
                    val spana = StringUtils.setFontText(
                        context,
                        contentA,
                        "円（税込）",
                        R.style.hiragino_kaku_gothic_pro_w6,
                        R.style.hiragino_kaku_gothic_pro_w3,
                    )
                    binding.tvItemFindPrductNewPrice.setText(spana?.text)
                }
            }

            // Clears icons left over from the product this holder showed before, since views are
            // appended below.
            binding.linearLayout5.removeAllViews()
            // One LayoutParams object (40 wide, full height, 4 right margin) is reused for every
            // icon added in this bind.
            val param = LinearLayout.LayoutParams(40.toPx, ViewGroup.LayoutParams.MATCH_PARENT)
            param.setMargins(0, 0, 4.toPx, 0)
            // Only the first three recognised icons are shown
            var count = 0
            // Walks the icon codes in list order, and each recognised code both bumps count and
            // adds its drawable while count is still 3 or less; codes with no case here are
            // skipped and do not use up a slot.
            searchResult.grantTargetIconNumber?.forEach {
                when (it) {
                    17 -> {
                        ++count
                        if (count <= 3) {
                            val imageView = ImageView(context)
                            imageView.setImageResource(R.drawable.ico_limited_time)
                            imageView.layoutParams = param
                            binding.linearLayout5.addView(imageView)
                        }
                    }
                    1 -> {
                        ++count
                        if (count <= 3) {
                            val imageView = ImageView(context)
                            imageView.setImageResource(R.drawable.ico_new)
                            imageView.layoutParams = param
                            binding.linearLayout5.addView(imageView)
                        }
                    }
                    4 -> {
                        ++count
                        if (count <= 3) {
                            val imageView = ImageView(context)
                            imageView.setImageResource(R.drawable.ico_sale)
                            imageView.layoutParams = param
                            binding.linearLayout5.addView(imageView)
                        }
                    }
                    5 -> {
                        ++count
                        if (count <= 3) {
                            val imageView = ImageView(context)
                            imageView.setImageResource(R.drawable.ico_outlet)
                            imageView.layoutParams = param
                            binding.linearLayout5.addView(imageView)
                        }
                    }
                    7 -> {
                        ++count
                        if (count <= 3) {
                            val imageView = ImageView(context)
                            imageView.setImageResource(R.drawable.ico_webfirst)
                            imageView.layoutParams = param
                            binding.linearLayout5.addView(imageView)
                        }
                    }
                    8 -> {
                        ++count
                        if (count <= 3) {
                            val imageView = ImageView(context)
                            imageView.setImageResource(R.drawable.ico_webonly)
                            imageView.layoutParams = param
                            binding.linearLayout5.addView(imageView)
                        }
                    }
                    9 -> {
                        ++count
                        if (count <= 3) {
                            val imageView = ImageView(context)
                            imageView.setImageResource(R.drawable.ico_shoponly)
                            imageView.layoutParams = param
                            binding.linearLayout5.addView(imageView)
                        }
                    }
                    2 -> {
                        ++count
                        if (count <= 3) {
                            val imageView = ImageView(context)
                            imageView.setImageResource(R.drawable.ico_comingsoon)
                            imageView.layoutParams = param
                            binding.linearLayout5.addView(imageView)
                        }
                    }
                    20 -> {
                        ++count
                        if (count <= 3) {
                            val imageView = ImageView(context)
                            imageView.setImageResource(R.drawable.ico_nonreturnable)
                            imageView.layoutParams = param
                            binding.linearLayout5.addView(imageView)
                        }
                    }
                }

            }
            // A null or empty code list hides both the season badge and the sold-out marker;
            // otherwise showOneSeason decides them from the same list.
            binding.run {
                if(!searchResult.grantTargetIconNumber.isNullOrEmpty()) {
                    showOneSeason(searchResult.grantTargetIconNumber!!, context)
                }else{
                    imgSeason.visibility = View.GONE
                    ivItemProductSoldout.visibility = View.GONE
                }
            }

            // Both null and 0 hide the image; any other id makes Coil load the image from the URL
            // Constrans builds straight into the view.
            if (searchResult.setDiscountId != null && searchResult.setDiscountId != 0 )  {
                binding.imgSetDiscountName.visibility = View.VISIBLE
                val imgSetDiscountName = binding.imgSetDiscountName
                Coil.imageLoader(imgSetDiscountName.context).enqueue(
                    ImageRequest.Builder(imgSetDiscountName.context)
                        .data(Constrans.createUrlSetDiscountId(searchResult.setDiscountId!!))
                        .target(imgSetDiscountName)
                        .build()
                )
            } else {
                binding.imgSetDiscountName.visibility = View.GONE
            }

            // TextUtils.isEmpty treats null and "" alike, so products without this attribute show
            // "(0)" and an empty rating bar.
            if(TextUtils.isEmpty(searchResult.itemAttributeValue1)){
                binding.tvTotalComment.text = "(0)"
                binding.acrbItemProductRateBar.rating = 0.0f
            }else{
                // The rating and the count are each parsed from the second "/" segment by the
                // helpers below, which return 0 and null when no "/" is present.
                binding.acrbItemProductRateBar
                    .rating = if(getRatingByItemAttributeValue1(searchResult.itemAttributeValue1.toString()) == 0.0f) { 0.0f } else { getRatingByItemAttributeValue1(searchResult.itemAttributeValue1.toString())!! }
                binding.tvTotalComment.text = if(getTotalCommentByItemAttributeValue1(searchResult.itemAttributeValue1.toString()).isNullOrBlank()) "(0)" else "(${getTotalCommentByItemAttributeValue1(searchResult.itemAttributeValue1.toString())})"
            }

            // A null or blank path shows the bundled no_image drawable instead of starting a load.
            if (!searchResult.mainImagePath.isNullOrBlank()) {
                CoilUtils.getBitmapResize(
                    context,
                    "https://www.fashion-store.example/img/item/${searchResult.itemCode}/${searchResult.mainImagePath}",
                    binding.ivItemProductImage,
                    164
                )
            } else {
                binding.ivItemProductImage.setImageDrawable(context.getDrawable(R.drawable.no_image))
            }
        }

        /**
         * Sorts the caller's list in place, which also reorders the product's own icon list used
         * by the badge loop on later binds.
         */
        private fun showOneSeason(grantTargetIconNumber: ArrayList<Int>, context: Context) {
            grantTargetIconNumber.sort()
            // Both markers start hidden, so only codes found in this list can show them.
            binding.imgSeason.visibility = View.GONE
            binding.ivItemProductSoldout.visibility = View.GONE
            // Sorted order means 12 (sold-out, which does not stop the loop) is always met before
            // the season codes 13 to 16, and the lowest season code wins; e.g. [16, 12, 14] sorts
            // to [12, 14, 16], which shows sold-out plus the 14 drawable and stops before 16.
            loop@ for (i in 0 until grantTargetIconNumber.size) {
                when (grantTargetIconNumber[i]) {
                    12 -> binding.ivItemProductSoldout.visibility = View.VISIBLE
                    14 -> {
                        binding.imgSeason.visibility = View.VISIBLE
                        binding.imgSeason.setImageDrawable(
                            context.getDrawable(
                                R.drawable.ico_aw
                            )
                        )
                        break@loop
                    }
                    13 -> {
                        binding.imgSeason.visibility = View.VISIBLE
                        binding.imgSeason.setImageDrawable(
                            context.getDrawable(
                                R.drawable.ico_ss
                            )
                        )
                        break@loop
                    }
                    15 -> {
                        binding.imgSeason.visibility = View.VISIBLE
                        binding.imgSeason.setImageDrawable(
                            context.getDrawable(
                                R.drawable.ico_all
                            )
                        )
                        break@loop
                    }
                    16 -> {
                        binding.imgSeason.visibility = View.VISIBLE
                        binding.imgSeason.setImageDrawable(
                            context.getDrawable(
                                R.drawable.ico_summer
                            )
                        )
                        break@loop
                    }
                }
            }
        }

        // The part after "/" holds "comment count,rating"
        private fun getRatingByItemAttributeValue1(itemAttributeValue1: String): Float? {
            // Only the segment at index 1 is read, e.g. "a/12,4.5" yields 4.5; anything after a
            // second "/" is ignored.
            return if (TextUtils.isEmpty(itemAttributeValue1)) {
                0.0f
            } else if (itemAttributeValue1.contains("/")) {
                val arr = itemAttributeValue1.split("/")
                arr[1].split(",")[1].toFloat()
            } else {
                0.0f
            }
        }

        private fun getTotalCommentByItemAttributeValue1(itemAttributeValue1: String): String? {
            return if (TextUtils.isEmpty(itemAttributeValue1)) {
                null
            } else if (itemAttributeValue1.contains("/")) {
                val arr = itemAttributeValue1.split("/")
                // For the same input "a/12,4.5" this returns "12", shown as "(12)" by onBind.
                arr[1].split(",")[0]
            } else {
                null
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FindProductAdapter.ViewHolder {
        val binding: ItemProductFindItemBinding =
            ItemProductFindItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Stores the context of the most recent parent for onBindViewHolder to pass to onBind.
        mContext = parent.context
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FindProductAdapter.ViewHolder, position: Int) {
        holder.onBind(mContext, list[position])
        // The listener reads list[position] when the click happens, not when it is attached, and
        // hands the item's URL to the callback.
        holder.binding.llItemFindProduct.setOnClickListener {
            onItemViewClickListener.onItemViewClickListener(list[position].itemUrl)
        }

        // A release more than 100px away from the press counts as a swipe
        var startX = 0f
        // These locals are created anew on each bind and captured by this holder's touch lambda,
        // so the press point is kept between DOWN and UP.
        var startY = 0f
        holder.binding.llItemFindProduct.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX  = event.x
                    startY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    val x = event.x
                    val y = event.y
                    // Straight-line distance in pixels between press and release; e.g. press (0,0)
                    // and release (80,70) gives sqrt(6400 + 4900) ≈ 106.3, which is over 100 and
                    // fires onItemSwipeRight.
                    val touchDistanceMove = sqrt(
                        ((x - startX).toDouble().pow(2.0) + (y - startY).toDouble().pow(2.0))
                    ).toFloat()
                    if(touchDistanceMove > 100f) {
                        onItemViewClickListener.onItemSwipeRight()
                    }
                }
            }
            // Returning false does not consume the event, so the view's own handling, and with it
            // the click listener, still runs.
            return@setOnTouchListener false
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
