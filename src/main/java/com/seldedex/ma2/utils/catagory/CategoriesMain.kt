/*
 * A mutable holder that JSON parsing fills with a list of categories.
 */
package com.seldedex.ma2.utils.catagory

/**
 * One gender's category tree in AokiCategory.json; categories stays null when its key is absent.
 */
class CategoriesMain {
    var categories: ArrayList<Category>? = null
}
