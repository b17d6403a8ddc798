package com.seldedex.ma2.shop

/**
 * 必要に応じてこのインタフェースを継承する
 * 継承して使用することで、アプリケーションにとって使いやすい形にResultを絞り込むことができる
 */
interface NautilusShopSearchTagFilteringOperation {
    /**
     * 指定のTagListから特定のTagを取り出し、リストとして返す
     *
     * @param tagList Tag リスト
     * @return タグリスト
     */
    fun transformSearchCondition(tagList: List<ShopSearchTag>): List<List<ShopSearchTag>>
}
