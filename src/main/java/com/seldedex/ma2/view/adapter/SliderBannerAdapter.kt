/*
 * Feeds banners into an auto image slider as a looping strip of pages. Assigning listBanner
 * refreshes the slider, and getCount reports a thousand times the list size. onBindViewHolder
 * folds each of those large positions back onto a real banner with modulo. A tap logs the banner
 * id through GA, then hands the link to the listener given at construction.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import coil.Coil
import coil.request.ImageRequest

import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.banner.api.LinkType
import com.seldedex.ma2.databinding.ImageSliderLayoutItemBinding
import com.seldedex.ma2.ga.GA
import com.smarteist.autoimageslider.SliderViewAdapter

class SliderBannerAdapter(private var bannnerClickListener: BannnerClickListener) :
    SliderViewAdapter<SliderBannerAdapter.SliderAdapterVH>() {
    /**
     * Every assignment calls notifyDataSetChanged, so a new list shows as soon as it is set.
     */
    var listBanner: List<Banner> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Set from the parent in onCreateViewHolder; reading it before the first view holder is
     * created throws, as with any unset lateinit.
     */
    lateinit var context: Context

    interface BannnerClickListener {
        fun bannerClickListener(
            url: String,
            linkType: LinkType?,
            bannerId: String,
            sectionNumber: Int
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        context = parent.context
        val binding = ImageSliderLayoutItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SliderAdapterVH(binding)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        // Maps the inflated slider position onto the real list: with 3 banners, position 1234
        // gives 1234 % 3 = 1, the second banner, reported to the listener as section 2.
        val positionItem = position % listBanner.size
        viewHolder.bind(listBanner[positionItem])
        viewHolder.binding.ivAutoImageSlider.setOnClickListener {
            GA.logEventBanner(listBanner[positionItem].bannerId.toString())
            // Banners with no link type are still logged but never reach the listener; a missing
            // web link is sent as an empty string.
            listBanner[positionItem].linkType?.let {
                bannnerClickListener.bannerClickListener(
                    listBanner[positionItem].webLink?.linkUrl ?: "", it,
                    listBanner[positionItem].bannerId.toString(),
                    positionItem + 1
                )
            }
        }
    }

    // Repeat the banners so the slider can keep scrolling in a loop
    override fun getCount(): Int {
        return listBanner.size * 1000
    }

    inner class SliderAdapterVH(var binding: ImageSliderLayoutItemBinding) :
        SliderViewAdapter.ViewHolder(binding.root) {
        fun bind(banner: Banner) {
            val imageView = binding.ivAutoImageSlider
            val imagePath = banner.imagePath
            // The request loads imagePath straight into the slider's ImageView through Coil's
            // shared image loader.
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(imagePath)
                .target(imageView)
                .build()
            imageLoader.enqueue(request)
        }
    }
}
