/*
 * Pairs each legacy route path with the core path it replaces. ma2Path is read straight from
 * CoreAppNavigation, so both stay in step.
 */
package com.seldedex.ma2.navigation

/**
 * Deprecated なrouteパスと対応するmAppUI2のroute定義のmapping.
 * Nautilusの内部的・外部的な仕様変更によってrouteパスが変更された場合互換性を維持するためのルール
 */
enum class MA1CompatibleNavigation(val path: String, val ma2Path: String) {
    // コンテンツ系
    CONTENT_LIST("benefit_app", CoreAppNavigation.CONTENT_LIST.path),
    /**
     * The placeholder names match the core path, so a content_id taken from a legacy path fits the
     * core handler.
     */
    COMMON_CONTENT_DETAIL("benefit_app:\${content_id}", CoreAppNavigation.COMMON_CONTENT_DETAIL.path),
    PERSONALIZED_CONTENT_DETAIL("benefit_individual:\${content_id}", CoreAppNavigation.PERSONALIZED_CONTENT_DETAIL.path),
    SHOP_CONTENT_DETAIL("benefit_store:\${content_id}", CoreAppNavigation.SHOP_CONTENT_DETAIL.path),
    // 抽選系
    SCRATCH_LIST("scratch", CoreAppNavigation.LOTTERY_LIST.path),
}
