/*
 * Shows at most thirty coupons in a RecyclerView, one data-bound item layout per coupon, and
 * reports taps to the VoucherClickListenr passed in. Assigning listCoupon redraws every row.
 * onBindViewHolder gives each coupon to the holder's binding, and the layout can call the two
 * binding adapters in the companion object to load the coupon's first image with Coil and fill in
 * its expiry text.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.databinding.ItemMyVoucherBinding

import java.text.SimpleDateFormat

import kotlin.jvm.JvmStatic

/**
 * Adapter use for manage voucher list
 *
 */
class MyVoucherAdapter(var voucherClickListenr: VoucherClickListenr) : RecyclerView.Adapter<MyVoucherAdapter.ViewHolder>() {
    /**
     * Holds the context of the last parent seen in onCreateViewHolder, and stays null until the
     * first holder is created.
     */
    var mContext: Context? = null
    var listCoupon: List<Coupon> = emptyList()
        set(value) {
            // A new list replaces the old one whole and all rows are redrawn, since no per-item
            // change is reported.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        mContext = parent.context
        val binding: ItemMyVoucherBinding = ItemMyVoucherBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(listCoupon[position])
        // The listener keeps the position from bind time and passes it one-based, so the first row
        // reports "1".
        holder.binding.llItemVoucher.setOnClickListener {
            voucherClickListenr.clickVoucherListener(listCoupon[position], (position+1).toString())
        }
    }

    class ViewHolder(var binding: ItemMyVoucherBinding) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(coupon: Coupon) {
            binding.coupon = coupon
        }

        companion object{
            @BindingAdapter("android:profileImage")
            @JvmStatic
            fun loadImage(view: ImageView, coupon: Coupon) {
                // The first image is used only when the list is non-null and has at least one
                // entry. In the other case a request is still enqueued for the same view.
                if(coupon.couponImages.isNullOrEmpty()){
                    Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context)
                        .data("")
                        .target(view)
                        .build())
                }else{
                    val urlImage = coupon.couponImages?.get(0)?.imageUrl
                    val request = ImageRequest.Builder(view.context)
                        .data(urlImage)
                        .target(view)
                        .build()
                    Coil.imageLoader(view.context).enqueue(request)
                }
            }

            @BindingAdapter("android:tileCoupon")
            @JvmStatic
            fun setTitleCoupon(view: TextView, coupon: Coupon) {
                // The expiry text is written only when the coupon has images and a non-empty end
                // date. In any other case the view's text is cleared.
                view.text = ""
                if(coupon.couponImages.isNullOrEmpty()){
                }else{
                    val date = coupon.useEndDateTime?.dateTimeString
                    // The date is read with a year-month-day pattern and written back with the
                    // same fields in Japanese year, month and day form after the label. A string
                    // that does not start with that pattern makes parse throw.
                    if(date != null && date.isNotEmpty()){
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                        val dateFormatNew = SimpleDateFormat("yyyy年MM月dd日")
                        val date = dateFormat.parse(date)
                        view.text = "有効期日：" + dateFormatNew.format(date!!)
                    }
                }
            }
        }
    }
    override fun getItemCount(): Int {
        // Rows are capped at thirty, so a list of 45 coupons shows 30 rows and a list of 12 shows
        // all 12.
        return if (listCoupon.size > 30) {
            30
        } else {
            listCoupon.size
        }
    }
    interface VoucherClickListenr{
        fun clickVoucherListener(coupon: Coupon, sectionNumber: String)
    }
}
