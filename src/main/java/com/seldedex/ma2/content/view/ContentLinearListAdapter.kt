/*
 * Binds content items into list rows for a RecyclerView: onCreateViewHolder inflates the row
 * binding, and onBindViewHolder passes the item at a position to the inner holder's bind. That
 * bind styles the row with NautilusView colors and loads the image with the lowest sortNo through
 * the Coil ImageLoader. It also shows or hides the favorite checkbox according to config, formats
 * the publish date and title, and sends clicks to the listeners that AbstractContentListAdapter
 * holds.
 */
package com.seldedex.ma2.content.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.content.R
import com.seldedex.ma2.content.config.NautilusContentConfig
import com.seldedex.ma2.content.databinding.ViewContentListItemBinding
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.ktx.applyVerticalBaseDimensionRatio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ContentLinearListAdapter(
        diffCallback: DiffUtil.ItemCallback<ContentForView>,
        imageLoader: ImageLoader,
        config: NautilusContentConfig,
        itemClickListener: OnListItemClickListener<ContentForView>,
        favoriteButtonClickListener: OnFavoriteButtonClickListener<ContentForView>
) : AbstractContentListAdapter(
        diffCallback,
        imageLoader,
        config,
        itemClickListener,
        favoriteButtonClickListener
) {

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches holder views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentListViewHolder {
        val rowItemBinding =
                ViewContentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContentListItemBindingHolder(rowItemBinding)
    }

    override fun onBindViewHolder(holder: ContentListViewHolder, position: Int) {
        // getItem can yield null here; bind returns early for that case.
        holder.bind(getItem(position))
    }

    inner class ContentListItemBindingHolder(
            val binding: ViewContentListItemBinding
    ) : ContentListViewHolder(binding) {
        /**
         * Each holder owns a scope on the Main dispatcher, so image results can be set on views
         * directly after the suspending load.
         */
        private val loadImageScope = CoroutineScope(Job() + Dispatchers.Main)

        /**
         * Keeps the running load so the next bind of this recycled holder can cancel it.
         */
        private var loadImageJob: Job? = null

        override fun bind(content: ContentForView?) {

            // A null item returns before anything is touched, so the holder keeps whatever it
            // showed last.
            if (content == null) return

            /**
             * スタイリング処理:Constraint Layout
             */
            val constraintLayout: ConstraintLayout = binding.constraint
            constraintLayout.setBackgroundColor(NautilusView.color.foundation)

            /**
             * スタイリング処理:画像
             */
            val imageViewContent: ImageView = binding.imageViewContent
            constraintLayout.applyVerticalBaseDimensionRatio(imageViewContent, 1.0f)

            // Cancelling first stops a slow load for the previous item from finishing later and
            // overwriting this item's image.
            loadImageJob?.cancel()

            // 表示する画像はソート番号が最小のもの
            content.contentImageList?.minByOrNull { it.sortNo }?.let { image ->
                val request = ImageRequest.Builder(binding.root.context)
                        .data(image.imagePath)
                        .build()
                loadImageScope.launch {
                    val drawable = imageLoader.execute(request).drawable
                    // A null drawable, for example from a failed request that has no error
                    // drawable, falls back to the no-image resource, the same one used when the
                    // item has no images.
                    if (drawable != null) {
                        binding.imageViewContent.setImageDrawable(drawable)
                    }
                    else {
                        binding.imageViewContent.setImageResource(R.drawable.ma_contents_list_cell_no_image)
                    }
                }.also { loadImageJob = it }
            } ?: binding.imageViewContent.setImageResource(R.drawable.ma_contents_list_cell_no_image)

            /**
             * スタイリング処理:お気に入りボタン
             */
            val checkboxFavorite: CheckBox = binding.checkboxFavorite
            // The favorite checkbox is visible only when config.useFavorite is true, so the
            // drawable and listener below are set only in that case.
            checkboxFavorite.isVisible = config.useFavorite

            if (checkboxFavorite.isVisible) {
                checkboxFavorite.buttonDrawable = ImagingUtil.createCheckboxStateListDrawable(
                        binding.root.context,
                        R.drawable::class.java,
                        "ma_contents_list_cell_remove_favorite_button",
                        R.drawable.ma_contents_list_cell_remove_favorite_button,
                        "ma_contents_list_cell_add_favorite_button",
                        R.drawable.ma_contents_list_cell_add_favorite_button
                )
                // The old listener is detached before isChecked is set, because setting isChecked
                // would otherwise fire the listener from the previous bind with this item's state.
                checkboxFavorite.setOnCheckedChangeListener(null)
                // A null flagFavorite is shown as unchecked.
                checkboxFavorite.isChecked = content.flagFavorite ?: false
                // The listener writes the new state back into the content object, so a later
                // rebind of the same item shows the toggled state before the callback is notified.
                checkboxFavorite.setOnCheckedChangeListener { _, isChecked ->
                    content.flagFavorite = isChecked
                    checkboxFavorite.isChecked = isChecked
                    onFavoriteButtonClickListener.onClick(checkboxFavorite, content, isChecked)
                }
            }

            /**
             * スタイリング処理:ヘッダー
             */
            val textViewPublishStartDatetime: TextView = binding.textViewPublishStartDatetime
            // A null publishStartDatetimeText clears the text instead of leaving the date from a
            // previously bound item.
            textViewPublishStartDatetime.text = content.publishStartDatetimeText?.let {
                DatetimeUtil.changeFormat(it, null, config.listCellPublishDatetimeFormat, null, null)
            }
            textViewPublishStartDatetime.setTextColor(NautilusView.color.onFoundationModestText)

            /**
             * スタイリング処理:タイトル
             */
            val textViewTitle: TextView = binding.textViewTitle
            val title = content.contentTitle
            // A null or blank title hides the view with isGone so it takes no space; the else
            // branch sets isVisible back to true because the recycled view may still be hidden.
            if (title.isNullOrBlank()) {
                textViewTitle.text = null
                textViewTitle.isGone = true
            } else {
                textViewTitle.text = title
                textViewTitle.setTextColor(NautilusView.color.onFoundation)
                textViewTitle.isVisible = true
            }

            // The click listener is replaced on every bind so that it captures the item bound now.
            binding.root.setOnClickListener {
                Plank.dd("onItemClick:${absoluteAdapterPosition}")
                onListItemClickListener.onItemClick(it, content)
            }
        }
    }
}
