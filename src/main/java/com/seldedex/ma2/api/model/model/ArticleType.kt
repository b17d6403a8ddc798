/*
 * A plain mutable holder for an article type's id, code and name.
 */
package com.seldedex.ma2.api.model.model

class ArticleType {
    var id: Int = 0
    var type_code: String? = null
    var type_name: String? = null
}
