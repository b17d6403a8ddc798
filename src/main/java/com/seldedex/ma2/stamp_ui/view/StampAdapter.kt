/*
 * Shows a stamp card as a RecyclerView with one cell per stamp, counted by the card's
 * numberOfStamps. Each cell hosts a Compose view that draws Stamp for the shared card and that
 * cell's position.
 */
package com.seldedex.ma2.stamp_ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp_ui.databinding.ViewStampItemBinding

internal class StampAdapter(
    internal val stampCard: StampCard,
    private val imageLoader: ImageLoader,
) : RecyclerView.Adapter<StampAdapter.StampViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampViewHolder {
        val binding = ViewStampItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StampViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StampViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = stampCard.numberOfStamps

    inner class StampViewHolder(
        private val binding: ViewStampItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(stampPosition: Int) {
            binding.composeStamp.apply {
                // The composition is disposed only when the owning lifecycle is destroyed, not
                // when a cell is detached, so recycled cells keep it and each bind just swaps the
                // content through setContent.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    Stamp(
                        card = stampCard,
                        stampPosition = stampPosition,
                    )
                }
            }
        }
    }
}
