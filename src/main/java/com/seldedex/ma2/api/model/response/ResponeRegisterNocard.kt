package com.seldedex.ma2.api.model.response

/**
 * • <b>Function Description：</b>注册无卡会员モデル
 *
 */
class ResponeRegisterNocard(
    /** ログ資料レベル。  */
    var kensu: Long? = null,
    /**
     * 会員作成結果
     *
     *  * 1:OK ：会員作成成功
     *  * 0:NG ：会員作成失敗
     *
     */
    var syrResult: Long? = null,
    /** エラーコード。  */
    var errCd: String? = null,
    /** 会員番号。  */
    var cardNo: Long? = null
)
