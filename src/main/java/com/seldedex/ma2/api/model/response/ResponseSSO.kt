package com.seldedex.ma2.api.model.response

/**
 * シングルサインオンAPIのレスポンス
 */
class ResponseSSO
