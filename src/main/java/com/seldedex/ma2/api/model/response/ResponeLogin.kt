/*
 * Login response adding face token fields and ten reserve slots to ResponeBase.
 */
package com.seldedex.ma2.api.model.response

/**
 * Fields default to empty strings, not null; as a plain class it gets no generated equals or copy.
 */
class ResponeLogin(
    var faceToken256: String? = "",
    var adnewflg: String? = "",
    var faceTokenA256: String? = "",
    var faceTokenAiv: String? = "",
    var reserve1: String? = "",
    var reserve2: String? = "",
    var reserve3: String? = "",
    var reserve4: String? = "",
    var reserve5: String? = "",
    var reserve6: String? = "",
    var reserve7: String? = "",
    var reserve8: String? = "",
    var reserve9: String? = "",
    var reserve10: String? = ""

) : ResponeBase()
