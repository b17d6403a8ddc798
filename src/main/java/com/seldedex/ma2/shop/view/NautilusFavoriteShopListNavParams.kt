/*
 * Navigation parameters for the favorite-shop list screen carry no values. The bundle is empty,
 * and parse ignores its input and returns an anonymous instance.
 */
package com.seldedex.ma2.shop.view

import android.os.Bundle

import androidx.core.os.bundleOf

/**
 * お気に入り店舗一覧画面に遷移する際に必要な画面遷移引数
 */
abstract class NautilusFavoriteShopListNavParams() {

    companion object {
        @JvmStatic
        fun createBundle(): Bundle = bundleOf()

        @JvmStatic
        fun parse(value: Bundle): NautilusFavoriteShopListNavParams = object : NautilusFavoriteShopListNavParams() {
        }
    }
}
