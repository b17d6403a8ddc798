/*
 * Collects the result and error codes that API responses are checked against, with each code's
 * meaning given in its own comment.
 */
package com.seldedex.ma2.api.model

/**
 * Two success values exist, SUCCESS_CODE and SUCCESS_CODE_MRC. Entries such as ERROR_EMAIL_EXIT
 * and ERROR_CHANGE_PASS_LOGIN_MORE hold plain strings rather than codes in the other entries'
 * format.
 */
object ConstantsResponeseCode {
    // 成功コード
    const val SUCCESS_CODE = "I0000"
    //メールアドレスご登録エラー
    const val ERROR_EMAIL_EXIT = "mail_address_exits"
    //認証期格差URL無効で
    const val NOT_FOUND_TOKEN = "EA000737"
    //認証期格差トークン無効で
    const val TOKEN_EXPIRE_CODE = "EA000738"

    // システムエラー
    const val TOKEN_SYSTEM_ERROR = "EA999999"

    // パスワードの有効期限が過ぎています。新しいパスワードを登録してください。
    const val PASSWORD_EXPIRED = "EC000003"

    // エラー時のコード番号
    const val ERROR_CHANGE_PASS = "EA999998"

    // パスワードのエラー回数が上限回を超えたが2回以下の場合
    const val ERROR_CHANGE_PASS_LOGIN_MORE = "0"

    // PIN　再利用
    const val ERROR_NEW_CARD = "AO0001I"

    // PIN, カード番号不正
    const val ERROR_CHANGE_CARD = "AO0006E"

    // 無いデータ
    const val NOT_KNOW_ERROR = "EA000674"

    // 定義外のデータのフォーマットのエラー code
    const val INVALID_FORMAT_DATA_CODE = "EA000083"

    // MRCのcode
    const val SUCCESS_CODE_MRC = "AO0000I"

    //ショップサイトご登録　エラー
    const val ERROR_SHOP_REGISTER = "AO0027E"

    // 退会済みエラー
    const val REMOVE_ACCOUNT = "AO0003E"
}
