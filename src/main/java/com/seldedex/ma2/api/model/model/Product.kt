/*
 * Holds one product's code, name, price and image_url as nullable strings, with price kept as
 * text.
 */
package com.seldedex.ma2.api.model.model

/**
 * A product worn in a staff coordinate; JSON keys match the property names, any may be null.
 */
class Product {
    var code: String? = null
    var name: String? = null
    var price: String? = null
    var image_url: String? = null
}
