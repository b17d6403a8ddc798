/*
 * Lays out banners two to a page in a RecyclerView, so the item count is half the list size,
 * rounded up. onBindViewHolder turns a page index into list indexes and calls bind with one or two
 * banners. bind sizes each image from the context captured in onCreateViewHolder, loads it through
 * CoilUtils, and wires a click that logs to GA and reports a 1-based section number to the
 * listener. An odd list ends with a page whose second slot is hidden.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.databinding.ItemImageVoucherSlideBinding
import com.seldedex.ma2.ext.convertDpToPixel
import com.seldedex.ma2.ext.getHalfWidthDp
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.utils.CoilUtils

class SliderVoucherAdapter(var subBannerClickListener: SubBannerClickListener) :
    RecyclerView.Adapter<SliderVoucherAdapter.SliderAdapterVH>() {

    /**
     * Every assignment calls notifyDataSetChanged, so the pages are rebuilt from the new list.
     */
    var list: List<Banner> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Captured in onCreateViewHolder and read by bind to work out image heights; it must be set
     * before any bind runs.
     */
    lateinit var context: Context

    interface SubBannerClickListener {
        fun subBannerClickListener(url: String, bannerId: String, sectionNumber: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderAdapterVH {
        context = parent.context
        val binding = ItemImageVoucherSlideBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SliderAdapterVH(binding)
    }

    // Each page shows two banners; the last page may hold only one
    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        // Page p uses list indexes 2p and 2p+1. With 5 banners, size / 2 is 2, so pages 0 and 1
        // get pairs and page 2 gets banner 4 alone. With an even size every page is below size / 2
        // and gets a pair.
        if (position >= (list.size / 2)) {
            viewHolder.bind(list[position * 2], subBannerClickListener = subBannerClickListener,positionItem = position * 2)
        } else {
            viewHolder.bind(
                list[position * 2], list[position * 2 + 1],
                subBannerClickListener = subBannerClickListener,positionItem = position * 2
            )
        }
    }

    override fun getItemCount(): Int {
        // Ceiling of size / 2: 4 banners give 2 pages, 5 give 3, and an empty list gives 0.
        return if (list.size % 2 == 0) list.size / 2 else (list.size / 2) + 1
    }

    inner class SliderAdapterVH(var binding: ItemImageVoucherSlideBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * positionItem is the list index of the page's first banner. Its click reports
         * positionItem + 1 and the second banner's reports positionItem + 2, so page 1 reports
         * sections 3 and 4.
         */
        fun bind(
            banner: Banner?, banner2: Banner? = null,
            subBannerClickListener: SubBannerClickListener,
            positionItem: Int
        ) {
            banner?.let { banner ->
                binding.ivVoucher1.layoutParams = binding.ivVoucher1.layoutParams.apply {
                    // The height keeps a 640:300 ratio to the value from getHalfWidthDp. For
                    // example, 180 dp gives 180 * 300 / 640 = 84.375, truncated to 84 dp, then
                    // converted to pixels.
                    height = ((context.getHalfWidthDp() * 300 ) / 640).toInt().convertDpToPixel(context)
                }
                val imagePath = banner.imagePath
                // A null imagePath skips loading, but the click listener is still set.
                imagePath?.let { url ->
                    CoilUtils.loadSubBanner(binding.ivVoucher1.context, url, binding.ivVoucher1)
                }
                binding.ivVoucher1.setOnClickListener {
                    GA.logEventBanner(banner.bannerId.toString())
                    subBannerClickListener.subBannerClickListener(
                        banner.webLink?.linkUrl ?: "",
                        banner.bannerId.toString(),
                        (positionItem + 1).toString()
                    )
                }
            }

            // Holders are recycled, so both branches set the second slot's visibility. INVISIBLE,
            // not GONE, keeps its layout space, and a reused page never shows a stale second
            // banner.
            banner2?.let { banner ->
                binding.ivVoucher2.layoutParams = binding.ivVoucher2.layoutParams.apply {
                    height = ((context.getHalfWidthDp() * 300 ) / 640).toInt().convertDpToPixel(context)
                }
                val imagePath = banner.imagePath
                imagePath?.let { url ->
                    CoilUtils.loadSubBanner(binding.ivVoucher2.context, url, binding.ivVoucher2)
                }
                binding.ivVoucher2.visibility = View.VISIBLE
                binding.ivVoucher2.setOnClickListener {
                    GA.logEventBanner(banner.bannerId.toString())
                    subBannerClickListener.subBannerClickListener(
                        banner.webLink?.linkUrl ?: "",
                        banner.bannerId.toString(),
                        (positionItem + 2).toString()
                    )
                }
                binding.ivVoucher2.visibility = View.VISIBLE
            } ?: run {
                binding.ivVoucher2.visibility = View.INVISIBLE
            }
        }
    }
}
