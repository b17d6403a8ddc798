/*
 * Describes a sort key and direction and converts it into the web API's ShopSort.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.shop.api.ShopSort
import com.seldedex.ma2.shop.api.ShopSortKeyName
import com.seldedex.ma2.shop.api.ShopSortType

data class ShopSortKey(
  val keyName: KeyName,
  val order: Order
) {

  /**
   * Exhaustive when: adding a KeyName or Order value forces a new branch here.
   */
  internal fun convertIntoWebApi(): ShopSort = when (keyName) {
    KeyName.LATITUDE -> ShopSort(
      ShopSortKeyName.LATITUDE,
      when (order) {
        Order.ASCENDING -> ShopSortType.ASC
        Order.DESCENDING -> ShopSortType.DESC
      }
    )
  }

  enum class KeyName {
    LATITUDE
  }

  enum class Order {
    ASCENDING,
    DESCENDING
  }
}
