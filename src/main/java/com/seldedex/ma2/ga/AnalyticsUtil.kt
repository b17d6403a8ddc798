/*
 * Records the app's screen views and user taps in Firebase Analytics through one shared
 * FirebaseAnalytics handle held in mFirebaseAnalytics. Callers get the object from getInstance(),
 * run initGA() once to fetch the handle, and then call the logEvent methods from screens and tap
 * handlers. Most methods build a fresh Bundle of string parameters and send it under an event
 * name. The parameters mix fixed values, such as screen labels, tab indexes and category names,
 * with IDs and section numbers passed in by the caller. Screen views all use the SDK's screen_view
 * event keyed by screen_name, while taps use custom snake_case event names whose parameter keys
 * come from the companion object.
 */
package com.seldedex.ma2.ga

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.seldedex.ma2.app.MAApplication

/**
 * Implements GaInterface, so code that holds only the interface can log events without depending
 * on Firebase types. The constructor is public, so an instance made outside getInstance() has its
 * own mFirebaseAnalytics field and needs its own initGA() call before it sends anything.
 */
class AnalyticsUtil : GaInterface {
    // Stays null until initGA() is called; events logged before that are dropped.
    var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Looks up Firebase's analytics handle using the context returned by MAApplication.self() and
     * stores it in this instance only; calling it again just reassigns the field. Nothing queues
     * events logged earlier, so screens shown before this call are not recorded afterwards.
     */
    fun initGA() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MAApplication.self())
    }

    /**
     * Logs a screen_view whose only parameter is a fixed screen label. Nearly all screen methods
     * below follow this exact shape: a new Bundle, one putString under KEY_SCREEN_NAME, then
     * logEvent. They differ only in the label text, so adding a screen means copying the shape and
     * choosing a label in the same prefix, space-hyphen-space, name form.
     */
    override fun logEventScreenLogin() {
        // A new Bundle per call keeps parameters from one event out of the next; sharing one
        // Bundle across calls would let keys set for an earlier event ride along on later ones.
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "ログイン - ネット会員ログイン")
        // FirebaseAnalytics.Event.SCREEN_VIEW is the SDK's predefined screen view event, and
        // KEY_SCREEN_NAME holds the same "screen_name" string the SDK uses for that event's screen
        // name parameter, so these entries line up with the standard event rather than forming a
        // custom one.
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Its label shares its section prefix with logEventScreenLogin's, which puts the two under one
     * section when screen names are compared by prefix.
     */
    override fun logEventScreenForgottenPassword() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "ログイン - パスワードを忘れた方（入力）")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Its label matches logEventScreenForgottenPassword's up to the full-width parentheses; only
     * the bracketed part differs, which keeps the input step and the completion step as two
     * separate screen_name values.
     */
    override fun logEventScreenForgottenPasswordSuccess() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "ログイン - パスワードを忘れた方（送信完了）")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The splash and terms-of-use labels start a different section prefix from the login ones; the
     * prefix in the label, not the method name, is what ends up in the event.
     */
    override fun logEventScreenSplash() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "初回 - スプラッシュ")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenTermOfUse() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "初回 - アプリ利用規約")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The only screen method above whose label comes from the caller. The string is stored as
     * screen_name exactly as given, with no prefix added and no check for empty text, so each
     * intro page's caller must pass the full label itself.
     */
    override fun logEventScreenIntro(screenName: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, screenName)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Membership registration screens from here down share one section prefix. Each step gets its
     * own label rather than a parameter, so a new step needs a new method with its own label.
     */
    override fun logEventScreenOnlineMembershipRegistration() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "会員登録 - ネット会員登録")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The membership terms modal is logged as a screen of its own, so a call here records a
     * screen_view separate from those of the registration screens around it.
     */
    override fun logEventScreenMembershipTerm() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "会員登録 - 会員規約（モーダルウィンドウ）")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenMembershipRegistration() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "会員登録 - 会員登録")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The search and selection steps of favourite store registration differ only in their
     * bracketed suffix, giving two screen_name values within the same registration prefix.
     */
    override fun logEventScreenFavoriteStoreRegistrationInSearch() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "会員登録 - お気に入り店舗登録（検索）")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenFavoriteStoreRegistrationInSelection() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "会員登録 - お気に入り店舗登録（選択）")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Confirming the membership number and searching for it are two distinct labels under the
     * registration prefix, with no bracketed suffix on either.
     */
    override fun logEventScreenConfirmMembership() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "会員登録 - 会員番号の確認")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenMembershipNumberSearch() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "会員登録 - 会員番号検索")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Number search, number selection and re-search log three labels that share the text before
     * the bracket, so a report grouped on that stem sees all three together while each still keeps
     * its own value.
     */
    override fun logEventScreenMembershipNumberSelection() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "会員登録 - 会員番号検索（会員番号選択）")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenResearchMembershipNumber() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "会員登録 - 会員番号検索（会員番号再検索）")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Screens in the useful-features section. The later Tap methods for the barcode and
     * scan-history areas log different labels, without this section prefix, so each area appears
     * under two screen names.
     */
    override fun logEventScreenBarCodeInUsefulFeatures() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "便利な機能 - バーコード・QRコードスキャン")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenScanTakeoutHistoryInUsefulFeatures() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "便利な機能 - スキャン・テイクアウト履歴")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The announcements and settings screens share one prefix. logEventScreenSettingsDetail here
     * and logEventScreenContentDetail further down log different screen_name strings, because only
     * this group's labels carry the prefix.
     */
    override fun logEventScreenAnnouncements() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "お知らせ・設定 - お知らせ（NEWS）")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenSettingsDetail() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "お知らせ・設定 - お知らせ詳細")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenSettingsClipped() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "お知らせ・設定 - クリップしたお知らせ")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Registered info, password and mail delivery settings each have a fixed-label screen method
     * here and a matching Tap method further down that logs an unprefixed label together with
     * previous_screen.
     */
    override fun logEventScreenSettingsChangeOfRegisteredInformation() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "お知らせ・設定 - ご登録情報の変更")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenSettingsChangePassword() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "お知らせ・設定 - パスワードの変更")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenSettingsEmailDelivery() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "お知らせ・設定 - DM・メールマガジン配信設定")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The three home tabs each log their own fixed label; the tab is encoded in the label text
     * here, whereas the home tap events further down carry the tab separately in the index
     * parameter.
     */
    override fun logEventScreenHomeMens() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "ホーム - メンズ")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenHomeLadies() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "ホーム - レディース")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The third home tab's label is written in Latin letters after the prefix, so a filter has to
     * match it exactly as written.
     */
    override fun logEventScreenHomeSizeMax() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "ホーム - SizeMax")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Product and store search screens share one search prefix; the store search's list, narrowing
     * and prefecture views are told apart only by their bracketed suffixes.
     */
    override fun logEventScreenSearchFindProduct() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "検索 - 商品を探す")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenSearchProductSearchResultList() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "検索 - 商品検索結果一覧")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenSearchFindStore() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "検索 - 店舗を探す")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenSearchStoreSearch() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "検索 - 店舗検索")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenSearchStoreSearchList() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "検索 - 店舗検索（一覧）")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenSearchStoreSearchNarrowDown() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "検索 - 店舗検索（絞り込み）")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenSearchStoreSearchPrefectureSelection() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "検索 - 店舗検索（都道府県選択）")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * This store detail label carries the search prefix, unlike the one logged by
     * logEventTapStoreDetailsInUsefulFeatures, so the two methods yield two distinct screen_name
     * values.
     */
    override fun logEventScreenSearchStoreDetails() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "検索 - 店舗詳細")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Favourite product and favourite store screens share their own prefix and carry no IDs.
     */
    override fun logEventScreenFavoriteProduct() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "お気に入り - 商品")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenFavoriteStore() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "お気に入り - 店舗")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * logEventTapPurchaseHistory logs this same screen_name again, adding previous_screen, so a
     * report on this label counts events from both methods.
     */
    override fun logEventScreenPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "購入履歴 - 購入履歴")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenMySize() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "購入履歴 - マイサイズ")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The men's and ladies' size edit labels extend the my-size label with two more segments, so a
     * filter that uses the shorter label as a prefix also picks up these.
     */
    override fun logEventScreenMySizeMens() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "購入履歴 - マイサイズ - メンズ - サイズ編集")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenMySizeLadies() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "購入履歴 - マイサイズ - レディース - サイズ編集")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The member card screen stands under its own prefix; the coupon list, detail and favourite
     * labels below share a different one.
     */
    override fun logEventScreenMemberID() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "会員証 - 会員証・クーポン")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenCouponList() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "クーポン - クーポン一覧")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenCouponDetail() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "クーポン - クーポン詳細")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenCouponFavoriteList() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "クーポン - お気に入りクーポン")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The last fixed-label screens: the license and logout views under a shared prefix.
     */
    override fun logEventScreenOpenSourceLicense() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "その他 - オープンソースライセンス")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventScreenLogout() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "その他 - ログアウト")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Logs a screen_view for a content detail page with three parameters: a fixed label with no
     * section prefix, the content ID under KEY_CONTENT_ID and the caller's previous screen. For
     * example, ("home", "42") sends screen_name as the fixed label, id "42" and previous_screen
     * "home". The parameter order is previousScreen first, so callers must not swap the two
     * strings, which have the same type.
     */
    override fun logEventScreenContentDetail(previousScreen: String, contentId: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "お知らせ詳細")
        eventParams.putString(KEY_CONTENT_ID, contentId)
        eventParams.putString(KEY_PREVIOUS_SCREEN, previousScreen)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Though named as a tap, this logs screen_view, not a custom tap event. What separates it from
     * logEventScreenPurchaseHistory is the extra previous_screen, passed through unchanged from
     * the caller.
     */
    override fun logEventTapPurchaseHistory(previousScreen: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "購入履歴 - 購入履歴")
        eventParams.putString(KEY_PREVIOUS_SCREEN, previousScreen)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Same pattern for the my-size screen: the label equals logEventScreenMySize's, plus
     * previous_screen.
     */
    override fun logEventTapPurchaseHistoryInMySize(previousScreen: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "購入履歴 - マイサイズ")
        eventParams.putString(KEY_PREVIOUS_SCREEN, previousScreen)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Unlike its neighbours it takes no previous screen, so this screen_view carries only a fixed
     * label, which has no section prefix.
     */
    override fun logEventTapStoreDetailsInUsefulFeatures() {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "店舗詳細")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The tap methods from here to logEventTapEmailDeliverySetting each send a fixed unprefixed
     * label plus previous_screen. For example, a call with "home" sends screen_view with
     * screen_name set to this label and previous_screen "home".
     */
    override fun logEventTapBarCodeInUsefulFeatures(previousScreen: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "バーコード・QRコード読み込み")
        eventParams.putString(KEY_PREVIOUS_SCREEN, previousScreen)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The scan and takeout history label differs from the one
     * logEventScreenScanTakeoutHistoryInUsefulFeatures sends, so the two are counted as separate
     * screens.
     */
    override fun logEventTapScanTakeoutHistoryInUsefulFeatures(previousScreen: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "スキャン履歴・テイクアウト履歴")
        eventParams.putString(KEY_PREVIOUS_SCREEN, previousScreen)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * The announcements list label here differs from logEventScreenAnnouncements's, so the two
     * methods count under separate screen names.
     */
    override fun logEventTapAnnouncements(previousScreen: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "お知らせ一覧（すべて）")
        eventParams.putString(KEY_PREVIOUS_SCREEN, previousScreen)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventTapChangeOfRegisteredInformation(previousScreen: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "ご登録情報の変更")
        eventParams.putString(KEY_PREVIOUS_SCREEN, previousScreen)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventTapChangePassword(previousScreen: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "パスワードの変更")
        eventParams.putString(KEY_PREVIOUS_SCREEN, previousScreen)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun logEventTapEmailDeliverySetting(previousScreen: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_SCREEN_NAME, "DM・メールマガジン配信設定")
        eventParams.putString(KEY_PREVIOUS_SCREEN, previousScreen)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    /**
     * Passing null instead of a Bundle sends the custom event with no custom parameters; the event
     * name alone identifies the tap.
     */
    override fun logEventTapHomeFeatureTapped() {
        mFirebaseAnalytics?.logEvent("home_feature_tapped", null)
    }

    /**
     * Home banner taps share one event name across tabs, with the tab in index as "mens", "ladies"
     * or "sizemax". For example, ("b7", "2") sends home_main_banner_tapped with index "mens",
     * banner_id "b7" and section_number "2". Both IDs are stored as strings, so numeric values
     * arrive as text.
     */
    override fun logEventTapMenMainBanner(bannerId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_BANNER_ID, bannerId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_main_banner_tapped", eventParams)
    }

    /**
     * Identical to the men's version except for the index value; one event name with an index lets
     * reports split the data by tab.
     */
    override fun logEventTapLadiesMainBanner(bannerId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_BANNER_ID, bannerId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_main_banner_tapped", eventParams)
    }

    /**
     * The SizeMax variant differs from the men's and ladies' ones only in its index value.
     */
    override fun logEventTapSMXMainBanner(bannerId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax")
        eventParams.putString(KEY_BANNER_ID, bannerId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_main_banner_tapped", eventParams)
    }

    /**
     * Sub-banners mirror the main-banner methods key for key and differ only in the event name, so
     * main and sub taps are told apart by name, not by a parameter.
     */
    override fun logEventTapMenSubBanner(bannerId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_BANNER_ID, bannerId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_sub_banner_tapped", eventParams)
    }

    override fun logEventTapLadiesSubBanner(bannerId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_BANNER_ID, bannerId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_sub_banner_tapped", eventParams)
    }

    override fun logEventTapSMXSubBanner(bannerId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax")
        eventParams.putString(KEY_BANNER_ID, bannerId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_sub_banner_tapped", eventParams)
    }

    /**
     * New-arrival taps swap banner_id for product_id; section_number is still passed through
     * unchanged.
     */
    override fun logEventTapMenNewItem(productId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_PRODUCT_ID, productId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_new_arrival_tapped", eventParams)
    }

    override fun logEventTapLadiesNewItem(productId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_PRODUCT_ID, productId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_new_arrival_tapped", eventParams)
    }

    override fun logEventTapSMXNewItem(productId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax")
        eventParams.putString(KEY_PRODUCT_ID, productId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_new_arrival_tapped", eventParams)
    }

    /**
     * Ranking taps use the same three keys as new arrivals, under home_ranking_tapped, so the two
     * differ only by event name.
     */
    override fun logEventTapMenRanking(productId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_PRODUCT_ID, productId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_ranking_tapped", eventParams)
    }

    override fun logEventTapLadiesRanking(productId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_PRODUCT_ID, productId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_ranking_tapped", eventParams)
    }

    override fun logEventTapSMXRanking(productId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax")
        eventParams.putString(KEY_PRODUCT_ID, productId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_ranking_tapped", eventParams)
    }

    /**
     * Service taps reuse the banner_id key for the caller's ID, under home_services_tapped.
     */
    override fun logEventTapMenConvenientService(bannerId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_BANNER_ID, bannerId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_services_tapped", eventParams)
    }

    override fun logEventTapLadiesConvenientService(bannerId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_BANNER_ID, bannerId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_services_tapped", eventParams)
    }

    override fun logEventTapSMXConvenientService(bannerId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax")
        eventParams.putString(KEY_BANNER_ID, bannerId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_services_tapped", eventParams)
    }

    /**
     * Staff coordinate taps put the caller's ID under coordinate_id; this class has only men's and
     * ladies' variants for this event.
     */
    override fun logEventTapMenStaffCoordination(coordinateId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_COORDINATE_ID, coordinateId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_staff_coordinate_tapped", eventParams)
    }

    override fun logEventTapLadiesStaffCoordination(coordinateId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_COORDINATE_ID, coordinateId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_staff_coordinate_tapped", eventParams)
    }

    /**
     * Staff blog and news taps both send their ID under article_id; the event name,
     * home_staff_blog_tapped or home_news_tapped, is what separates them.
     */
    override fun logEventTapMenStaffBlog(articleId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_ARTICLE_ID, articleId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_staff_blog_tapped", eventParams)
    }

    override fun logEventTapLadiesStaffBlog(articleId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_ARTICLE_ID, articleId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_staff_blog_tapped", eventParams)
    }

    /**
     * Category taps from home send the caller's category name as given, under the same
     * category_name key that the item search methods fill with fixed English values, but with a
     * different event name.
     */
    override fun logEventTapMenRecommend(categoryName: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, categoryName)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_category_tapped", eventParams)
    }

    override fun logEventTapLadiesRecommend(categoryName: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, categoryName)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_category_tapped", eventParams)
    }

    /**
     * The SizeMax recommendation methods write the home-tab index "sizemax", not the "sizemax
     * mens" or "sizemax ladies" values used by the item search methods.
     */
    override fun logEventTapSMXMenRecommend(categoryName: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax")
        eventParams.putString(KEY_CATEGORY_NAME, categoryName)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_category_tapped", eventParams)
    }

    override fun logEventTapSMXLadiesRecommend(categoryName: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax")
        eventParams.putString(KEY_CATEGORY_NAME, categoryName)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_category_tapped", eventParams)
    }

    override fun logEventTapMenNewTopic(articleId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_ARTICLE_ID, articleId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_news_tapped", eventParams)
    }

    override fun logEventTapLadiesNewTopic(articleId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_ARTICLE_ID, articleId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_news_tapped", eventParams)
    }

    override fun logEventTapSMXNewTopic(articleId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax")
        eventParams.putString(KEY_ARTICLE_ID, articleId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("home_news_tapped", eventParams)
    }

    /**
     * The put order here differs from the methods above, which has no effect: a Bundle is looked
     * up by key, so the event carries the same product_id, section_number and index set.
     */
    override fun logEventTapMenRecommendProduct(productId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_PRODUCT_ID, productId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        eventParams.putString(KEY_INDEX, "mens")
        mFirebaseAnalytics?.logEvent("home_recommend_tapped", eventParams)
    }

    override fun logEventTapLadiesRecommendProduct(productId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_PRODUCT_ID, productId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        eventParams.putString(KEY_INDEX, "ladies")
        mFirebaseAnalytics?.logEvent("home_recommend_tapped", eventParams)
    }

    override fun logEventTapSizeMaxRecommendProduct(productId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_PRODUCT_ID, productId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        eventParams.putString(KEY_INDEX, "sizemax")
        mFirebaseAnalytics?.logEvent("home_recommend_tapped", eventParams)
    }

    /**
     * Item search category taps use fixed values only. For example, this sends
     * item_search_category_tapped with index "mens" and category_name "suit". These strings are
     * the values stored in the data, so editing one splits new events from older ones recorded
     * under the old value.
     */
    override fun logEventTapMenSuit() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "suit")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * The men's shirt is sent as "dress shirt", while the ladies' shirt method sends plain
     * "shirt", so the two do not share a category value.
     */
    override fun logEventTapMenShirt() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "dress shirt")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapMenTie() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "tie")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapMenCoat() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "coat")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapMenJacket() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "jacket")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * Several categories log a shorter value than the method name suggests: pants and slacks
     * become "pants", and gilet and vest becomes "vest".
     */
    override fun logEventTapMenPantsSlacks() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "pants")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapMenFormal() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "formal")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapMenGiletVest() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "vest")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapMenShoes() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "shoes")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapMenBag() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "bag")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * logEventTapMenCasual and logEventTapMenTops send identical parameters, index "mens" and
     * category_name "tops and casual", so their events cannot be told apart.
     */
    override fun logEventTapMenCasual() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "tops and casual")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapMenTops() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "tops and casual")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapMenBelt() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "belt")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * Underwear and socks is recorded as just "socks".
     */
    override fun logEventTapMenUnderwearAndSocks() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "socks")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapMenBusinessAccessories() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "business accessories")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapMenFormalAccessories() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "formal accessories")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * The catch-all category is sent as "other", singular.
     */
    override fun logEventTapMenOthers() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "other")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapMenOutlet() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "outlet")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * The ladies' suit is recorded as "setup", while the men's and SizeMax ladies' suits use
     * "suit", so a filter on "suit" does not include this tap.
     */
    override fun logEventTapLadiesSuit() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "setup")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapLadiesCoat() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "coat")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapLadiesShirt() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "shirt")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * logEventTapLadiesCutAndSew and logEventTapLadiesBlouse both send "cut and sew", the same
     * value the single logEventTapSMXLadiesCutAndSewBlouse method sends.
     */
    override fun logEventTapLadiesCutAndSew() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "cut and sew")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapLadiesBlouse() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "cut and sew")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * Knit and sweater is recorded as "knit".
     */
    override fun logEventTapLadiesKnitAndSweater() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "knit")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapLadiesFormal() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "formal")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapLadiesOnePiece() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "one piece")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * Ladies' pumps and shoes is sent as "shoes", the same value the men's shoes use; only index
     * separates the two.
     */
    override fun logEventTapLadiesOnePumpsShoes() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "shoes")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapLadiesBag() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "bag")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapLadiesBelt() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "belt")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * Accessories and other is recorded as "accessories".
     */
    override fun logEventTapLadiesAccessoriesAndOther() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "accessories")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapLadiesOutlet() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "outlet")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapLadiesStockings() {
    }

    override fun logEventTapLadiesOnePumps() {
    }

    override fun logEventTapLadiesAccessories() {
    }

    /**
     * SizeMax item search uses the index values "sizemax mens" and "sizemax ladies", which are not
     * equal to the plain "sizemax" that the home tap methods send.
     */
    override fun logEventTapSMXMenSuit() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "suit")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenShirt() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "dress shirt")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenTie() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "tie")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenBelt() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "belt")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenJacket() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "jacket")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenPantsAndSlacks() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "pants")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenFormal() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "formal")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenGiletVest() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "vest")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenCoat() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "coat")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenShoes() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "shoes")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenBag() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "bag")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenCasual() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "tops and casual")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenUnderwearAndSocks() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "socks")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenOutlet() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "outlet")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenBusinessAccessories() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "business accessories")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXMenFormalAccessories() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax mens")
        eventParams.putString(KEY_CATEGORY_NAME, "formal accessories")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * Unlike the regular ladies' suit, the SizeMax ladies' suit uses "suit".
     */
    override fun logEventTapSMXLadiesSuit() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "suit")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXLadiesFormal() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "formal")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXLadiesCoat() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "coat")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXLadiesCutAndSewBlouse() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "cut and sew")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXLadiesShirt() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "shirt")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXLadiesPumps() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "shoes")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXLadiesBag() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "bag")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXLadiesBelt() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "belt")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * "underwear" is sent only by this method in this class; the men's underwear methods send
     * "socks".
     */
    override fun logEventTapSMXLadiesUnderwear() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "underwear")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    override fun logEventTapSMXLadiesAccessoriesAndOther() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "sizemax ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "accessories")
        mFirebaseAnalytics?.logEvent("item_search_category_tapped", eventParams)
    }

    /**
     * A no-parameter custom event for the find-a-store tap.
     */
    override fun logEventTapFindAStore() {
        mFirebaseAnalytics?.logEvent("shop_search_tapped", null)
    }

    /**
     * Sends shop_detail_viewed with the shop name under the literal key "shop_name", which is not
     * among the companion keys. The store-list method below sends the same event and key, so map
     * and list taps produce matching events.
     */
    override fun logEventTapStoreNameInMap(eventName: String, shopName: String) {
        val eventParams = Bundle()
        eventParams.putString("shop_name", shopName)
        mFirebaseAnalytics?.logEvent("shop_detail_viewed", eventParams)
    }

    override fun logEventTapStoreListStoreName(eventName: String, shopName: String) {
        val eventParams = Bundle()
        eventParams.putString("shop_name", shopName)
        mFirebaseAnalytics?.logEvent("shop_detail_viewed", eventParams)
    }

    /**
     * Coordinate bookmark taps send no parameters, while the staff bookmark tap below adds
     * transitional_line "bookmark".
     */
    override fun logEventFavoriteTapCoordination() {
        mFirebaseAnalytics?.logEvent("bookmarked_coordinate_tapped", null)
    }

    override fun logEventTapCoordinationFavoriteCoordinationStaff() {
        val eventParams = Bundle()
        eventParams.putString(KEY_TRANSITIONAL_LINE, "bookmark")
        mFirebaseAnalytics?.logEvent("bookmarked_staff_tapped", eventParams)
    }

    /**
     * order_history_tapped is sent by three methods, this one,
     * logEventTapOrderHistoryUnderMySizeInPurchaseHistory and
     * logEventTapPurchaseHistoryInMemberTab, each with one transitional_line value: "tab bar",
     * "order history mysize" and "membership". A report on the event name alone merges all three.
     */
    override fun logEventTapOrderHistoryInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_TRANSITIONAL_LINE, "tab bar")
        mFirebaseAnalytics?.logEvent("order_history_tapped", eventParams)
    }

    override fun logEventTapOrderHistoryUnderMySizeInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_TRANSITIONAL_LINE, "order history mysize")
        mFirebaseAnalytics?.logEvent("order_history_tapped", eventParams)
    }

    /**
     * Size edit detail taps use category values of their own. Men's suits go out as "suits",
     * plural, unlike the "suit" of item search, so the category names of the two events do not
     * line up one to one.
     */
    override fun logEventTapEditMySizeButtonForMensSuitsInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "suits")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    override fun logEventTapEditMySizeButtonForMensShirtInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "dress shirt")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    override fun logEventTapEditMySizeButtonForMensJacketInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "jacket")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    override fun logEventTapEditMySizeButtonForMensSlacksInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "pants")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    /**
     * Casual here reuses "tops and casual", the same string the item search methods send.
     */
    override fun logEventTapEditMySizeButtonForMensCasualInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "tops and casual")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    override fun logEventTapEditMySizeButtonForMensShoesInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "shoes")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    override fun logEventTapEditMySizeButtonForMensCoatInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        eventParams.putString(KEY_CATEGORY_NAME, "coat")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    override fun logEventTapEditMySizeButtonForLadiesJacketInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "jacket")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    /**
     * Ladies' bottoms and ladies' pants both send "pants", so those two edit taps produce the same
     * event.
     */
    override fun logEventTapEditMySizeButtonForLadiesBottomsInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "pants")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    override fun logEventTapEditMySizeButtonForLadiesPantsInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "pants")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    /**
     * "skirt" appears only in this method among the size edit events.
     */
    override fun logEventTapEditMySizeButtonForLadiesSkirtInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "skirt")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    override fun logEventTapEditMySizeButtonForLadiesTopsInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "tops and casual")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    /**
     * The ladies' pumps edit is sent as "shoes".
     */
    override fun logEventTapEditMySizeButtonForLadiesPumpsInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "shoes")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    override fun logEventTapEditMySizeButtonForLadiesCoatsInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "coat")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    override fun logEventTapEditMySizeButtonForLadiesFormalInPurchaseHistory() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        eventParams.putString(KEY_CATEGORY_NAME, "formal")
        mFirebaseAnalytics?.logEvent("edit_mysize_detail_tapped", eventParams)
    }

    /**
     * Member-tab taps with no parameters; the event name alone identifies them.
     */
    override fun logEventTapBrightenTheScreenInMemberTab() {
        mFirebaseAnalytics?.logEvent("brighten_screen_tapped", null)
    }

    override fun logEventTapSeeDetailsInMemberTab() {
        mFirebaseAnalytics?.logEvent("view_detail_tapped", null)
    }

    /**
     * Coupon image taps carry coupon_id and section_number, both passed through from the caller.
     * For example, ("C100", "1") sends coupon_tapped with coupon_id "C100" and section_number "1".
     */
    override fun logEventTapCouponImageInMemberTab(couponId: String, sectionNumber: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_COUPON_ID, couponId)
        eventParams.putString(KEY_SECTION_NUMBER, sectionNumber)
        mFirebaseAnalytics?.logEvent("coupon_tapped", eventParams)
    }

    /**
     * Heart taps send only the coupon ID, under bookmark_coupon_tapped.
     */
    override fun logEventTapHeartMarkInMemberTab(couponId: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_COUPON_ID, couponId)
        mFirebaseAnalytics?.logEvent("bookmark_coupon_tapped", eventParams)
    }

    /**
     * Using a store coupon and copying a coupon code both send use_coupon_tapped with only
     * coupon_id, so the data does not show which of the two actions took place.
     */
    override fun logEventTapUseStoreCouponInMemberTab(couponId: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_COUPON_ID, couponId)
        mFirebaseAnalytics?.logEvent("use_coupon_tapped", eventParams)
    }

    override fun logEventTapCopyCouponCodeInMemberTab(couponId: String) {
        val eventParams = Bundle()
        eventParams.putString(KEY_COUPON_ID, couponId)
        mFirebaseAnalytics?.logEvent("use_coupon_tapped", eventParams)
    }

    /**
     * Member-tab entry to order history shares its event name with the purchase-history methods;
     * its transitional_line is "membership".
     */
    override fun logEventTapPurchaseHistoryInMemberTab() {
        val eventParams = Bundle()
        eventParams.putString(KEY_TRANSITIONAL_LINE, "membership")
        mFirebaseAnalytics?.logEvent("order_history_tapped", eventParams)
    }

    override fun logEventTapOnlineShopOrderStatusInMemberTab() {
        mFirebaseAnalytics?.logEvent("online_order_history_tapped", null)
    }

    override fun logEventTapScanAndTakeOutHistoryInMemberTab() {
        mFirebaseAnalytics?.logEvent("scan_takeout_history_tapped", null)
    }

    override fun logEventTapUsageStatusOfReservationReservationServiceInMemberTab() {
        mFirebaseAnalytics?.logEvent("layaway_service_tapped", null)
    }

    /**
     * Size edit taps from the member tab carry just the index, "mens" or "ladies", and no
     * category, unlike edit_mysize_detail_tapped.
     */
    override fun logEventTapEditMySizeMensInMemberTab() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "mens")
        mFirebaseAnalytics?.logEvent("edit_mysize_tapped", eventParams)
    }

    override fun logEventTapEditMySizeLadiesInMemberTab() {
        val eventParams = Bundle()
        eventParams.putString(KEY_INDEX, "ladies")
        mFirebaseAnalytics?.logEvent("edit_mysize_tapped", eventParams)
    }

    /**
     * Profile, password, address, payment and subscription edits from the member tab send no
     * parameters. The address and payment events are also sent from the menu, where
     * transitional_line "menu" is added.
     */
    override fun logEventTapEditProfileInMemberTab() {
        mFirebaseAnalytics?.logEvent("edit_profile_tapped", null)
    }

    override fun logEventTapChangePasswordInMemberTab() {
        mFirebaseAnalytics?.logEvent("edit_password_tapped", null)
    }

    override fun logEventTapChangeDeliveryAddressInMemberTab() {
        mFirebaseAnalytics?.logEvent("edit_shipping_address_tapped", null)
    }

    override fun logEventTapPaymentMethodSettingsInMemberTab() {
        mFirebaseAnalytics?.logEvent("edit_payment_tapped", null)
    }

    override fun logEventTapEmailDeliverySettingsInMemberTab() {
        mFirebaseAnalytics?.logEvent("edit_subscription_tapped", null)
    }

    /**
     * The staff ID goes under the literal key "staff_id", not a companion constant.
     */
    override fun logEventTapViewCoordinateInMemberTab(staffId: String) {
        val eventParams = Bundle()
        eventParams.putString("staff_id", staffId)
        mFirebaseAnalytics?.logEvent("view_coordinate_tapped", eventParams)
    }

    /**
     * From here the member-tab events add transitional_line "membership"; the menu versions of
     * faq_tapped and inquiry_tapped below send "menu" instead, so that value is what separates the
     * two sources.
     */
    override fun logEventTapBookmarkStaffTappedInMemberTab() {
        val eventParams = Bundle()
        eventParams.putString(KEY_TRANSITIONAL_LINE, "membership")
        mFirebaseAnalytics?.logEvent("bookmark_staff_tapped", eventParams)
    }

    override fun logEventTapFAQInMemberTab() {
        val eventParams = Bundle()
        eventParams.putString(KEY_TRANSITIONAL_LINE, "membership")
        mFirebaseAnalytics?.logEvent("faq_tapped", eventParams)
    }

    override fun logEventTapContactUsInMemberTab() {
        val eventParams = Bundle()
        eventParams.putString(KEY_TRANSITIONAL_LINE, "membership")
        mFirebaseAnalytics?.logEvent("inquiry_tapped", eventParams)
    }

    /**
     * Menu taps with no parameters.
     */
    override fun logEventTapRestockNotificationRegisteredProductListOnMenu() {
        mFirebaseAnalytics?.logEvent("back_in_stock_notification_tapped", null)
    }

    override fun logEventTapChatStylingConsultationOnMenu() {
        mFirebaseAnalytics?.logEvent("chat_support_tapped", null)
    }

    /**
     * The menu version of edit_shipping_address_tapped adds transitional_line "menu", whereas
     * logEventTapChangeDeliveryAddressInMemberTab sends the same event with no parameters, so a
     * missing transitional_line marks the member-tab source.
     */
    override fun logEventTapAddDeliveryAddressOnMenu() {
        val eventParams = Bundle()
        eventParams.putString(KEY_TRANSITIONAL_LINE, "menu")
        mFirebaseAnalytics?.logEvent("edit_shipping_address_tapped", eventParams)
    }

    /**
     * The same split applies to edit_payment_tapped: "menu" here, no parameters from the member
     * tab.
     */
    override fun logEventTapPaymentMethodSettingsOnMenu() {
        val eventParams = Bundle()
        eventParams.putString(KEY_TRANSITIONAL_LINE, "menu")
        mFirebaseAnalytics?.logEvent("edit_payment_tapped", eventParams)
    }

    override fun logEventTapFrequentlyAskedQuestionsOnMenu() {
        val eventParams = Bundle()
        eventParams.putString(KEY_TRANSITIONAL_LINE, "menu")
        mFirebaseAnalytics?.logEvent("faq_tapped", eventParams)
    }

    override fun logEventTapAppTapContactUsOnMenu() {
        val eventParams = Bundle()
        eventParams.putString(KEY_TRANSITIONAL_LINE, "menu")
        mFirebaseAnalytics?.logEvent("inquiry_tapped", eventParams)
    }

    /**
     * The policy and legal link taps each have their own event name and no parameters.
     */
    override fun logEventTapAppTermsOfUseEventOnMenu() {
        mFirebaseAnalytics?.logEvent("terms_and_conditions_tapped", null)
    }

    override fun logEventTapMembershipTermsOnMenu() {
        mFirebaseAnalytics?.logEvent("membership_agreement_tapped", null)
    }

    override fun logEventTapPrivacyPolicyOnMenu() {
        mFirebaseAnalytics?.logEvent("privacy_policy_tapped", null)
    }

    override fun logEventTapSocialMediaPolicyOnMenu() {
        mFirebaseAnalytics?.logEvent("social_media_policy_tapped", null)
    }

    override fun logEventTapCustomerHarassmentPolicyOnMenu() {
        mFirebaseAnalytics?.logEvent("customer_harassment_policy_tapped", null)
    }

    override fun logEventTapSpecifiedCommercialTransactionsLawOnMenu() {
        mFirebaseAnalytics?.logEvent("specified_commercial_trans_act_tapped", null)
    }

    override fun logEventTapUnsubscribeOnMenu() {
        mFirebaseAnalytics?.logEvent("withdrawal_tapped", null)
    }

    /**
     * Cart taps are recorded as a no-parameter event.
     */
    override fun logEventTapCart() {
        mFirebaseAnalytics?.logEvent("view_cart_tapped", null)
    }

    /**
     * Holds the shared instance and the parameter key names used by the logging methods.
     */
    companion object {
        /**
         * Set on the first getInstance() call and never cleared, so the same object serves for the
         * rest of the process.
         */
        private var instance: AnalyticsUtil? = null

        /**
         * These strings are the parameter names Firebase receives; changing one renames the
         * parameter in all future events, while data already recorded keeps the old name.
         */
        private const val KEY_SCREEN_NAME = "screen_name"
        private const val KEY_PREVIOUS_SCREEN = "previous_screen"
        private const val KEY_INDEX = "index"
        private const val KEY_BANNER_ID = "banner_id"
        private const val KEY_SECTION_NUMBER = "section_number"
        private const val KEY_PRODUCT_ID = "product_id"
        private const val KEY_COORDINATE_ID = "coordinate_id"
        private const val KEY_ARTICLE_ID = "article_id"
        private const val KEY_CATEGORY_NAME = "category_name"
        private const val KEY_TRANSITIONAL_LINE = "transitional_line"
        private const val KEY_COUPON_ID = "coupon_id"
        /**
         * Content IDs are sent under the plain key "id", not a name ending in _id like the other
         * ID keys.
         */
        private const val KEY_CONTENT_ID = "id"

        /**
         * Returns the shared object, creating it on the first call. It does not call initGA(), so
         * the returned object logs nothing until initGA() has been called on it once. The !!
         * cannot fail, since the field is assigned when null and never reset.
         */
        fun getInstance(): AnalyticsUtil {
            if (instance == null)
                instance = AnalyticsUtil()
            return instance!!
        }
    }
}
