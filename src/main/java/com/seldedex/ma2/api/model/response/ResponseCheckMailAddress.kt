package com.seldedex.ma2.api.model.response

/**
 * •<B>Function Description：</B>E-mailアドレス重複確認  Modelクラス
 */
class ResponseCheckMailAddress(
    /**
     * 会員作成結果
     *
     *  * 1:OK ：API成功
     *  * 0:NG ：API失敗
     *
     */
    var result: Int = 0,
    var errCode: String = "",
    /**
     * E-mailアドレス重複確認結果
     *
     *  * E01：有効
     *  * E02：無効
     *  * E03：重複
     *
     */
    var checkResult: String = ""
)
