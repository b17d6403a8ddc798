/*
 * Shows ItemArticle records in a RecyclerView, one row each with a main image, a shortened publish
 * date, the title, the user and shop names, an avatar and a "new" badge. Assigning listItem
 * redraws the whole list. onCreateViewHolder stores the parent's context, which onBindViewHolder
 * then passes to ViewHolder.bind for the fallback avatar. Tapping a row sends StaffArticleListener
 * a detail URL built from articleId, the id itself and the row's 1-based position.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.model.ItemArticle
import com.seldedex.ma2.databinding.ItemStaffArticleBinding
import com.seldedex.ma2.utils.Constrans
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class StaffArticleAdapter (var staffArticleListener: StaffArticleListener) :
    RecyclerView.Adapter<StaffArticleAdapter.ViewHolder>() {
    /**
     * Only reassigning the list triggers a refresh: every visible row rebinds, and changes inside
     * the same list are not picked up.
     */
    var listItem = listOf<ItemArticle>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Stays null until the first onCreateViewHolder, and onBindViewHolder reads it with !!, so
     * binding relies on creation having run first.
     */
    var context: Context? = null

    interface StaffArticleListener {
        fun staffArticleListener(url: String, articleId: String, sectionNumber: String)
    }

    class ViewHolder(var binding: ItemStaffArticleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(context: Context, item: ItemArticle) {
            binding.ivStaffArticle.load(item.resized_main_images?.org) {}
            // Keeps up to the first 10 characters and turns dashes into dots, so a value starting
            // yyyy-MM-dd shows as yyyy.MM.dd. A null date leaves the text null.
            binding.latestPublishedAt.text =
                item.latest_published_at?.substring(
                    0,
                    10.coerceAtMost(item.latest_published_at!!.length)
                )?.replace("-", ".")

            binding.textViewTitle.text = item.title
            binding.txtUserName.text = item.user?.name
            binding.txtShopName.text = item.shop?.name

            // A null or empty URL falls back to the bundled drawable, so a recycled view never
            // keeps the previous row's avatar.
            if (item.user?.image_url != "" && item.user?.image_url != null) {
                binding.imgUser.load(item.user?.image_url) {}
            } else {
                binding.imgUser.setImageDrawable(context.getDrawable(R.drawable.no_image))
            }

            // The text must match this pattern exactly; a null value or any other format makes
            // parse throw during binding.
            val startDate = LocalDateTime.parse(
                item.first_published_at,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            )
            val endDate = LocalDateTime.now()
            // Counts only whole days, so an item 7 days and 23 hours old gives 7.
            val diff: Long = ChronoUnit.DAYS.between(startDate, endDate);

            // The badge shows through day 7 inclusive; INVISIBLE keeps its layout space so row
            // height does not change.
            if (diff > 7){
                binding.txtNew.visibility = View.INVISIBLE
            } else {
                binding.txtNew.visibility = View.VISIBLE
            }

        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        return ViewHolder(ItemStaffArticleBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(context!!, listItem[position])

        // Each bind replaces the click listener, and the lambda uses the position captured at bind
        // time.
        holder.binding.llItemStaff.setOnClickListener {
            // The last argument is 1-based, so row 0 sends "1".
            staffArticleListener.staffArticleListener(
                Constrans.URL_AOKI_ARTICLE_DETAIL + "?article_id=" + listItem[position].articleId ,
                listItem[position].articleId.toString(),
                (position + 1).toString()
            )
        }
    }
    override fun getItemCount(): Int {
        return listItem.size
    }
}
