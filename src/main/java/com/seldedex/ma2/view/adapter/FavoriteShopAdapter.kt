/*
 * Lists favorite shops, filling each row with the shop's first image, name and opening hours, and
 * passes taps to an IFavoriteShop callback as the shop's shopId. Setting listFavoriteShop
 * refreshes every row, and each bound row gets its own click listener.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ItemFavoriteStoreBinding
import com.seldedex.ma2.shop.Shop

class FavoriteShopAdapter(
    var iFavoriteShopItemView: IFavoriteShop
) :
    RecyclerView.Adapter<FavoriteShopAdapter.ViewHolder>() {
    /**
     * Assigned from the parent's context in onCreateViewHolder, so reading it before the first row
     * is created throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    var listFavoriteShop: List<Shop> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(var binding: ItemFavoriteStoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(shop: Shop, iFavoriteShopItemView: IFavoriteShop) {
            val ivFavoriteShopImage = binding.ivFavoriteShopImage
            // A null or empty image list loads the bundled no_image drawable; otherwise only the
            // path of the first image is loaded.
            if (shop.shopImageList.isNullOrEmpty()) {
                Coil.imageLoader(ivFavoriteShopImage.context).enqueue(
                    ImageRequest.Builder(ivFavoriteShopImage.context).data(R.drawable.no_image)
                        .target(ivFavoriteShopImage).build()
                )
            } else {
                Coil.imageLoader(ivFavoriteShopImage.context).enqueue(
                    ImageRequest.Builder(ivFavoriteShopImage.context).data(shop.shopImageList!![0].imagePath)
                        .target(ivFavoriteShopImage).build()
                )
            }

            binding.tvFavoriteShopName.text = shop.shopName
            // A null or empty open time sets empty text, so a recycled row does not keep the
            // previous shop's hours; otherwise the hours follow a fixed label.
            binding.tvFavoriteShopOpenTime.text =
                if (!shop.openTime.isNullOrEmpty()) "営業時間: ${shop.openTime}" else ""
         }
    }

    interface IFavoriteShop {
        /**
         * The default body does nothing, so an implementer that does not override it ignores taps.
         */
        fun clickItemView(shopId:Int){}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = ItemFavoriteStoreBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(listFavoriteShop[position],iFavoriteShopItemView)
        holder.itemView.setOnClickListener{
            val shopId= listFavoriteShop[position].shopId
            iFavoriteShopItemView.clickItemView(shopId)
        }
    }

    override fun getItemCount(): Int {
        return listFavoriteShop.size
    }

}
