/*
 * Bundles a mutable Status, which starts at NOTHING, with a message, an API name and a comment.
 */
package com.seldedex.ma2.utils

class Resource(
    var status: Status = Status.NOTHING,
    val message: String? = "",
    val apiName: String = "",
    val comment: String? = ""
)
