package com.seldedex.ma2.api.model.response

/**
 * • <b>Function Description：</b>個人情報更新API Modelクラス
 *
 */
class ResponeseChangeInfo(
    /** ログ資料レベル。  */
    var kensu: Int = 0,
    /**
     * 会員作成結果
     *
     *  * 1:OK ：会員作成成功
     *  * 0:NG ：会員作成失敗
     *
     */
    var syrResult: Int = 0,
    /** エラーコード。  */
    var errCd: String = "",
    /** 会員番号。  */
    var cardNo: Long = 0,
    var certifyId: String = ""
)
