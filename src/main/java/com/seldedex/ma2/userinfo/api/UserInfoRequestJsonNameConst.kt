package com.seldedex.ma2.userinfo.api

/**
 * JSON key names for the user info request. Per the notes beside each key, n_ keys carry Int
 * values and a_ keys carry String values, so the prefix tracks the value type.
 */
internal object UserInfoRequestJsonNameConst {

    const val PARAM_N_DEVICE_TYPE = "n_device_type" // Int デバイス種別
    const val PARAM_A_MANAGE_CODE = "a_manage_code" // String 管理コード
    const val PARAM_A_CID = "a_cid" // String クライアントID
    const val PARAM_A_PID = "a_pid" // String	プロパティID
    const val PARAM_A_APP_VERSION = "a_app_version" // String アプリバージョン
    const val PARAM_A_OS_VERSION = "a_os_version" // String OSバージョン(OS種別はn_device_typeで判断)
    const val PARAM_A_APP_LOCALE = "a_app_locale" // String アプリに設定されているロケール(言語-国)

    const val PARAM_A_ZIPCODE = "a_zipcode" // String 郵便番号(数値7桁)
    const val PARAM_N_BRAND_ID = "n_brand_id" // Int    アプリのブランドID
    const val PARAM_N_PREF_ID = "n_pref_id" // Int 都道府県ID(2桁)
    const val PARAM_N_GENDER = "n_gender"  // Int ユーザーの性別
    const val PARAM_A_BIRTHDAY = "a_birthday" // String 生年月日(YYYY-MM-DD形式)
    const val PARAM_A_MUNICIPALITY_ID = "a_municipality_id" // String 市区町村コード(数値5桁)
    const val PARAM_N_SHOP_ACCOUNT_APP_ID = "n_shop_account_app_id" // Int アプリに設定ユーザーのID

    // オプションユーザー属性
    const val PARAM_OPT1 = "opt1"
    const val PARAM_OPT2 = "opt2"
    const val PARAM_OPT3 = "opt3"
    const val PARAM_OPT4 = "opt4"
    const val PARAM_OPT5 = "opt5"
    const val PARAM_OPT6 = "opt6"
    const val PARAM_OPT7 = "opt7"
    const val PARAM_OPT8 = "opt8"
    const val PARAM_OPT9 = "opt9"
    const val PARAM_OPT10 = "opt10"

    const val PARAM_ARZH_OPT = "arzh_opt"
}
