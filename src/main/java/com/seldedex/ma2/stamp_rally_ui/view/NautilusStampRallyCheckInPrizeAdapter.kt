/*
 * Shows a fixed list of check-in prizes in a RecyclerView. The item count and the bound positions
 * come straight from the list passed in. Each view holder loads the prize image through the shared
 * Coil ImageLoader, sets the title text and reports the prize id to onItemClick when tapped.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.ImageLoader
import coil.request.ImageRequest

import com.seldedex.ma2.stamp_rally_ui.R
import com.seldedex.ma2.stamp_rally_ui.databinding.ViewStampRallyCheckInPrizeItemBinding

internal class NautilusStampRallyCheckInPrizeAdapter(
    private val checkInPrizeList: List<NautilusStampRallyCheckInPrize>,
    private val imageLoader: ImageLoader,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<NautilusStampRallyCheckInPrizeAdapter.StampCheckInPrizeViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampCheckInPrizeViewHolder {
        val inflater  = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val layout = ViewStampRallyCheckInPrizeItemBinding.inflate(inflater, parent, false)
        return StampCheckInPrizeViewHolder(layout)
    }

    override fun onBindViewHolder(holder: StampCheckInPrizeViewHolder, position: Int) {
        holder.bind(checkInPrizeList[position])
    }

    override fun getItemCount(): Int {
        return checkInPrizeList.size
    }

    inner class StampCheckInPrizeViewHolder(private val binding: ViewStampRallyCheckInPrizeItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        fun bind(checkInPrize: NautilusStampRallyCheckInPrize) {
            binding.imageViewPrize.apply {
                // The same drawable serves as placeholder and error image, so the no-image picture
                // shows while loading and when the load fails.
                imageLoader.enqueue(
                    ImageRequest.Builder(context)
                        .data(checkInPrize.imageUrl)
                        .placeholder(R.drawable.ma_stamprally_detail_stamp_prize_auto_exchanged_dialog_no_prize_image)
                        .error(R.drawable.ma_stamprally_detail_stamp_prize_auto_exchanged_dialog_no_prize_image)
                        .target(this)
                        .build()
                )
            }
            binding.textViewPrize.text = checkInPrize.prizeTitle
            // Each bind sets a new listener, replacing the one left from the recycled row's
            // previous prize. Rows with a null prizeId stay clickable but call nothing.
            binding.root.setOnClickListener {
                checkInPrize.prizeId?.let {
                    onItemClick(it)
                }
            }
        }
    }
}
