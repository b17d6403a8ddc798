/*
 * Holds a label's numeric id, code, name and kana name as mutable fields.
 */
package com.seldedex.ma2.api.model.model

class LabelArticle  {
    var label_id =0
    var label_code : String ?=null
    var name: String ?= null
    var name_kana :String ?=null
}
