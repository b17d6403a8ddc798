/*
 * Holds one category's code, display name and optional Type list.
 */
package com.seldedex.ma2.utils.catagory.filter

class Category {
    var category: String? = null
    var category_name: String? = null
    var types: ArrayList<Type>? = null
}
