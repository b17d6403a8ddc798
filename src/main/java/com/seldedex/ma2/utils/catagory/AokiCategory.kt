/*
 * Holds a mutable, nullable list of CategoriesMain entries, initially null.
 */
package com.seldedex.ma2.utils.catagory

class AokiCategory
{
    var categoriesMain: ArrayList<CategoriesMain>? = null
}
