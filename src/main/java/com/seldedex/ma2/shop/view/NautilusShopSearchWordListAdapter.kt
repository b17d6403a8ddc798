/*
 * Displays search-history words as rows, each with a label and a delete button, and forwards taps
 * to one optional listener. The adapter keeps the caller's list by reference, so the caller must
 * call a notify method after changing that list for the rows to update.
 */
package com.seldedex.ma2.shop.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.shop.databinding.ViewShopSearchWordBinding

/**
 * 検索ワードリストAdapter
 */
class NautilusShopSearchWordListAdapter(
    private val tagList: List<String>
) : RecyclerView.Adapter<NautilusShopSearchWordListAdapter.TagViewHolder>() {

    interface OnShopSearchWordHistoryClickListener {

        /**
         * body部分がクリックされた場合
         */
        fun onBodyClick(word: String)

        /**
         * 削除ボタンがクリックされた場合
         */
        fun onDeleteButtonClick(word: String)
    }

    /**
     * Null until set; taps are ignored while it is null because the handlers use a safe call.
     */
    private var _listener: OnShopSearchWordHistoryClickListener? = null

    fun setOnShopSearchWordHistoryClickListener(listener: OnShopSearchWordHistoryClickListener?) {
        this._listener = listener
    }

    inner class TagViewHolder(
        private val binding: ViewShopSearchWordBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Click handlers are reassigned on every bind so that a recycled holder reports the word
         * it now shows, not the word from its previous position.
         */
        fun bind(word: String) {
            binding.textViewWord.text = word
            binding.root.setOnClickListener {
                _listener?.onBodyClick(word)
            }
            binding.buttonDelete.setOnClickListener {
                _listener?.onDeleteButtonClick(word)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TagViewHolder {
        val binding = ViewShopSearchWordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        
        return TagViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tagList.size
    }

    override fun onBindViewHolder(
        holder: TagViewHolder,
        position: Int
    ) {
        // The list is read live, so its size must still match what getItemCount last reported or
        // this index can be out of range.
        holder.bind(tagList[position])
    }
}
