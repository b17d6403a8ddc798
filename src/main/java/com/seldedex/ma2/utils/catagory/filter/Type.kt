/*
 * Groups one filter's type and type_name with the Value entries that belong to it.
 */
package com.seldedex.ma2.utils.catagory.filter

/**
 * Property names double as JSON keys (filter.json); each field stays null when its key is absent.
 */
class Type {
    var type: String? = null
    var type_name: String? = null
    var values: ArrayList<Value>? = null
}
