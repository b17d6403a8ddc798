/*
 * Lists topics as rows with date, category label and description, tinting the category background
 * by matching titleButton against three TopicCategoryType values. Tapping a row hands the topic
 * and its 1-based position, as text, to the listener.
 */
package com.seldedex.ma2.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.model.TopicAoki
import com.seldedex.ma2.api.model.model.TopicCategoryType
import com.seldedex.ma2.databinding.ItemListTopicBinding

class TopicAokiAdapter(
    var topicListener: TopicListener
) : RecyclerView.Adapter<TopicAokiAdapter.ViewHolder>() {

    interface TopicListener {
        fun topicListener(item: TopicAoki, sectionNumber: String)
    }

    /**
     * Replacing the list refreshes every row.
     */
    var topics: List<TopicAoki> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = topics.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemListTopicBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(topics[position])
        holder.binding.llTopic.setOnClickListener {
            // The section number is the 1-based position, so the third row sends "3".
            topicListener.topicListener(topics[position], (position + 1).toString())
        }

    }

    class ViewHolder(var binding: ItemListTopicBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TopicAoki) {
            // There is no else branch, so a title matching none of the three types keeps whatever
            // background the reused view last had.
            when (item.titleButton) {
                TopicCategoryType.NEW_STORE.type ->
                    binding.layoutCategory.setBackgroundResource(R.color.color_button_topic_new_store)
                TopicCategoryType.PRESS_RELEASES.type ->
                    binding.layoutCategory.setBackgroundResource(R.color.color_button_topic_press_release)
                TopicCategoryType.NOTICE.type ->
                    binding.layoutCategory.setBackgroundResource(R.color.color_button_topic_notice)
            }
            binding.tvDate.text = item.date
            binding.tvCategory.text = item.titleButton
            binding.tvDescription.text = item.description
        }


    }

}
