/*
 * Matches a shop-list result against the viewmodel's three favorite shop codes and stores each
 * match in its Ref holder. It then publishes the matched shops in code order, followed by a
 * SUCCESS status. Either failure callback publishes ERROR instead and leaves the shop list
 * untouched.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.Shop
import com.seldedex.ma2.shop.ShopApiError
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import kotlin.jvm.internal.Ref

@Suppress("NAME_SHADOWING")
class FavoriteShopResponseListener(
    val viewmodel: FindFavoriteViewmodel, private val shop1: Ref.ObjectRef<Shop?>,
    private val shop2: Ref.ObjectRef<Shop?>,
    private val shop3: Ref.ObjectRef<Shop?>
) : NautilusShop.ShopListResponseListener {

    override fun onApiProcessFailure(error: ShopApiError) {
        viewmodel.resultCode_shop.value = Resource(Status.ERROR)
    }

    override fun onFailure(exception: Exception) {
        viewmodel.resultCode_shop.value = Resource(Status.ERROR)
    }

    override fun onSuccess(result: List<Shop>) {
        // If several shops share a code, the last one wins, and a code with no match leaves its
        // holder as it was.
        for (shop in result) {
            if (shop.clientShopCd == viewmodel.shopCd1) {
                shop1.element = shop
            }
            if (shop.clientShopCd == viewmodel.shopCd2) {
                shop2.element = shop
            }
            if (shop.clientShopCd == viewmodel.shopCd3) {
                shop3.element = shop
            }
        }

        // The number of favorite shops follows from which shop codes are set
        var list: List<Shop>
        // Branch order sets the count: an empty shopCd2 gives one shop even if shopCd3 is set;
        // shopCd2 set with shopCd3 empty gives two; and both set gives three. Each holder used
        // must be non-null here, or !! throws.
        when {
            viewmodel.shopCd2.isEmpty() -> list = listOf(shop1.element!!)
            viewmodel.shopCd3.isEmpty() -> list = arrayOf(shop1.element!!, shop2.element!!).toList()
            viewmodel.shopCd3.isNotEmpty() -> list = arrayOf(shop1.element!!, shop2.element!!, shop3.element!!).toList()

            else -> list = emptyList()
        }

        viewmodel.mListFavoriteStore.value = list
        viewmodel.resultCode_shop.value = Resource(Status.SUCCESS)
    }
}
