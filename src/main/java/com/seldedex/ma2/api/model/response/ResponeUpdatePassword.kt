package com.seldedex.ma2.api.model.response

/**
 * • <b>Function Description：</b>パスワード変更API
 *
 */
class ResponeUpdatePassword(var faceToken256 : String? = null,
                            var faceTokenA256: String? = null,
                            var faceTokenAiv: String? = null) : ResponeBase()
