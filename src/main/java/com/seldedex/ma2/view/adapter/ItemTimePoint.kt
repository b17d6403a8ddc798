/*
 * Lists point balances with an end date, one KIKANINF per row, reusing the ItemPointDateBinding
 * layout. Assigning mList does not refresh the view, so callers must refresh the adapter after
 * assigning it.
 */
package com.seldedex.ma2.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.example.KIKANINF
import com.seldedex.ma2.databinding.ItemPointDateBinding
import com.seldedex.ma2.ext.toYYMMDDTimeFomat
import com.seldedex.ma2.ext.datetoLong
import com.seldedex.ma2.ext.toCommasNumber
import com.seldedex.ma2.ext.toString
import java.util.Date

class ItemTimePoint(): RecyclerView.Adapter<ItemTimePoint.ViewHolder>() {
	var mList = listOf<KIKANINF>()

	class ViewHolder(var binding: ItemPointDateBinding) : RecyclerView.ViewHolder(binding.root) {
		fun onBind(data: KIKANINF) {
			try {
				// A null or blank KIKANPTSYURYOBI shows today's date; otherwise the string goes
				// through datetoLong and is formatted as yyyy/MM/dd before the validity suffix.
				// Any exception is swallowed, so a recycled row keeps its old texts, and the
				// balance line is skipped when the date step throws.
				binding.tvDateEndPointTotal.text =
					(if (data.KIKANPTSYURYOBI.isNullOrBlank()) Date()
						.toString("yyyy/MM/dd") else data.KIKANPTSYURYOBI.toString().datetoLong()
						.toYYMMDDTimeFomat("yyyy/MM/dd")) + " まで有効"
				binding.tvTotalPointExp.text = data.KIKANZNDKKOBETU?.toCommasNumber()
			} catch (_: Exception) {
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding =
			ItemPointDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ViewHolder(binding)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.onBind(mList[position])
	}

	override fun getItemCount(): Int {
		return mList.size
	}
}
