/*
 * Displays introduction pages as image rows, one per NautilusIntroductionListItem. Assigning list
 * redraws all rows, and each bind sets the row's image from the item's backgroundImage.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.databinding.ItemIntroductionBinding
import com.seldedex.ma2.introduction.entity.NautilusIntroductionListItem

class IntroductionAdapter() :  RecyclerView.Adapter<IntroductionAdapter.ViewHolder>(){
	var list: List<NautilusIntroductionListItem> = listOf()
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	class ViewHolder(
		var binding: ItemIntroductionBinding,
		val context: Context
	) : RecyclerView.ViewHolder(binding.root) {
		fun onBind(data: NautilusIntroductionListItem) {
			// Each bind replaces the image, so a reused row never shows the picture of the page it
			// held before.
			binding.imageView.setImageResource(data.backgroundImage)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding = ItemIntroductionBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
		return ViewHolder(binding, parent.context)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.onBind(data = list[position])
	}

	override fun getItemCount(): Int {
		return list.size
	}
}
