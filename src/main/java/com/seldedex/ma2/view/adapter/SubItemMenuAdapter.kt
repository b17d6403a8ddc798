/*
 * Lists sub-menu entries, each a Triple of title, badge flag and click action, in a RecyclerView.
 * Assigning listSubMenu redraws every row, and the adapter keeps the parent's context so each bind
 * can compare titles with string resources.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ItemSubMenuBinding

class SubItemMenuAdapter : RecyclerView.Adapter<SubItemMenuAdapter.ViewHolder>() {
    lateinit var mContext: Context
    var listSubMenu: List<Triple<String, Boolean, ()-> Unit>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(var binding: ItemSubMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onbind(triple: Triple<String, Boolean, () -> Unit>, mContext: Context) {
            // The badge shows only for the scan-history entry with a true flag. The notice check
            // below applies the same rule to the notice entry, so every other title hides it.
            if (triple.second == true && triple.first == mContext.getString(R.string.scan_history_hamberger)) {
                binding.imgBadge.visibility = View.VISIBLE
             }
             else {
                binding.imgBadge.visibility = View.GONE
            }
            binding.tvSubTitle.text = triple.first
            binding.llSubItem.setOnClickListener {
                triple.third.invoke()
            }
            if (triple.first == mContext.getString(R.string.notice)) {
                binding.imgBadge.visibility = if (triple.second == true) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // mContext is lateinit and first set here, so binding depends on RecyclerView creating a
        // holder before it binds one.
        mContext = parent.context
        val binding = ItemSubMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onbind(listSubMenu[position], mContext)
    }

    override fun getItemCount(): Int {
        return listSubMenu.size
    }
}
