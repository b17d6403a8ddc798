package com.seldedex.ma2.shop.view

/**
 * 店舗までの距離(m)を表示用の文字列に変換する処理
 *
 * 距離が取得できていない場合は null が渡される
 */
typealias DistanceFormatter = (Double?) -> String?
