/*
 * Logout response adding three nullable face token fields to ResponeBase.
 */
package com.seldedex.ma2.api.model.response

class ResponeLogout(
    var faceToken256: String? = null,
    var faceTokenA256: String? = null,
    var faceTokenAiv: String? = null

) : ResponeBase()
