/*
 * Binds each prize to a card with an image, a title and an exchange button. ListAdapter diffs
 * submitted lists with DIFF on a background thread, so only changed prizes are bound again.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.seldedex.ma2.stamp.StampPrizeExchangeType
import com.seldedex.ma2.stamp.StampPrizeInfo
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.R
import com.seldedex.ma2.stamp_rally_ui.databinding.ViewStampRallyPrizeItemBinding
import com.seldedex.ma2.util.imaging.ImagingUtil

/**
 * The detail screen's prizes. Only manually exchanged prizes have a button, enabled while an
 * exchange is left; a tap hands the prize to onPrizeClick.
 */
internal class NautilusStampRallyDetailPrizeAdapter(
    private val onPrizeClick: (StampPrizeInfo) -> Unit
) : ListAdapter<StampPrizeInfo, NautilusStampRallyDetailPrizeAdapter.PrizeViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder =
        PrizeViewHolder(ViewStampRallyPrizeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        val prize = getItem(position)
        with(holder.binding) {
            // The image is the first one under PrizeImageSortComparator. A null or empty list
            // loads a null URL, which shows the no-image drawable.
            imageViewPrize.load(prize.imageInfoList?.minWithOrNull(PrizeImageSortComparator())?.imageUrl,
                ImagingUtil.getImageLoader(root.context)) {
                // The loading and failure drawables are the same, so a missing image looks the
                // same as one that is still loading.
                placeholder(R.drawable.ma_stamprally_detail_no_prize_image)
                error(R.drawable.ma_stamprally_detail_no_prize_image)
            }
            textViewTitle.text = prize.prizeTitle
            buttonExchange.visibility =
                if (prize.prizeExchangeType == StampPrizeExchangeType.MANUAL) View.VISIBLE else View.GONE
            // The text, enabled state and listener are set on every bind, because a recycled
            // holder still carries the last prize's values.
            buttonExchange.text = NautilusStampRallyUI.config.detailExchangePrizeButtonText
            buttonExchange.isEnabled = prize.canExchange
            // The listener captures this bind's prize. A disabled button gets no clicks, so prizes
            // with no exchange left never reach onPrizeClick.
            buttonExchange.setOnClickListener { onPrizeClick(prize) }
        }
    }

    class PrizeViewHolder(val binding: ViewStampRallyPrizeItemBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<StampPrizeInfo>() {
            // A prize is identified by its id and type together, so equal ids of different types
            // are separate items.
            override fun areItemsTheSame(oldItem: StampPrizeInfo, newItem: StampPrizeInfo) =
                oldItem.prizeId == newItem.prizeId && oldItem.prizeType == newItem.prizeType

            // Any difference under equals makes the item bind again.
            override fun areContentsTheSame(oldItem: StampPrizeInfo, newItem: StampPrizeInfo) = oldItem == newItem
        }
    }
}
