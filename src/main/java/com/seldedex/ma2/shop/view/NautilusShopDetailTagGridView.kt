/*
 * Lays out shop tags as a grid inside this frame. initView packs tags into horizontal rows of
 * tagColumns equal-width cells, stacks the rows in one vertical layout and adds that layout as a
 * child. Each cell is inflated from view_shop_detail_tag and shows or removes its name according
 * to the flag. Its image loads through the given Coil ImageLoader on this view's coroutine scope.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.shop.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NautilusShopDetailTagGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Runs on the main dispatcher, so loaded images are applied to views directly; every load
     * started by initView runs under this one Job.
     */
    private val loadImageScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * tagColumns must be above zero because the index is taken modulo it. Each call appends
     * another column layout rather than replacing the previous one, and an empty list adds an
     * empty column.
     */
    internal fun initView(imageLoader: ImageLoader, shopDetailTagList: List<ShopSearchTagForView>, tagColumns: Int, isShowShopSearchTagName: Boolean) {
        var tagsColumnLayout = initTagsColumnLayout()
        var tagsRowLayout = initTagsRowLayout(tagColumns)
        shopDetailTagList.forEachIndexed { index, shopForViewTag ->
            // 1行に必要な分のカラムを追加
            tagsRowLayout.addView(initTagView(imageLoader, tagsColumnLayout, shopForViewTag, isShowShopSearchTagName))
            // A row closes when it is full or at the last tag. With 5 tags and 3 columns, index 2
            // closes a row of three and index 4 closes a row of two.
            if ((index + 1) % tagColumns == 0 || index == shopDetailTagList.lastIndex) {
                // 最後まで到達したか、次の行にレイアウトを作成するか判定
                tagsColumnLayout.addView(tagsRowLayout)
                tagsRowLayout = initTagsRowLayout(tagColumns)
            }
        }
        // 更に縦に積み重ねる
        addView(tagsColumnLayout)
    }

    private fun initTagsColumnLayout(): LinearLayoutCompat {
        return LinearLayoutCompat(context).also {
            it.orientation = LinearLayoutCompat.VERTICAL
            it.layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.gravity = Gravity.CENTER_HORIZONTAL
            it.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun initTagsRowLayout(tagColumns: Int): LinearLayoutCompat {
        return LinearLayoutCompat(context).also {
            it.orientation = LinearLayoutCompat.HORIZONTAL
            it.layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Fixing the weight sum at the column count keeps a short last row's cells as wide as
            // those in full rows. For example, two weight-1 cells in a sum of 3 take a third of
            // the width each.
            it.weightSum = tagColumns.toFloat()
        }
    }

    private fun initTagView(imageLoader: ImageLoader, root: LinearLayoutCompat, shopDetailTag: ShopSearchTagForView, isShowShopSearchTagName: Boolean): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_shop_detail_tag, root, false)
        // Zero width with weight 1 lets the row split its width evenly among cells; these params
        // replace the ones produced by inflate.
        view.layoutParams = LinearLayoutCompat.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f
        )
        view.findViewById<ImageView>(R.id.image_view_tag)?.apply {
            val urlStr = shopDetailTag.imagePath
            // A null path hides the image at once. Otherwise the coroutine shows the drawable the
            // request returns, or hides the image when none comes back.
            if (urlStr == null || loadImageScope.launch {
                    when (val imageDrawable = imageLoader.execute(
                        ImageRequest.Builder(root.context).data(urlStr).build()
                    ).drawable) {
                        null -> {
                            visibility = View.INVISIBLE
                        }
                        else -> {
                            setImageDrawable(imageDrawable)
                            visibility = View.VISIBLE
                        }
                    }
                } == null
            ) {
                visibility = View.INVISIBLE
            }
        }
        view.findViewById<TextView>(R.id.text_view_tag)?.apply {
            visibility = if (isShowShopSearchTagName) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = shopDetailTag.tagName
        }
        return view
    }
}
