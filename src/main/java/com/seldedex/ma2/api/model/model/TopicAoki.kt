/*
 * Holds one topic entry's text fields, each defaulting to null.
 */
package com.seldedex.ma2.api.model.model

data class TopicAoki(
        var date: String? = null,
        var titleButton: String? = null,
        var urlPDF: String? = null,
        var description: String? = null
)
