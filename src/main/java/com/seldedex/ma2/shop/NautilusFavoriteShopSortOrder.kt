/*
 * Favorite shop sort orders with numeric keys and config names.
 */
package com.seldedex.ma2.shop

enum class NautilusFavoriteShopSortOrder constructor(val orderKey: Int, private val orderConfigName: String){
    ASCENDING(2, "ascending"),
    DESCENDING(1, "descending");

    companion object {
         /**
          * Exact, case-sensitive match on the config name; returns null when none matches.
          */
         fun fromOrderConfigName(orderConfigName: String): NautilusFavoriteShopSortOrder? =
              values().firstOrNull {
                  orderConfigName == it.orderConfigName
              }
    }
}
