/*
 * Shows menu sections, each row a header text above a nested RecyclerView of its sub items.
 * Assigning listMenu redraws the whole list, and binding a row builds a fresh SubItemMenuAdapter
 * for that section and shows or hides the section from its isRequireLogin flag.
 */
package com.seldedex.ma2.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.databinding.ItemMenuHambergerBinding
import com.seldedex.ma2.view.fragment.FragmentHambergerMenu

class HambergerMenuAdapter : RecyclerView.Adapter<HambergerMenuAdapter.ViewHolder>() {
    /**
     * Each assignment redraws every row through notifyDataSetChanged.
     */
    var listMenu: List<FragmentHambergerMenu.Menu> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMenuHambergerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onbind(listMenu[position])
    }

    override fun getItemCount(): Int {
        return listMenu.size
    }

    class ViewHolder(var binding: ItemMenuHambergerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onbind(menu: FragmentHambergerMenu.Menu) {

            binding.tvHeaderMenu.text = menu.headerTitle
            // A new sub adapter is built on each bind, so a recycled holder never keeps the
            // previous section's sub items.
            val adapter = SubItemMenuAdapter()
            adapter.listSubMenu = menu.list
            binding.rvSubItemMenu.adapter = adapter

            // if isRequireLogin = true, hide the header title and its sub items
            if (menu.isRequireLogin) {
                binding.tvHeaderMenu.visibility = View.GONE
                binding.rvSubItemMenu.visibility = View.GONE
            } else {
                // Both views are made visible explicitly because holders are reused; without this
                // branch a row hidden for a login-only section would stay hidden when rebound to
                // another section.
                binding.tvHeaderMenu.visibility = View.VISIBLE
                binding.rvSubItemMenu.visibility = View.VISIBLE
            }
        }
    }
}
