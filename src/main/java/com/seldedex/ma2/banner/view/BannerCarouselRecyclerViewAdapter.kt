/*
 * Binds a list of banners to image items in a carousel RecyclerView, with drawableList supplying
 * the preloaded image for each banner at the same index as bannerList. Each holder shows its
 * drawable, or a placeholder when the drawable is null. It also forwards clicks with the item's
 * position and banner to the listener set through setOnCarouselItemClickListener.
 */
package com.seldedex.ma2.banner.view

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import coil.ImageLoader

import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.banner.R
import com.seldedex.ma2.banner.databinding.ViewBannerItemBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.NautilusCommonRecyclerViewAdapter

/**
 * バナーカルーセルの RecyclerViewAdapter 実装
 */
class BannerCarouselRecyclerViewAdapter(imageLoader: ImageLoader, bannerList: List<Banner>, val drawableList: List<Drawable?>) : NautilusCommonRecyclerViewAdapter<Banner>(imageLoader, bannerList) {

  /** リストのアイテムクリックリスナー */
  private var carouselItemClickListener: OnBannerCarouselItemClickListener? = null


  override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // attachToParent is false because RecyclerView attaches the item view itself.
    val view = ViewBannerItemBinding.inflate(layoutInflater, parent, false)
    return BannerCarouselItemBindingHolder(view)
  }

  /**
   * RecyclerView のクリックイベントリスナを設定します。
   * @param listener クリックリスナ
   */
  fun setOnCarouselItemClickListener(listener: OnBannerCarouselItemClickListener) {
    this.carouselItemClickListener = listener
  }

  /**
   * Every position reports the same type, so all items use the single holder from
   * createViewHolder.
   */
  override fun getItemViewType(position: Int): Int {
    return VIEW_TYPE_ITEM
  }

  /**
   * カルーセルのアイテムをタップしたときのリスナー
   */
  interface OnBannerCarouselItemClickListener {

    /**
     * 渡されたViewIdに応じてBannerの処理を実施
     * @param v クリックされたView
     * @param index 画像位置
     * @param item クリックされたBanner
     */
    fun onItemClick(v: View, index: Int, item: Banner)
  }

  /**
   * 表示データのViewHolderクラス
   */
  inner class BannerCarouselItemBindingHolder : ItemBindingHolder<ViewBannerItemBinding> {

    constructor(binding: ViewBannerItemBinding) : super(binding) {
    }

    override fun createView(position: Int) {
      // Set data and click listener.
      val itemImage = binding.itemImage
      // drawableList must be at least as long as itemList, or this index throws for later
      // positions.
      val drawable = drawableList[position]
      // ロードに失敗した画像は NULL なので、失敗している場合は
      // デフォルトのイメージを明示的に設定
      if (drawable != null) {
        itemImage.setImageDrawable(drawable)
      } else {
        itemImage.setImageResource(R.drawable.ma_banner_placeholder_image)
      }
      // The listener field is read when the click happens, so a listener set after binding still
      // receives clicks; position is the value captured at bind time.
      binding.root.setOnClickListener { v ->
        Plank.dd("onItemClick:$position")
        // Without a listener the click is only logged.
        if (carouselItemClickListener != null) {
          carouselItemClickListener!!.onItemClick(v, position, itemList[position])
        }
      }
    }
  }

  companion object {
    /** アイテムの View Type */
    private const val VIEW_TYPE_ITEM = 1
  }
}
