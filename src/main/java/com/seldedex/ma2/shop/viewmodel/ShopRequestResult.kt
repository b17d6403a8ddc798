package com.seldedex.ma2.shop.viewmodel

/** 店舗関連のrequestの実行結果を表現するクラス */
sealed class ShopRequestResult private constructor(
    /** 実行結果(正常終了の場合はtrue) */
    val result: Boolean,
    /** エラーが発生した場合はエラーの情報 */
    val error: Throwable? = null
) {
    /** 店舗詳細の取得 */
    class GetShopDetail(result: Boolean, error: Throwable? = null) : ShopRequestResult(
        result, error
    )
    /** お気に入り追加 */
    class AddFavoriteShop(result: Boolean, error: Throwable? = null) : ShopRequestResult(
        result, error
    )
    /** お気に入り削除 */
    class DeleteFavoriteShop(result: Boolean, error: Throwable? = null) : ShopRequestResult(
        result, error
    )
}
