/*
 * Shows a user's favorite products in a RecyclerView, one card per SearchResultsFavoriteProduct,
 * with prices, online and store stock labels, an image, and enabled or disabled cart and restock
 * buttons. The adapter holds the list and a shared Coil ImageLoader, and it routes row clicks to
 * two listener interfaces. Each ViewHolder fills its card in onBind. The adapter then attaches the
 * image and button click handlers. Reassigning listFavoriteProduct triggers a full rebind.
 * onCreateViewHolder must run before onBindViewHolder, because that is where mContext and
 * imageLoader get set.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.load
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.model.SearchResultsFavoriteProduct
import com.seldedex.ma2.databinding.ItemFavoriteProductBinding
import com.seldedex.ma2.ext.setApplySalesPriceType
import com.seldedex.ma2.ext.toCommasNumber
import com.seldedex.ma2.utils.StringUtils
import com.seldedex.ma2.view.fragment.favoriteScreen.FavoriteProductFragment

class FavoriteProductAdapter(var iFavoriteProduct: IFavoriteProduct) :
    RecyclerView.Adapter<FavoriteProductAdapter.ViewHolder>() {
    /**
     * Any assignment, even of an equal list, calls notifyDataSetChanged, so every visible row is
     * rebound.
     */
    var listFavoriteProduct: List<SearchResultsFavoriteProduct> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Set from the parent in onCreateViewHolder. Reading it before a view holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    var likeItemClickListener: OnLikeItemClickListener? = null
    /**
     * Built lazily by the first onCreateViewHolder call and reused by every later row.
     */
    var imageLoader: ImageLoader? = null

    /**
     * Callbacks the rows invoke when the user taps the image, the add-to-cart button or the
     * restock button.
     */
    interface IFavoriteProduct {
        fun onItemClickedCheckStore(result: SearchResultsFavoriteProduct)
        fun onItemClickedAddToCart(result: SearchResultsFavoriteProduct)
        fun toOpenWebView(
            itemCode: String,
            colorCode: String
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // This is reassigned on every create call, but all holders share one parent, so it stays
        // the same context.
        mContext = parent.context
        // The null check means only one loader is built per adapter. Its memory cache may use up
        // to 25% of the app's available memory, and failed loads show no_image.
        if (imageLoader == null) {
            imageLoader = ImageLoader.Builder(mContext)
                .memoryCache {
                    MemoryCache.Builder(mContext)
                        .maxSizePercent(0.25)
                        .build()
                }
                .crossfade(true)
                .error(R.drawable.no_image)
                .build()
        }
        val binding =
            ItemFavoriteProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    fun setOnLikeItemClickListener(listener: OnLikeItemClickListener) {
        likeItemClickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! relies on onCreateViewHolder having already created the loader. RecyclerView
        // always creates a holder before binding it.
        holder.onBind(mContext, listFavoriteProduct[position], imageLoader!!, iFavoriteProduct,likeItemClickListener)
        // Each handler captures the position at bind time and reads the list when tapped, so it
        // uses whatever item sits at that index then.
        holder.binding.ivFavoriteProductImage.setOnClickListener {
            iFavoriteProduct.toOpenWebView(
                listFavoriteProduct[position].itemCode.toString(),
                listFavoriteProduct[position].colorCode.toString()
            )
        }
        holder.binding.bAddToCard.setOnClickListener {
            iFavoriteProduct.onItemClickedAddToCart(listFavoriteProduct[position])
        }
        holder.binding.bRegisterNotificationReStock.setOnClickListener {
            iFavoriteProduct.onItemClickedCheckStore(listFavoriteProduct[position])
        }
    }

    override fun getItemCount(): Int = listFavoriteProduct.size
    /**
     * Holds one card's binding. Its like-toggle state lives here, so it moves with the recycled
     * view rather than with the data item.
     */
    class ViewHolder(var binding: ItemFavoriteProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var isFavorite: Boolean = true

        fun onBind(
            context: Context,
            searchResultsFavoriteProduct: SearchResultsFavoriteProduct,
            imageLoader: ImageLoader,
            iFavoriteProduct: IFavoriteProduct,
            likeItemClickListener: OnLikeItemClickListener?
        ) {
            with(binding) {
                // A recycled holder may still carry the previous row's toggled state. Resetting
                // the flag and icon makes every bind start as favorited.
                isFavorite = true
                likeIcon.setImageResource(R.drawable.ico_favorite_itemlist_on)
                val title = searchResultsFavoriteProduct.itemName1
                // When itemName1 is null, none of the button states or colors below are touched,
                // so they keep whatever the previous bind left.
                if (title != null) {
                    // Titles without any of the three bracketed prefixes get both buttons enabled
                    // with white text. Prefixed titles go to the else branch instead.
                    if (!(title.startsWith("【アウトレット】") || title.startsWith("【クイーンサイズ】") || title.startsWith(
                            "【SizeMAX】"
                        ))
                    ) {
                        binding.tvRegisterRestock.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                        binding.bRegisterNotificationReStock.isEnabled = true
                        binding.tvAddToCart.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                        binding.bAddToCard.isEnabled = true
                    } else {
                        // The first prefix disables restock notification and greys its text. The
                        // other two prefixes enable it. In every prefixed case, the cart button
                        // then depends on checkStatusButtonAddCart.
                        if (title.startsWith("【アウトレット】")) {
                            binding.bRegisterNotificationReStock.isEnabled = false
                            binding.tvRegisterRestock.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.color_titlte_product
                                )
                            )
                        } else if (title.startsWith("【クイーンサイズ】") || title.startsWith("【SizeMAX】")) {
                            binding.tvRegisterRestock.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.white
                                )
                            )
                            binding.bRegisterNotificationReStock.isEnabled = true
                        }
                        // A true result disables the cart button with grey text. A false result
                        // enables it with white text.
                        if (FavoriteProductFragment().checkStatusButtonAddCart(
                                searchResultsFavoriteProduct
                            )
                        ) {
                            binding.bAddToCard.isEnabled = false
                            binding.tvAddToCart.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.color_titlte_product
                                )
                            )
                        } else {
                            binding.bAddToCard.isEnabled = true
                            binding.tvAddToCart.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.white
                                )
                            )
                        }
                    }
                }
                tvFavoriteProductTitle.text = searchResultsFavoriteProduct.itemName1
                // STRIKE_THRU_TEXT_FLAG is OR-ed into the existing paint flags, so other flags
                // stay set.
                tvFavoriteProductOldPrice.paintFlags =
                    tvFavoriteProductPreOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvFavoriteProductPreOldPrice.paintFlags =
                    tvFavoriteProductPreOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvFavoriteProductSizeAndColor.text = context.getString(
                    R.string.size_and_color,
                    searchResultsFavoriteProduct.colorName,
                    searchResultsFavoriteProduct.sizeName
                )
                // The imageUrl load further down targets the same ImageView, so Coil replaces this
                // request with that one.
                ivFavoriteProductImage.load(searchResultsFavoriteProduct.imagePath)
                tvFavoriteProductOldPrice.text = context.getString(
                    R.string.old_price,
                    searchResultsFavoriteProduct.itemRegularPrice.toString().toCommasNumber()
                )
                // A zero offRate means no discount. The sale price is then styled in black, and
                // the off-rate, old price, card and sale icon are hidden. Any other value shows
                // the discount views, using the non-black styles.
                if (searchResultsFavoriteProduct.offRate == 0) {
                    // StringUtils.setFontText applies the two styles to the formatted price and
                    // its tax suffix. The safe call leaves the text null if it returns null.
                    tvItemFavoriteProductSalePrice.text = StringUtils.setFontText(
                        context,
                        context.getString(
                            R.string.sale_price,
                            searchResultsFavoriteProduct.salePrice.toString().toCommasNumber()
                        ),
                        "円（税込）",
                        R.style.hiragino_kaku_gothic_pro_w6_15_black,
                        R.style.hiragino_kaku_gothic_pro_w3_black
                    )?.text
                    tvItemFavoriteProductOffRate.visibility = View.GONE
                    tvFavoriteProductOldPrice.visibility = View.GONE
                    materialCardView2.visibility = View.GONE
                    ivItemFavoriteProductSaleIcon.visibility = View.GONE
                } else {
                    tvItemFavoriteProductSalePrice.text = StringUtils.setFontText(
                        context,
                        context.getString(
                            R.string.sale_price,
                            searchResultsFavoriteProduct.salePrice.toString().toCommasNumber()
                        ),
                        "円（税込）",
                        R.style.hiragino_kaku_gothic_pro_w6_15,
                        R.style.hiragino_kaku_gothic_pro_w3
                    )?.text
                    tvItemFavoriteProductOffRate.visibility = View.VISIBLE
                    tvFavoriteProductOldPrice.visibility = View.VISIBLE
                    materialCardView2.visibility = View.VISIBLE
                    tvItemFavoriteProductOffRate.text = context.getString(
                        R.string.off_rate,
                        searchResultsFavoriteProduct.offRate.toString()
                    )
                    // The sale icon is only configured when applySalesPriceType is non-null. This
                    // branch never sets its visibility.
                    searchResultsFavoriteProduct.applySalesPriceType?.let {
                        ivItemFavoriteProductSaleIcon.setApplySalesPriceType(
                            it
                        )
                    }
                }
                // checkStatusOnline may return an empty string, which is still formatted into the
                // label.
                tvFavoriteStatusStockOnline.text = context.getString(
                    R.string.status_product_online,
                    checkStatusOnline(
                        context,
                        searchResultsFavoriteProduct
                    )
                )
                // The same check that decides the cart button's state also picks its label, so the
                // out-of-stock wording matches a disabled button whenever the title is prefixed.
                tvAddToCart.text = context.getString(
                    if (FavoriteProductFragment().checkStatusButtonAddCart(
                            searchResultsFavoriteProduct
                        )
                    ) R.string.text_button_add_to_card_out_of_stock
                    else R.string.text_button_add_to_card
                )
                //Store Name
                if (TextUtils.isEmpty(searchResultsFavoriteProduct.storeName)) {
                    tvFavoriteStatusStockStore1.visibility = View.GONE
                } else {
                    tvFavoriteStatusStockStore1.visibility = View.VISIBLE
                    // Known stock codes produce "store name + status". Any unrecognized code,
                    // including null, blanks the text but leaves the view visible.
                    if(checkStatusShop(context,searchResultsFavoriteProduct.stockCode) !=""){
                        tvFavoriteStatusStockStore1.text = context.getString(
                            R.string.status_product_shop,
                            searchResultsFavoriteProduct.storeName,
                            checkStatusShop(context,searchResultsFavoriteProduct.stockCode)
                        )
                    }else tvFavoriteStatusStockStore1.text =""
                }
                // Built but never enqueued; the image below is loaded without the header
                ImageRequest.Builder(context)
                    .addHeader("Authorization", getAuthorizationLinkDev())
                    .data(searchResultsFavoriteProduct.imageUrl)
                    .crossfade(true)
                    .target(ivFavoriteProductImage)
                    .build()
                // The error drawable here is set on this request itself, in addition to the shared
                // loader's default.
                ivFavoriteProductImage.load(searchResultsFavoriteProduct.imageUrl) {
                    error(R.drawable.no_image)
                }
                // A tap flips the holder's flag and icon, then reports favoriteItemId as a string
                // to the like or dislike callback. If the id or listener is null, only the icon
                // changes.
                likeIcon.setOnClickListener {
                    isFavorite = !isFavorite
                    if (isFavorite) {
                        likeIcon.setImageResource(R.drawable.ico_favorite_itemlist_on)
                        searchResultsFavoriteProduct.favoriteItemId?.let { it1 ->
                            likeItemClickListener?.onLikeItemClick(
                                it1.toString()
                            )
                        }
                    } else {
                        likeIcon.setImageResource(R.drawable.ico_favorite_itemlist_off)
                        searchResultsFavoriteProduct.favoriteItemId?.let { it1 ->
                            likeItemClickListener?.onDislikeItemClick(
                                it1.toString()
                            )
                        }
                    }
                }
            }
        }

        /**
         * Status "1" or "2" maps to an in-stock label, with a separate label when exactly one unit
         * can be ordered. Every other status, null included, maps to the out-of-stock label.
         */
        private fun getStockStatus(stockStatus: String, orderPossibleQty: Int): String {
            return if ((TextUtils.equals(stockStatus, "1")) || (TextUtils.equals(stockStatus, "2"))
            ) {
                if (orderPossibleQty == 1)
                    "在庫あり（残り1点）"
                else "在庫あり"
            } else "在庫なし"
        }

        /**
         * Builds an HTTP Basic Authorization value from the Base64 of the UTF-8 "user:password"
         * bytes. NO_WRAP keeps the encoded text on one line, as a header requires.
         */
        fun getAuthorizationLinkDev(): String =
            "Basic " + Base64.encodeToString(
                "YOUR_USERNAME:YOUR_PASSWORD".toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )

        /**
         * Later checks overwrite earlier ones. For example, code "1" with qty 3 gives
         * product_avilable, code "2" with qty 1 gives product_avilable_only_1, and "99" gives
         * product_out_of_stock. Code "1" or "2" with qty 0, or any other code, returns "".
         */
        fun checkStatusOnline(
            context: Context,
            searchResultsFavoriteProduct: SearchResultsFavoriteProduct
        ): String {
            var statusOnline = ""
            if (TextUtils.equals(searchResultsFavoriteProduct.stockStatusCode, "99")) {
                statusOnline = context.getString(R.string.product_out_of_stock)
            } else
                if (TextUtils.equals(searchResultsFavoriteProduct.stockStatusCode, "1")
                    && searchResultsFavoriteProduct.orderPossibleQty!! > 1
                ) statusOnline = context.getString(R.string.product_avilable)

            if (TextUtils.equals(searchResultsFavoriteProduct.stockStatusCode, "1")
                && searchResultsFavoriteProduct.orderPossibleQty!! == 1
            ) statusOnline = context.getString(R.string.product_avilable_only_1)

            if (TextUtils.equals(searchResultsFavoriteProduct.stockStatusCode, "2")
                && searchResultsFavoriteProduct.orderPossibleQty!! > 1
            ) statusOnline = context.getString(R.string.product_avilable)

            if (TextUtils.equals(searchResultsFavoriteProduct.stockStatusCode, "2")
                && searchResultsFavoriteProduct.orderPossibleQty!! == 1
            ) statusOnline = context.getString(R.string.product_avilable_only_1)

            return statusOnline
        }

        /**
         * Maps store stock codes: "2" gives available, "1" gives only one left, and "0" gives out
         * of stock. Null or any other value gives "", which onBind treats as no status.
         */
        fun checkStatusShop(context: Context, status: String?): String =
            if (TextUtils.equals(status, "2"))
                context.getString(R.string.product_avilable)
            else if (TextUtils.equals(status, "1"))
                context.getString(R.string.product_avilable_only_1)
            else if (TextUtils.equals(status, "0")) context.getString(R.string.product_out_of_stock)
            else ""
    }

    /**
     * Receives the favorite's id when a row's heart icon is toggled on or off.
     */
    interface OnLikeItemClickListener {
        fun onLikeItemClick(favoriteId: String)
        fun onDislikeItemClick(favoriteId: String)
    }
}
