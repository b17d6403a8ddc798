/*
 * Top-level container for a nullable list of Category entries.
 */
package com.seldedex.ma2.utils.catagory.filter

class FilterCategory {
    var categorys: ArrayList<Category>? = null
}
