/*
 * Builds the rows for a prefecture picker list and reports taps through a single listener. At
 * construction it uses either the configured selectable codes or every prefecture except OTHER,
 * sorted by code. Each row is marked checked if its code is in the given selection. A "no
 * selection" row goes first and is checked only when the selection is empty. The rows are fixed
 * once init runs, so a new selection state needs a new adapter.
 */
package com.seldedex.ma2.shop.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.databinding.ViewShopSearchPrefectureBinding
import com.seldedex.ma2.util.geo.NautilusPrefectureCode

class NautilusPrefectureAdapter (private val selectedPrefectureCodeList: List<Int>) : RecyclerView.Adapter<NautilusPrefectureAdapter.PrefectureViewHolder>() {
    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    private var _listener: OnPrefectureCodeClickListener? = null
    private val prefectureList: List<PrefectureForView>

    init {
        val list =
            if (NautilusShop.prefectureSelectionUseSelectablePrefectureList) {
                // Configured values that fromTypeValue cannot resolve are dropped, and the
                // configured order is kept rather than sorted.
                NautilusShop.prefectureSelectionSelectablePrefectureList.mapNotNull { NautilusPrefectureCode.fromTypeValue(it) }
            } else {
                NautilusPrefectureCode.values().filter { it != NautilusPrefectureCode.OTHER }.sortedBy { it.prefectureCode }
            }.map {
                PrefectureForView(
                    it.prefectureCode,
                    it.prefectureCodeString,
                    it.prefectureName,
                    selectedPrefectureCodeList.contains(it.prefectureCode)
                )
            }

        // The first item stands for "no prefecture selected"
        prefectureList = mutableListOf(PrefectureForView(prefectureName = NautilusShop.prefectureSelectionNoSelectionItemText, selected = selectedPrefectureCodeList.isEmpty())).apply { addAll(list) }
    }

    fun setOnPrefectureCodeClickListener (listener: OnPrefectureCodeClickListener?) {
        _listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrefectureViewHolder {
        val binding = ViewShopSearchPrefectureBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return PrefectureViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return prefectureList.size
    }

    /**
     * Position 0 is the no-selection row, so position n shows the n-th prefecture from the built
     * list.
     */
    override fun onBindViewHolder(holder: PrefectureViewHolder, position: Int) {
        holder.bind(prefectureList[position])
    }

    inner class PrefectureViewHolder (private val binding: ViewShopSearchPrefectureBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind (prefecture: PrefectureForView) {
            binding.textViewPrefecture.text = prefecture.prefectureName
            binding.checkbox.isChecked = prefecture.selected

            // A tap only reports the row's code. The checkbox is not toggled here, so the listener
            // decides what selection follows and how the list is refreshed.
            binding.root.setOnClickListener {
                _listener?.onClick(prefecture.prefectureCode)
            }
        }
    }

    interface OnPrefectureCodeClickListener {
        /**
         * The code is nullable so the first row, which is built without a prefecture code, can
         * also be reported.
         */
        fun onClick (prefectureCode: Int?)
    }
}
