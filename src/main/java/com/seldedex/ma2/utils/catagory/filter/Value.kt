/*
 * Pairs a value_id with its value text for JSON parsing.
 */
package com.seldedex.ma2.utils.catagory.filter

/**
 * One size choice of a Type; property names double as JSON keys.
 */
class Value {
    var value_id: String? = null
    var value: String? = null
}
