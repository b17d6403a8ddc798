/*
 * Lists check-in prizes in a RecyclerView, one row per entry of the given list, in list order.
 * Each bound row sets its title text and starts an image load through the supplied Coil
 * ImageLoader on a main-thread scope shared by the whole adapter. If there is no image, the row
 * shows a built-in no-prize drawable instead. Tapping a row passes that prize's id to onItemClick.
 */
package com.seldedex.ma2.stamp_ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.stamp_ui.R
import com.seldedex.ma2.stamp_ui.databinding.ViewStampCheckInPrizeItemBinding
import com.seldedex.ma2.view.NautilusView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class NautilusStampCheckInPrizeAdapter(
    private val checkInPrizeList: List<NautilusCheckInPrizeForView>,
    private val imageLoader: ImageLoader,
    private val onItemClick: (Int) -> Unit
) :
    RecyclerView.Adapter<NautilusStampCheckInPrizeAdapter.StampCheckInPrizeViewHolder>() {

    /**
     * All view holders launch their image loads here; the main dispatcher lets the finished result
     * be set on the ImageView directly.
     */
    private val loadImageScope = CoroutineScope(Dispatchers.Main)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StampCheckInPrizeViewHolder {
        val binding = ViewStampCheckInPrizeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StampCheckInPrizeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StampCheckInPrizeViewHolder, position: Int) {
        val prize = checkInPrizeList[position]
        holder.bind(prize)
    }

    override fun getItemCount(): Int {
        return checkInPrizeList.size
    }

    inner class StampCheckInPrizeViewHolder(
        val binding: ViewStampCheckInPrizeItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private var imageLoadJob: Job? = null

        fun bind(checkInPrize: NautilusCheckInPrizeForView) {
            // A recycled holder may still have a load running for its previous item, so it is
            // cancelled here; otherwise a slow earlier request could later overwrite the image of
            // the prize now shown.
            imageLoadJob?.cancel()
            checkInPrize.imageUrlString?.let { imageUrlString ->
                val context = binding.root.context
                val request = ImageRequest.Builder(context)
                    .data(imageUrlString)
                    .build()

                // The job is kept so the next bind of this holder can cancel it.
                imageLoadJob = loadImageScope.launch {
                    val result = imageLoader.execute(request)
                    result.drawable?.let { drawable ->
                        binding.imageViewPrize.setImageDrawable(drawable)
                    } ?: run {
                        // No drawable came back from the request, so the no-prize image is shown.
                        binding.imageViewPrize.setImageResource(
                            R.drawable.ma_stampcard_detail_stamp_prize_auto_exchanged_dialog_no_prize_image
                        )
                    }
                }
            } ?: run {
                // With no URL, the no-prize image is set at once and no request is made.
                binding.imageViewPrize.setImageResource(
                    R.drawable.ma_stampcard_detail_stamp_prize_auto_exchanged_dialog_no_prize_image
                )
            }

            binding.textViewPrize.apply {
                text = checkInPrize.prizeTitle
                setTextColor(NautilusView.color.onFoundation)
            }

            binding.root.setOnClickListener {
                // Taps on a prize whose id is null do nothing.
                checkInPrize.prizeId?.let { prizeId ->
                    onItemClick(prizeId)
                }
            }
        }
    }
}
