/*
 * Defines the catalogue of analytics events as nested subclasses of one sealed base, each fixing
 * the exact event-name string it reports. Events that carry data override buildEventProperties.
 * Each override first calls the base implementation, then writes its own keys into the shared
 * _eventProperties map inherited from NautilusAnalyticsEvent. The nested enums supply the text
 * labels that are written as property values instead of the enum constant names.
 * convertLotteryRank is shared by the two lottery-result events. The properties of an event exist
 * in _eventProperties only after its buildEventProperties has run.
 */
package com.seldedex.ma2.analytics

/**
 * 基本アナリティクスイベント
 *
 * Nautilus標準のアナリティクスイベントのクラスです。
 */
@Suppress("MemberVisibilityCanBePrivate")
sealed class NautilusBasicAnalyticsEvent : NautilusAnalyticsEvent() {

    // region BasicEvent
    /**
     * TOPページ表示
     *
     * TOPページに遷移した場合に送信します。
     */
    class ShowTopPage : NautilusBasicAnalyticsEvent() {
        /**
         * Parameterless event: only eventName is overridden. Its properties are whatever the base
         * buildEventProperties produces. The getter returns the same literal on every access, and
         * that literal is the exact name the event is reported under.
         */
        override val eventName: String
            get() = "show top page"
    }

    /**
     * クーポン共通の配信形態を指定します。
     *
     * @property typeValue 配信形態名
     *
     * @property COMMON 全体クーポン
     * @property PRIVATE 個人別クーポン
     * @property FAVORITE_SHOP お気に入り店舗のクーポン
     * @property PRIZE 抽選の景品
     */
    enum class CouponType(val typeValue: String) {
        /**
         * Only the text in parentheses leaves the app, through couponType?.typeValue under the
         * クーポン種別 key. Renaming a constant changes nothing in the reported data, but editing the
         * string changes the value downstream receives.
         */
        COMMON("全体"),
        PRIVATE("個人別"),
        FAVORITE_SHOP("店舗別"),
        PRIZE("景品"),
    }

    /**
     * クーポンレンダラーをタップしてクーポン詳細へ遷移した場合に送信します。
     *
     * @param couponId
     * クーポンID
     *
     * @param couponTitle
     * クーポンタイトル
     *
     * @param couponCategory
     * クーポンカテゴリー
     *
     * @param couponType
     * マスタ配信区分 [CouponType]
     */
    class ShowCouponDetail(private val couponId: Int?, private val couponTitle: String?, private val couponCategory: List<String>?, private val couponType: CouponType?) :
        NautilusBasicAnalyticsEvent() {
        /**
         * The literal is the reported event name; other coupon events below reuse the same
         * property keys but have their own names.
         */
        override val eventName: String
            get() = "show coupon detail"

        /**
         * Same parameters as every other override in this file, passed straight through to the
         * base so the common context is built before the coupon keys are added.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            // Calling super first means the coupon keys are written last. If the base step ever
            // used one of these key names, the value set here would be the one that remains.
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // A null couponId is not skipped: the key is still written with a null value, so the
            // property set has the same keys whether or not the id is known.
            _eventProperties["クーポンID"] = couponId
            _eventProperties["クーポンタイトル"] = couponTitle
            // The category list is stored as a list object, not joined into one string.
            // ShowCouponListCategory writes the same key as a single underscore-joined string
            // instead.
            _eventProperties["クーポンカテゴリ名"] = couponCategory
            // Safe call on the enum: a null couponType stores null, otherwise the Japanese label,
            // for example FAVORITE_SHOP gives 店舗別.
            _eventProperties["クーポン種別"] = couponType?.typeValue
        }
    }

    /**
     * クーポンカテゴリをタップして遷移した場合に送信します。
     *
     * @param categoryList
     * タップしたカテゴリーの階層
     */
    class ShowCouponListCategory(private val categoryList: List<String>) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for opening a coupon list filtered by a tapped category path.
         */
        override val eventName: String
            get() = "show coupon list category"

        /**
         * The category hierarchy is flattened into one string here rather than sent as a list.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // Levels are joined in list order with an underscore, each mapped through
            // categoryLabel, which returns the string unchanged. For example, listOf("食品", "飲料")
            // is stored as 食品_飲料. A level that itself contains an underscore cannot be told apart
            // after joining.
            _eventProperties["クーポンカテゴリ名"] = categoryList.joinToString(separator = "_") { it.categoryLabel }
        }
    }

    /**
     * クーポン全件表示画面に遷移した場合に送信します。
     */
    class ShowCouponListAll : NautilusBasicAnalyticsEvent() {

        /**
         * No properties of its own; the all-coupons screen is told apart from the category and
         * favourite lists only by this name.
         */
        override val eventName: String
            get() = "show coupon list all"
    }

    /**
     * クーポンお気に入りをタップして遷移した場合に送信します。
     */
    class ShowCouponFavoriteList : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported under this literal with only the base properties.
         */
        override val eventName: String
            get() = "show coupon favorite list"
    }

    /**
     * コンテンツタブをタップして遷移した場合に送信します。
     */
    class ShowContentsListAll : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless contents-tab event; the name string is the only thing distinguishing it.
         */
        override val eventName: String
            get() = "show contents list all"
    }

    /**
     * マスタコンテンツ区分を指定します。
     *
     * @property typeValue 種別名
     *
     * @property ALL 全体
     * @property PRIVATE 個人別
     * @property SHOP 店舗別
     */
    enum class ContentType(val typeValue: String) {
        /**
         * Labels sent under コンテンツ種別. ALL and PRIVATE use the same texts as CouponType.COMMON and
         * CouponType.PRIVATE, and SHOP the same as FAVORITE_SHOP, so the label alone does not say
         * which enum it came from; the key does.
         */
        ALL("全体"),
        PRIVATE("個人別"),
        SHOP("店舗別"),
    }

    /**
     * コンテンツレンダラーをタップしてコンテンツ詳細へ遷移した場合に送信します。
     *
     * @param contentId
     * コンテンツID
     *
     * @param contentTitle
     * コンテンツタイトル
     *
     * @param contentCategory
     * コンテンツカテゴリー
     *
     * @param contentType
     * マスタコンテンツ区分 [ContentType]
     */
    class ShowContentsDetail(private val contentId: Int?, private val contentTitle: String?, private val contentCategory: List<String>?, private val contentType: ContentType?) :
        NautilusBasicAnalyticsEvent() {
        /**
         * Reported name for opening a content detail page.
         */
        override val eventName: String
            get() = "show contents detail"

        /**
         * Mirrors ShowCouponDetail with content keys: id, title, category list and type label,
         * each written even when null.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["コンテンツID"] = contentId
            _eventProperties["コンテンツタイトル"] = contentTitle
            // The category list is stored whole. ShowContentsListCategory writes the same key as
            // an underscore-joined string.
            _eventProperties["コンテンツカテゴリ名"] = contentCategory
            // Null contentType yields a null value; otherwise the label, such as SHOP giving 店舗別.
            _eventProperties["コンテンツ種別"] = contentType?.typeValue
        }
    }

    /**
     * コンテンツカテゴリをタップして遷移した場合に送信します。
     *
     * @param categoryList
     * タップしたカテゴリーの階層
     */
    class ShowContentsListCategory(private val categoryList: List<String>) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for a category-filtered contents list.
         */
        override val eventName: String
            get() = "show contents list category"

        /**
         * Adds a single key holding the tapped hierarchy as one string.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // Same join as the coupon variant: listOf("A", "B", "C") becomes A_B_C, with levels
            // kept in the order given.
            _eventProperties["コンテンツカテゴリ名"] = categoryList.joinToString(separator = "_") { it.categoryLabel }
        }
    }

    /**
     * コンテンツお気に入りをタップして遷移した場合に送信します。
     */
    class ShowContentsFavoriteList : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; only the base properties are sent under this name.
         */
        override val eventName: String
            get() = "show contents favorite list"
    }

    /**
     * スタンプカードタブをタップもしくはスタンプカードが設置されたプッシュ通知をタップして遷移した場合に送信します。
     */
    class ShowStampCardList : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless. The KDoc covers two entry paths (tab tap and push tap), but both produce
         * the identical name with no property telling them apart.
         */
        override val eventName: String
            get() = "show stamp card list"
    }

    /**
     * スタンプカードの詳細説明のボトムシートを表示した場合に送信します。
     */
    class ShowStampCardDescriptionMessage : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported when the description bottom sheet is shown.
         */
        override val eventName: String
            get() = "show stamp card description message"
    }

    /**
     * スタンプカードの詳細ダイアログを表示した場合に送信します。
     *
     * @param stampCardId
     * スタンプカードID
     *
     * @param stampCardTitle
     * スタンプカードタイトル
     */
    class ShowStampCardDetail(private val stampCardId: Int?, private val stampCardTitle: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for the stamp card detail dialog.
         */
        override val eventName: String
            get() = "show stamp card detail"

        /**
         * Adds the card id and title; both are nullable and written even when null.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["スタンプカードID"] = stampCardId
            _eventProperties["スタンプカードタイトル"] = stampCardTitle
        }
    }

    /**
     * スタンプカードの全達成ダイアログを表示した場合に送信します。
     *
     * @param stampCardId
     * スタンプカードID
     *
     * @param stampCardTitle
     * スタンプカードタイトル
     */
    class ShowStampCardCompleteDialog(private val stampCardId: Int?, private val stampCardTitle: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for the all-stamps-completed dialog.
         */
        override val eventName: String
            get() = "show stamp card complete dialog"

        /**
         * Same two keys as ShowStampCardDetail, so the two events differ only by name.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["スタンプカードID"] = stampCardId
            _eventProperties["スタンプカードタイトル"] = stampCardTitle
        }
    }

    /**
     * スタンプカードの交換ダイアログを表示した場合に送信します。
     */
    class ShowStampCardExchangeSelectDialog : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; carries no card id, so this event alone does not say which card was being
         * exchanged.
         */
        override val eventName: String
            get() = "show stamp card exchange select dialog"
    }

    /**
     * スタンプカードの手動交換完了ダイアログを表示した場合に送信します。
     *
     * @param stampCardId
     * スタンプカードID
     *
     * @param stampCardTitle
     * スタンプカードタイトル
     *
     * @param stampCardPrizeId
     * スタンプカード景品の景品ID
     *
     * @param stampCardPrizeTitle
     * スタンプカード景品タイトル
     */
    class ShowStampCardExchangeSuccessDialog(private val stampCardId: Int?, private val stampCardTitle: String?, private val stampCardPrizeId: Int?, private val stampCardPrizeTitle: String?) :
        NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for the manual exchange success dialog.
         */
        override val eventName: String
            get() = "show stamp card exchange success dialog"

        /**
         * Writes card id and title plus one prize id and one prize title as single values.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["スタンプカードID"] = stampCardId
            _eventProperties["スタンプカードタイトル"] = stampCardTitle
            // The prize keys mix Latin "Prize" into the Japanese key; they must be typed exactly
            // as written here to match what downstream already receives.
            _eventProperties["スタンプカードPrizeID"] = stampCardPrizeId
            _eventProperties["スタンプカードPrizeタイトル"] = stampCardPrizeTitle
        }
    }

    /**
     * スタンプカードの自動交換完了ダイアログを表示した場合に送信します。
     *
     * @param stampCardId
     * スタンプカードID
     *
     * @param stampCardTitle
     * スタンプカードタイトル
     *
     * @param stampCardPrizeId
     * スタンプカード景品ID（リスト）
     *
     * @param stampCardPrizeTitle
     * スタンプカード景品タイトル（リスト）
     */
    class ShowStampCardPrizeAutoExchangeDialog(private val stampCardId: Int?, private val stampCardTitle: String?, private val stampCardPrizeId: List<Int>?, private val stampCardPrizeTitle: List<String>?) :
        NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for the automatic exchange dialog, which can award several prizes at once.
         */
        override val eventName: String
            get() = "show stamp card prize auto exchange dialog"

        /**
         * Uses the same four keys as the manual success dialog, but the prize values here are
         * lists.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["スタンプカードID"] = stampCardId
            _eventProperties["スタンプカードタイトル"] = stampCardTitle
            // Both prize lists are stored as given, each as one value. They are not zipped or
            // checked against each other, so pairing an id with its title relies on the caller
            // building them in the same order.
            _eventProperties["スタンプカードPrizeID"] = stampCardPrizeId
            _eventProperties["スタンプカードPrizeタイトル"] = stampCardPrizeTitle
        }
    }

    /**
     * スタンプラリータブをタップもしくはスタンプラリーが設置されたプッシュ通知をタップして遷移した場合に送信します。
     */
    class ShowStampRallyList : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless. As with the stamp card list, the tab and push entry paths share this one
         * name.
         */
        override val eventName: String
            get() = "show stamp rally list"
    }

    /**
     * スタンプラリーの詳細ダイアログを表示した場合に送信します。
     *
     * @param stampRallyId
     * スタンプラリーID
     *
     * @param stampRallyTitle
     * スタンプラリータイトル
     */
    class ShowStampRallyDetail(private val stampRallyId: Int?, private val stampRallyTitle: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for the stamp rally detail dialog.
         */
        override val eventName: String
            get() = "show stamp rally detail"

        /**
         * Adds rally id and title, both written even when null.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["スタンプラリーID"] = stampRallyId
            _eventProperties["スタンプラリータイトル"] = stampRallyTitle
        }
    }

    /**
     * スタンプラリーのスポット一覧画面に遷移した場合に送信します。
     */
    class ShowStampRallySpotList(private val stampRallyId: Int?, private val stampRallyTitle: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for the spot list screen of a rally.
         */
        override val eventName: String
            get() = "show stamp rally spot list"

        /**
         * Same keys as ShowStampRallyDetail; the name is what separates the detail dialog from the
         * spot list screen.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["スタンプラリーID"] = stampRallyId
            _eventProperties["スタンプラリータイトル"] = stampRallyTitle
        }
    }

    /**
     * スタンプラリーの交換ダイアログを表示した場合に送信します。
     */
    class ShowStampRallyExchangeSelectDialog : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; no rally id is attached.
         */
        override val eventName: String
            get() = "show stamp rally exchange select dialog"
    }

    /**
     * スタンプラリーの全達成ダイアログを表示した場合に送信します。
     *
     * @param stampRallyId
     * スタンプラリーID
     *
     * @param stampRallyTitle
     * スタンプラリータイトル
     */
    class ShowStampRallyCompleteDialog(private val stampRallyId: Int?, private val stampRallyTitle: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for the rally completion dialog.
         */
        override val eventName: String
            get() = "show stamp rally complete dialog"

        /**
         * Rally id and title under the same keys used by the other rally events.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["スタンプラリーID"] = stampRallyId
            _eventProperties["スタンプラリータイトル"] = stampRallyTitle
        }
    }

    /**
     * スタンプラリーの手動交換完了ダイアログを表示した場合に送信します。
     *
     * @param stampRallyId
     * スタンプラリーID
     *
     * @param stampRallyTitle
     * スタンプラリータイトル
     *
     * @param stampRallyPrizeId
     * スタンプラリー景品ID
     *
     * @param stampRallyPrizeTitle
     * スタンプラリー景品タイトル
     */
    class ShowStampRallyExchangeSuccessDialog(private val stampRallyId: Int?, private val stampRallyTitle: String?, private val stampRallyPrizeId: Int?, private val stampRallyPrizeTitle: String?) :
        NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for the rally manual exchange success dialog.
         */
        override val eventName: String
            get() = "show stamp rally exchange success dialog"

        /**
         * Single prize id and title under the Latin "Prize" keys, parallel to the stamp card
         * version but with rally keys.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["スタンプラリーID"] = stampRallyId
            _eventProperties["スタンプラリータイトル"] = stampRallyTitle
            _eventProperties["スタンプラリーPrizeID"] = stampRallyPrizeId
            _eventProperties["スタンプラリーPrizeタイトル"] = stampRallyPrizeTitle
        }
    }

    /**
     * スタンプラリーの自動交換ダイアログを表示した場合に送信します。
     *
     * @param stampRallyId
     * スタンプラリーID
     *
     * @param stampRallyTitle
     * スタンプラリータイトル
     *
     * @param stampRallyPrizeId
     * スタンプラリー景品ID（リスト）
     *
     * @param stampRallyPrizeTitle
     * スタンプラリー景品タイトル（リスト）
     */
    class ShowStampRallyPrizeAutoExchangeDialog(private val stampRallyId: Int?, private val stampRallyTitle: String?, private val stampRallyPrizeId: List<Int>?, private val stampRallyPrizeTitle: List<String>?) :
        NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for the rally automatic exchange dialog.
         */
        override val eventName: String
            get() = "show stamp rally prize auto exchange dialog"

        /**
         * The prize id and title arguments are lists, each stored as one value without merging.
         * The keys are the same as the manual variant, so the value type under a key depends on
         * which event produced it.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["スタンプラリーID"] = stampRallyId
            _eventProperties["スタンプラリータイトル"] = stampRallyTitle
            _eventProperties["スタンプラリーPrizeID"] = stampRallyPrizeId
            _eventProperties["スタンプラリーPrizeタイトル"] = stampRallyPrizeTitle
        }
    }

    /**
     * PUSH通知履歴画面をタップした場合に送信します。
     */
    class ShowPushList : NautilusBasicAnalyticsEvent() {

        /**
         * The literal has no space inside "pushlist"; it must match the existing name exactly.
         */
        override val eventName: String
            get() = "show pushlist"
    }

    /**
     * PUSH通知履歴をタップした場合に送信します。
     *
     * @param pushId
     * PUSH通知ID
     *
     * @param pushTitle
     * PUSH通知タイトル
     *
     * @param transition
     * 遷移先情報
     */
    class TapPushListHistory(private val pushId: Int, private val pushTitle: String?, private val transition: String?) :
        NautilusBasicAnalyticsEvent() {
        /**
         * Reported name for tapping one entry in the push history.
         */
        override val eventName: String
            get() = "tap pushlist history"

        /**
         * pushId is a non-null Int, so the PUSH通知ID key always holds a number. Title and
         * destination may be null.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["PUSH通知ID"] = pushId
            _eventProperties["PUSH通知タイトル"] = pushTitle
            // The destination is stored as the raw string handed in; nothing here parses or
            // validates it.
            _eventProperties["遷移先"] = transition
        }
    }

    /**
     * アプリ内メッセージに遷移が設定されている場合に送信します。
     *
     * @param messageId
     * メッセージID
     *
     * @param message
     * メッセージ内容
     *
     * @param transition
     * 遷移先情報
     *
     * @param viewType
     * メッセージの表示方法 [InAppMessageViewType]
     */
    class ShowInAppMessage(private val messageId: Int, private val message: String?, private val transition: String?, private val viewType: InAppMessageViewType?) :
        NautilusBasicAnalyticsEvent() {
        /**
         * Reported name for an in-app message that has a destination.
         */
        override val eventName: String
            get() = "show in-app message"

        /**
         * Stores the id, text, destination and display-style label under four keys.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["メッセージID"] = messageId
            _eventProperties["メッセージ内容"] = message
            _eventProperties["遷移先"] = transition
            // Null viewType gives null; otherwise the label, for example MODAL giving モーダル.
            _eventProperties["メッセージの表示方法"] = viewType?.typeValue
        }
    }

    /**
     * アプリ内メッセージに遷移が設定されていない場合に送信します
     *
     * @param messageId
     * メッセージID
     *
     * @param message
     * メッセージ内容
     *
     * @param viewType
     * メッセージの表示方法 [InAppMessageViewType]
     */
    class CloseInAppMessage(private val messageId: Int, private val message: String?, private val viewType: InAppMessageViewType?) :
        NautilusBasicAnalyticsEvent() {
        /**
         * Reported name for an in-app message without a destination.
         */
        override val eventName: String
            get() = "close in-app message"

        /**
         * Same as ShowInAppMessage minus the 遷移先 key, which is absent from the map here rather
         * than present with a null value.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["メッセージID"] = messageId
            _eventProperties["メッセージ内容"] = message
            _eventProperties["メッセージの表示方法"] = viewType?.typeValue
        }
    }

    /**
     * メンバー属性登録画面を表示した場合に送信します。
     */
    class ShowMemberAttribute : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported when the member attribute screen is shown.
         */
        override val eventName: String
            get() = "show member attribute"
    }

    /**
     * メンバー属性登録をタップした場合に送信します。
     *
     * @param gender
     * 性別
     *
     * @param birthday
     * 誕生年月日
     *
     * @param prefecture
     * 都道府県名
     *
     * @param municipality
     * 市区町村名
     *
     * @param brandId
     * ブランドID
     *
     * @param manageCode
     * 顧客管理コード
     *
     * @param options
     * 拡張項目（リスト）
     */
    open class TapMemberAttributeRegister(private val gender: String?, private val birthday: String?, private val prefecture: String?, private val municipality: String?, private val brandId: Int?, private val manageCode: String?, private val options: List<String>?) : NautilusBasicAnalyticsEvent() {

        /**
         * Also the name used by TapMemberAttributeRegisterWithSurveyQA, which does not override
         * it, so both classes report under this one name.
         */
        override val eventName: String
            get() = "tap member attribute register"

        /**
         * open so the survey variant can extend it. All keys are written after super, and the
         * subclass then adds its own after this method returns.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // Only gender is conditional: when it is null the 性別 key is not added at all. The
            // other nullable fields below are always added, with null values when absent.
            gender?.let { _eventProperties["性別"] = it }
            _eventProperties["誕生年月日"] = birthday
            _eventProperties["都道府県名"] = prefecture
            _eventProperties["市区町村名"] = municipality
            _eventProperties["ブランドID"] = brandId
            _eventProperties["顧客管理コード"] = manageCode
            // The options list is spread into numbered keys starting at 1, not 0. For example,
            // listOf("x", "y") gives 拡張項目1 = x and 拡張項目2 = y. An empty or null list adds no such
            // keys.
            options?.forEachIndexed { i, v ->
                _eventProperties["拡張項目${i + 1}"] = v
            }
        }
    }

    /**
     * メンバー属性登録をタップした場合に送信します.
     * このイベントでは、TapMemberAttributeRegisterイベントのプロパティに加えて、アンケートに回答された場合は、アンケートの回答がpropertyとして送信されます.
     *
     * @param gender
     * 性別
     *
     * @param birthday
     * 誕生年月日
     *
     * @param prefecture
     * 都道府県名
     *
     * @param municipality
     * 市区町村名
     *
     * @param brandId
     * ブランドID
     *
     * @param manageCode
     * 顧客管理コード
     *
     * @param options
     * 拡張項目（リスト）
     *
     * @param surveyQA
     * アンケートの回答
     */
    class TapMemberAttributeRegisterWithSurveyQA(gender: String?, birthday: String?, prefecture: String?, municipality: String?, brandId: Int?, manageCode: String?, options: List<String>?, private val surveyQA: Map<String, Any?>? = null)
        : TapMemberAttributeRegister(gender, birthday, prefecture, municipality, brandId, manageCode, options) {

        /**
         * Runs the parent's full property building first, so every member-attribute key exists
         * before the survey answers are added.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // With the default surveyQA of null, this adds nothing and the event is
            // indistinguishable from the parent. Otherwise each map entry becomes its own
            // top-level key with its value, including null values. An answer whose key equals a
            // parent key such as 性別 replaces the parent's value, because it is written later.
            surveyQA?.let { surveys ->
                surveys.entries.forEach { map ->
                    _eventProperties[map.key] = map.value
                }
            }
        }
    }

    /**
     * メンバー属性登録でキャンセルをタップした場合に送信します。
     */
    class TapMemberAttributeCancel : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported when registration is cancelled.
         */
        override val eventName: String
            get() = "tap member attribute cancel"
    }

    /**
     * アンケートを表示した場合に送信します。
     */
    class ShowSurvey : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported when a survey is shown.
         */
        override val eventName: String
            get() = "show survey"
    }

    /**
     * アンケートに回答完了した場合に送信します。
     *
     * @param surveyQA
     * アンケートの回答
     */
    class TapSurveyAnswer(private val surveyQA: Map<String, Any?>) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for a completed survey.
         */
        override val eventName: String
            get() = "tap survey answer"

        /**
         * surveyQA is non-null here, unlike the member-attribute variant. Each entry is copied as
         * its own key in the map's iteration order. With an empty map, only the base properties
         * are present.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            surveyQA.entries.forEach { map ->
                _eventProperties[map.key] = map.value
            }
        }
    }

    /**
     * アンケート表示中にキャンセルした場合に送信します。
     */
    class TapSurveyCancel : NautilusBasicAnalyticsEvent() {
        /**
         * Parameterless; reported when a shown survey is cancelled.
         */
        override val eventName: String
            get() = "tap survey cancel"
    }

    /**
     * 利用規約を表示した場合に送信します。
     */
    class ShowTermsOfUse : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported when the terms screen is shown.
         */
        override val eventName: String
            get() = "show terms of use"
    }

    /**
     * 利用規約OKをタップした場合に送信します。
     */
    class TapTermsOfUseOK : NautilusBasicAnalyticsEvent() {

        /**
         * The literal keeps "OK" in upper case; the name must match exactly.
         */
        override val eventName: String
            get() = "tap terms of use OK"
    }

    /**
     * アプリ起動トリガーを指定します。
     *
     * @property typeValue アプリ起動トリガー名
     *
     * @see MoveAppForeground
     *
     * @property PUSH_NOTIFICATION プッシュ通知
     * @property URL_SCHEME URLスキーマ
     * @property OTHER その他
     */
    enum class StartupTrigger(val typeValue: String) {
        /**
         * Label written under 移動経機 by MoveAppForeground. OTHER covers every start that is neither
         * a push nor a URL scheme.
         */
        PUSH_NOTIFICATION("PUSH通知"),
        URL_SCHEME("URLスキーマ"),
        OTHER("PUSH・URLスキーマ以外"),
    }

    /**
     * アプリの起動状態を指定します。
     *
     * @property typeValue アプリの起動状態名
     *
     * @see MoveAppForeground
     *
     * @property INITIAL_LAUNCH 初回起動
     * @property USUALLY_LAUNCH 通常起動
     * @property UPGRADED_LAUNCH バージョンアップ後の起動
     */
    enum class StartupState(val typeValue: String) {
        /**
         * Label written under 起動状態. The three constants are told apart only by this text
         * downstream.
         */
        INITIAL_LAUNCH("初回起動"),
        USUALLY_LAUNCH("通常起動"),
        UPGRADED_LAUNCH("バージョンアップ後の起動"),
    }

    /**
     * アプリがバックグランドにあり、フォアグラウンドに移動した場合に送信します。
     *
     * @param startupTrigger
     * アプリの起動に至った経路 [StartupTrigger]
     *
     * @param startupTriggerPushId
     * アプリの起動に至った経由がPush通知の時のPush ID
     *
     * @param startupTriggerPushTitle
     * アプリの起動に至った経由がPush通知の時のPushのタイトル
     *
     * @param startupTriggerPushTransition
     * アプリの起動に至った経由がPush通知の時の遷移先画面
     *
     * @param startupTriggerUrl
     * アプリの起動に至った経由がURLスキーマの時のURL
     *
     * @param startupState
     * アプリの起動状態 [StartupState]
     *
     * @param isStartApp
     * アプリ起動フラグ
     */
    class MoveAppForeground(
        private val startupTrigger: StartupTrigger,
        private val startupTriggerPushId: String?,
        private val startupTriggerPushTitle: String?,
        private val startupTriggerPushTransition: String?,
        private val startupTriggerUrl: String?,
        private val startupState: StartupState,
        private val isStartApp: Boolean,
    ) : NautilusBasicAnalyticsEvent() {
        /**
         * Reported name for returning to the foreground.
         */
        override val eventName: String
            get() = "move app foreground"

        /**
         * startupTrigger and startupState are non-null, so their labels are always present. The
         * push and URL fields are nullable and written as null when not applicable; for example, a
         * URL_SCHEME start would usually leave the three push keys null.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // The key spelling here is also used by the four keys below as their shared prefix;
            // all of them must stay exactly as written to line up with existing data.
            _eventProperties["移動経機"] = startupTrigger.typeValue
            _eventProperties["移動経機となったPUSH ID"] = startupTriggerPushId
            _eventProperties["移動経機となったPUSHタイトル"] = startupTriggerPushTitle
            _eventProperties["移動経機となったときの遷移先画面"] = startupTriggerPushTransition
            _eventProperties["移動経機となったURL"] = startupTriggerUrl
            _eventProperties["起動状態"] = startupState.typeValue
            // Stored as a Boolean value, not as text, unlike the two enum-derived keys above.
            _eventProperties["アプリ起動"] = isStartApp
        }
    }

    /**
     *  アプリがフォアグランドにあり、バックグランドに移動した場合に送信します。
     */
    class MoveAppBackground : NautilusBasicAnalyticsEvent() {
        /**
         * Parameterless; reported when the app goes to the background.
         */
        override val eventName: String
            get() = "move app background"
    }

    /**
     * 抽選一覧画面に移動した場合に送信します。
     *
     */
    class ShowLotteryList : NautilusBasicAnalyticsEvent() {
        /**
         * Parameterless; reported when the lottery list is shown.
         */
        override val eventName: String
            get() = "show lottery list"

    }

    /**
     * 抽選一覧画面の抽選レンダラーをタップした場合に送信します。
     *
     * @param lotteryId   抽選ID
     * @param lotteryTitle    抽選タイトル
     * @param lotteryType     抽選種類 [LotteryType]
     * @param lotteryCompleted    抽選実行済みか [LotteryCompleted]
     *
     */
    class ShowLotteryDetail(private val lotteryId: Int?, private val lotteryTitle: String?, private val lotteryType: LotteryType?, private val lotteryCompleted: LotteryCompleted?) :
        NautilusBasicAnalyticsEvent() {
        /**
         * Reported name for opening a lottery's detail.
         */
        override val eventName: String
            get() = "show lottery detail"

        /**
         * The lottery enums contribute their analyticsResult text, not their typeValue. For
         * example, SLOT gives スロット rather than 2, and COMPLETED gives 実行済み rather than true.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["抽選ID"] = lotteryId
            _eventProperties["抽選タイトル"] = lotteryTitle
            _eventProperties["抽選種類"] = lotteryType?.analyticsResult
            _eventProperties["抽選実行済みか"] = lotteryCompleted?.analyticsResult
        }
    }

    /**
     * 抽選実行完了ボタンなど、抽選が実行完了した場合に送信します。
     *
     * @param lotteryId  抽選ID
     * @param lotteryTitle   抽選タイトル
     * @param lotteryType   抽選種類 [LotteryType]
     *
     */
    class DoneLotteryRunning(private val lotteryId: Int?, private val lotteryTitle: String?, private val lotteryType: LotteryType?) :
        NautilusBasicAnalyticsEvent() {
        /**
         * Reported name for a finished lottery draw.
         */
        override val eventName: String
            get() = "done lottery running"

        /**
         * Same first three keys as ShowLotteryDetail, without the completed flag.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["抽選ID"] = lotteryId
            _eventProperties["抽選タイトル"] = lotteryTitle
            _eventProperties["抽選種類"] = lotteryType?.analyticsResult
        }
    }

    /**
     * 抽選結果表示画面に移動した場合に送信します。
     *
     * @param lotteryId  抽選ID
     * @param lotteryTitle   抽選タイトル
     * @param lotteryType   抽選種類 [LotteryType]
     * @param prizeId  景品ID
     * @param rank    何等
     * @param prizeType   景品の種類 [PrizeType]
     * @param exchangeId 　クーポン交換ID
     * @param addPoint     付与ポイント
     *
     */
    class ShowLotteryResult(private val lotteryId: Int?, private val lotteryTitle: String?,
                            private val lotteryType: LotteryType?, private val prizeId: Int?,
                            private val rank: Int?, private val prizeType: PrizeType?,
                            private val exchangeId: Int?, private val addPoint: Int?) :
        NautilusBasicAnalyticsEvent() {
        /**
         * Reported name for the lottery result screen.
         */
        override val eventName: String
            get() = "show lottery result"

        /**
         * Writes eight keys. Only the rank is transformed; the ids and points are stored as given.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["抽選ID"] = lotteryId
            _eventProperties["抽選タイトル"] = lotteryTitle
            _eventProperties["抽選種類"] = lotteryType?.analyticsResult
            _eventProperties["景品ID"] = prizeId
            // The rank is converted to text before storing, for example 3 becomes 3等, and null, 0
            // or 11 become はずれ.
            _eventProperties["何等"] = convertLotteryRank(rank)
            // PrizeType contributes its label, for example POINT gives ポイント. A null prizeType
            // stores null.
            _eventProperties["景品の種類"] = prizeType?.analyticsResult
            _eventProperties["クーポン交換ID"] = exchangeId
            _eventProperties["付与ポイント"] = addPoint
        }
    }

    /**
     * 賞品確認ボタンなど賞品の詳細へ移動する動作をした場合に送信します。
     *
     * @param lotteryId  抽選ID
     * @param lotteryTitle   抽選タイトル
     * @param lotteryType   抽選種類 [LotteryType]
     * @param prizeId  景品ID
     * @param rank    何等
     * @param prizeType   景品の種類 [PrizeType]
     * @param exchangeId 　クーポン交換ID
     * @param addPoint     付与ポイント
     *
     */
    class TapPrizeChecking(private val lotteryId: Int?, private val lotteryTitle: String?, private val lotteryType: LotteryType?,
                           private val prizeId: Int?, private val rank: Int?, private val prizeType: PrizeType?,
                           private val exchangeId: Int?, private val addPoint: Int?) :
        NautilusBasicAnalyticsEvent() {
        /**
         * Reported name for moving from a result to prize details.
         */
        override val eventName: String
            get() = "tap prize checking"

        /**
         * Builds exactly the same eight keys as ShowLotteryResult, including the rank conversion;
         * only the event name differs.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["抽選ID"] = lotteryId
            _eventProperties["抽選タイトル"] = lotteryTitle
            _eventProperties["抽選種類"] = lotteryType?.analyticsResult
            _eventProperties["景品ID"] = prizeId
            _eventProperties["何等"] = convertLotteryRank(rank)
            _eventProperties["景品の種類"] = prizeType?.analyticsResult
            _eventProperties["クーポン交換ID"] = exchangeId
            _eventProperties["付与ポイント"] = addPoint
        }
    }

    /**
     * 抽選結果の景品等を変換します
     *
     */
    internal fun convertLotteryRank(rank: Int?): String {
        // `in 1..10` is inclusive at both ends and is false for null, so any rank outside 1 to 10,
        // or none at all, falls to はずれ. For example, 10 gives 10等 and 11 gives はずれ.
        return when (rank) {
            in 1..10 -> "${rank}等"
            else -> "はずれ"
        }
    }

    /**
     * マスタ抽選区分を指定します。
     *
     * @property typeValue 抽選種類
     *
     * @property SCRATCH スクラッチ
     * @property SLOT スロット
     */

    enum class LotteryType(val typeValue: Int, val analyticsResult: String) {
        /**
         * typeValue is the integer matched by fromParameter; analyticsResult is the label that is
         * sent.
         */
        SCRATCH(1, "スクラッチ"),
        SLOT(2, "スロット");

        /**
         * Maps a raw integer to a constant by scanning values() in declaration order.
         */
        companion object {
            /**
             * Returns the first constant whose typeValue equals the argument, for example 2 gives
             * SLOT.
             */
            fun fromParameter(parameter: Int): LotteryType? {
                for (v in values()) {
                    if (parameter == v.typeValue) return v
                }
                // Reached for any integer without a matching entry, such as 0 or 3. Callers
                // receive null, and the events above then store null for 抽選種類.
                return null
            }
        }
    }

    /**
     * マスタ景品区分を指定します。
     *
     * @property typeValue 景品の種類
     *
     * @property COUPON クーポン
     * @property POINT ポイント
     */
    enum class PrizeType(val typeValue: Int, val analyticsResult: String) {
        /**
         * Only analyticsResult is read in this file. Unlike the other lottery enums, this one has
         * no lookup from typeValue.
         */
        COUPON(1, "クーポン"),
        POINT(2, "ポイント")
    }

    /**
     * マスタ抽選実行済み区分を指定します。
     *
     * @property typeValue 抽選実行済みか
     *
     * @property COMPLETED 実行済み
     * @property INCOMPLETE 未実行
     */
    enum class LotteryCompleted(val typeValue: Boolean, val analyticsResult: String) {
        /**
         * typeValue holds the raw completion flag; analyticsResult is the text written under
         * 抽選実行済みか.
         */
        COMPLETED(true, "実行済み"),
        INCOMPLETE(false, "未実行");

        companion object {
            /**
             * Linear scan, like LotteryType.fromParameter. With the two constants covering true
             * and false, every Boolean has a match: true gives COMPLETED and false gives
             * INCOMPLETE.
             */
            fun fromParameter(parameter: Boolean): LotteryCompleted? {
                for (v in values()) {
                    if (parameter == v.typeValue) return v
                }
                // With the current entries this return is never reached, but it keeps the nullable
                // result type.
                return null
            }
        }
    }

    /**
     * 初回アプリ起動時の紹介画面を表示した場合に送信します。
     *
     * @param pageNumber
     * CarouselListViewの表示順
     */
    class ShowIntroduction(pageNumber: Int) : NautilusBasicAnalyticsEvent() {

        /**
         * The page number is part of the event name itself rather than a property, and is appended
         * with no space. For example, pageNumber 2 gives "show introduction2". The value is fixed
         * once, at construction.
         */
        override val eventName: String = "show introduction$pageNumber"
    }

    /**
     * 初回アプリ起動時に、✕ボタンをタップして離脱した際に送信します。
     *
     * @param pageNumber
     * 離脱したスクリーンのページ番号
     */
    class TapIntroductionClose(private val pageNumber: Int) : NautilusBasicAnalyticsEvent() {

        /**
         * Unlike ShowIntroduction, the page number is not in the name; it is sent as a property
         * instead.
         */
        override val eventName: String = "tap introduction close"

        /**
         * Adds the single page-number key after the base properties.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // Stored as the Int passed in, with no offset applied.
            _eventProperties["離脱したスクリーン"] = pageNumber
        }
    }

    /**
     * 店舗全件表示画面に遷移した場合に送信します。
     */
    class ShowStoreList : NautilusBasicAnalyticsEvent() {

        /**
         * From here on, eventName is a stored property initialised once per instance rather than a
         * getter. The reported value is the same either way.
         */
        override val eventName: String = "show store list"
    }

    /**
     * お気に入り店舗タブをタップして遷移した場合に送信します。
     */
    class ShowFavoriteStoreList : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported when the favourite stores tab is opened.
         */
        override val eventName: String = "show favorite store list"
    }

    /**
     * 店舗リストビューのセルをタップした場合に送信します。
     *
     * @property typeValue セルのタップ画面種別
     *
     * @property STORE_LIST 店舗リスト
     * @property MAP マップ
     * @property FAVORITE_STORE_LIST お気に入り店舗一覧
     */
    enum class StoreDetailTappedScreen(val typeValue: String) {
        /**
         * The text label is the only value carried by each constant.
         */
        STORE_LIST("店舗リスト"),
        MAP("マップ"),
        FAVORITE_STORE_LIST("お気に入り店舗一覧"),
    }

    /**
     * 店舗詳細を表示した場合に送信します。
     *
     * @param shopId
     * 店舗ID
     *
     * @param shopName
     * 店舗名
     */
    class ShowStoreDetail(private val shopId: Int, private val shopName: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for opening a store detail.
         */
        override val eventName: String = "show store detail"

        /**
         * shopId is a non-null Int, so 店舗ID always holds a number; shopName may be null.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["店舗ID"] = shopId
            _eventProperties["店舗名"] = shopName
        }
    }

    /**
     * 店舗をお気に入り登録した場合に送信します。
     *
     * @param shopId
     * 店舗ID
     *
     * @param shopName
     * 店舗名
     */
    class TapStoreFavoriteAdd(private val shopId: Int, private val shopName: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Same two keys as ShowStoreDetail; only the name marks it as a favourite being added.
         */
        override val eventName: String = "tap store favorite add"

        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["店舗ID"] = shopId
            _eventProperties["店舗名"] = shopName
        }
    }

    /**
     * お気に入り登録を解除した場合に送信します。
     *
     * @param shopId
     * 店舗ID
     *
     * @param shopName
     * 店舗名
     */
    class TapStoreFavoriteDelete(private val shopId: Int, private val shopName: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Same two keys again; the name marks it as a favourite being removed.
         */
        override val eventName: String = "tap store favorite delete"

        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["店舗ID"] = shopId
            _eventProperties["店舗名"] = shopName
        }
    }

    /**
     * 店舗タブから店舗検索タイルタップして遷移した場合に送信します。
     */
    class ShowStoreSearchFilteringScreen : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported when the search filter screen is opened.
         */
        override val eventName: String = "show store search filtering screen"
    }

    /**
     * 店舗タブから遷移した店舗検索画面・店舗タブ内の地図検索画面・広域地図画面で、閉じるボタンや外側をタップして閉じる場合に送信します。
     */
    class TapStoreSearchFilteringScreenClose : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless. The KDoc lists three screens that close under this single name, with
         * nothing to tell them apart.
         */
        override val eventName: String = "tap store search filtering screen close"
    }

    /**
     * 検索条件保持画面で「クリア」をタップした場合に送信します。
     *
     * @param area
     * エリア
     *
     * @param shopSearchTagMap
     * タグの選択状況
     */
    class TapStoreSearchFilteringScreenClear(private val area: List<String>?, private val shopSearchTagMap: Map<String, List<String>>?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for clearing all search conditions.
         */
        override val eventName: String = "tap store search filtering screen clear"

        /**
         * Sends the conditions that were in place, so downstream can see what was cleared.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["エリア"] = area
            // Each tag-group name in the map becomes its own top-level key whose value is the list
            // of selected tags. For example, a map of "ジャンル" to ["カフェ"] adds ジャンル = [カフェ]. A group
            // named エリア would overwrite the area set just above.
            shopSearchTagMap?.let { _eventProperties.putAll(shopSearchTagMap) }
        }
    }

    /**
     * キーワード検索履歴のクリアボタンをタップして遷移した場合に送信します。
     *
     * @param keyword
     * キーワード
     */
    class TapStoreKeywordSearchHistoryDelete(private val keyword: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for deleting a keyword history entry.
         */
        override val eventName: String = "tap store keyword search history delete"

        /**
         * The single keyword key is written even when the keyword is null.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["キーワード"] = keyword
        }
    }

    /**
     * 検索条件保持画面で「✕」をタップした場合に送信します。
     *
     * @param deletedKeyword
     * 削除したキーワード
     *
     * @param deletedArea
     * 削除したエリア
     *
     * @param deletedShopSearchTagMap
     * 削除したタグ
     */
    class TapStoreSearchConditionDelete(private val deletedKeyword: String?, private val deletedArea: List<String>?, private val deletedShopSearchTagMap: Map<String, List<String>>?) :
        NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for removing one search condition.
         */
        override val eventName: String = "tap store search condition delete"

        /**
         * All three kinds of deleted condition are recorded, under the same keys used for active
         * conditions in the search events.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["キーワード"] = deletedKeyword
            _eventProperties["エリア"] = deletedArea
            // As in the clear event, tag groups are merged as top-level keys after キーワード and エリア,
            // so a group sharing either name would replace that value.
            deletedShopSearchTagMap?.let { _eventProperties.putAll(deletedShopSearchTagMap) }
        }
    }

    /**
     * 店舗地図が検索された場合に送信します。
     *
     * @param keyword
     * キーワード
     *
     * @param area
     * エリア
     *
     * @param shopSearchTagMap
     * タグの選択状況
     *
     * @param centerCoordinate
     * 検索時に中心にある店舗の座標
     *
     * @param movedDistance
     * 検索時に地図が移動した距離（m）
     *
     * @param displayedPinCount
     * 表示されてるピンの数
     */
    class DoneStoreSearch(private val keyword: String?, private val area: List<String>?, private val shopSearchTagMap: Map<String, List<String>>?, private val centerCoordinate: String?, private val movedDistance: Int?, private val displayedPinCount: Int) :
        NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for a completed store map search.
         */
        override val eventName: String = "done store search"

        /**
         * The tag map is merged before the three map-specific keys are written, so those three
         * always keep the values set below, even if a tag group has the same name.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["キーワード"] = keyword
            _eventProperties["エリア"] = area
            shopSearchTagMap?.let { _eventProperties.putAll(shopSearchTagMap) }
            _eventProperties["検索時の中心座標"] = centerCoordinate
            // Distance in metres per the KDoc, stored as the Int given, or null.
            _eventProperties["検索時に動かした距離"] = movedDistance
            // displayedPinCount is non-null, so this key always holds a number, possibly 0.
            _eventProperties["表示されてるピンの数"] = displayedPinCount
        }
    }


    /**
     * 店舗地図画面でのピンをタップした場合に送信します。
     *
     * @param shopId
     * 店舗ID
     *
     * @param shopName
     * 店舗名
     */
    class TapStorePinInMap(private val shopId: Int, private val shopName: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for tapping a store pin on the map.
         */
        override val eventName: String = "tap store pin in map"

        /**
         * Store id and name, under the same keys as the other store events.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["店舗ID"] = shopId
            _eventProperties["店舗名"] = shopName
        }
    }

    /**
     * ピンが選択された状態の地図アプリボタンをタップした場合に送信します。
     *
     * @param shopId
     * 店舗ID
     *
     * @param shopName
     * 店舗名
     */
    class TapMapApp(private val shopId: Int, private val shopName: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for handing the selected store to an external map app.
         */
        override val eventName: String = "tap map app"

        /**
         * Same two store keys; the event name separates this from the pin tap.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["店舗ID"] = shopId
            _eventProperties["店舗名"] = shopName
        }
    }

    /**
     * 店舗検索の地図画面を表示した場合に送信します。
     */
    class ShowStoreSearchMap : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported when the search map is shown.
         */
        override val eventName: String = "show store search map"
    }

    /**
     * 広域地図画面から「ここでの検索」をタップした場合に送信します。
     */
    class ShowStoreSearchWideMap : NautilusBasicAnalyticsEvent() {

        /**
         * The literal writes "widemap" as one word; it must match exactly.
         */
        override val eventName: String = "show store search widemap"
    }

    /**
     * 説明に定義している各エリアをタップした場合に送信します。
     *
     */
    class ShowStoreSearchAreaSelect : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported when an area is chosen.
         */
        override val eventName: String = "show store search area select"
    }

    /**
     * スワイプの動作を指定します。
     *
     * @property typeValue スワイプの動作名
     *
     * @property LINK_TAP リンクタップ
     * @property SWIPE スワイプ
     */
    enum class StoreListDisplayAction(val typeValue: String) {
        /**
         * The label is written under リスト表示したときの動き by SwipeStoreList.
         */
        LINK_TAP("リンクタップ"),
        SWIPE("スワイプ"),
    }

    /**
     * 店舗リストが表示させている時に、リストに沿って左右にスワイプした時に送信します。
     *
     * @param listDisplayAction
     * 表示画面でスワイプするときに起こす動き [StoreListDisplayAction]
     *
     * @param listDisplayPercentage
     * 表示画面でスワイプして表示された領域(%)を表します
     */
    class SwipeStoreList(private val listDisplayAction: StoreListDisplayAction?, private val listDisplayPercentage: Int?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for swiping the store list.
         */
        override val eventName: String = "swipe store list"

        /**
         * Both values are nullable. A null action stores null rather than a label.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["リスト表示したときの動き"] = listDisplayAction?.typeValue
            // A percentage stored as the raw Int, with no range check.
            _eventProperties["表示領域"] = listDisplayPercentage
        }
    }

    /**
     * 電話ボタンをタップして遷移した場合に送信します。
     *
     * @param shopId
     * 店舗ID
     *
     * @param shopName
     * 店舗名
     */
    class TapStoreTelNumber(private val shopId: Int, private val shopName: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for tapping a store's phone button.
         */
        override val eventName: String = "tap store tel number"

        /**
         * Store id and name under the shared store keys.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["店舗ID"] = shopId
            _eventProperties["店舗名"] = shopName
        }
    }

    /**
     * Webリンクをタップして遷移する場合に送信します。
     *
     * @param shopId
     * 店舗ID
     *
     * @param shopName
     * 店舗名
     *
     * @param linkText
     * リンク文言
     *
     * @param transition
     * 遷移先
     */
    class TapStoreWeb(private val shopId: Int, private val shopName: String?, private val linkText: String?, private val transition: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for following a store's web link.
         */
        override val eventName: String = "tap store web"

        /**
         * Adds the link text and destination to the two store keys, giving four keys in total.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["店舗ID"] = shopId
            _eventProperties["店舗名"] = shopName
            _eventProperties["リンク文言"] = linkText
            _eventProperties["遷移先"] = transition
        }
    }

    /**
     * バナーの表示方法を指定します。
     *
     * @property typeValue バナーの表示方法名
     *
     * @property LIST リスト
     * @property CAROUSEL カルーセル
     */
    enum class BannerDisplayedType(val typeValue: String) {
        /**
         * The label is written under バナー表示方法 by TapBanner.
         */
        LIST("リスト"),
        CAROUSEL("カルーセル"),
    }

    /**
     * バナーをタップした場合に送信します。
     *
     * @param bannerId
     * バナーID
     *
     * @param bannerTitle
     * バナータイトル
     *
     * @param bannerCategory
     * バナーカテゴリ
     *
     * @param bannerDisplayedType
     * バナー表示方法 [BannerDisplayedType]
     *
     * @param bannerDisplayedIndex
     * バナー表示位置
     *
     * @param transition
     * 遷移先情報
     */
    class TapBanner(
        private val bannerId: Int,
        private val bannerTitle: String?,
        private val bannerCategory: String?,
        private val bannerDisplayedType: BannerDisplayedType?,
        private val bannerDisplayedIndex: Int?,
        private val transition: String?,
    ) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for a banner tap.
         */
        override val eventName: String = "tap banner"

        /**
         * bannerId is non-null and always a number. The display type is written as its label, for
         * example CAROUSEL gives カルーセル. The position index is stored as given.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["バナーID"] = bannerId
            _eventProperties["バナータイトル"] = bannerTitle
            _eventProperties["バナーカテゴリ"] = bannerCategory
            _eventProperties["バナー表示方法"] = bannerDisplayedType?.typeValue
            _eventProperties["バナー表示位置"] = bannerDisplayedIndex
            _eventProperties["遷移先"] = transition
        }
    }

    /**
     * コンテンツ詳細のお気に入り登録をタップした場合に送信します。
     *
     * @param contentId
     * コンテンツID
     *
     * @param contentTitle
     * コンテンツタイトル
     *
     * @param contentCategory
     * コンテンツカテゴリー
     *
     * @param contentType
     * マスタコンテンツ区分 [ContentType]
     */
    class TapContentsFavoriteAdd(
        private val contentId: Int?,
        private val contentTitle: String?,
        private val contentCategory: List<String>?,
        private val contentType: ContentType?,
    ) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for adding a content item to favourites.
         */
        override val eventName: String = "tap contents favorite add"

        /**
         * Same four content keys as ShowContentsDetail, with the category still sent as a list.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["コンテンツID"] = contentId
            _eventProperties["コンテンツタイトル"] = contentTitle
            _eventProperties["コンテンツカテゴリ名"] = contentCategory
            _eventProperties["コンテンツ種別"] = contentType?.typeValue
        }
    }

    /**
     * コンテンツ詳細のお気に入り登録済みをタップした場合に送信します。
     *
     * @param contentId
     * コンテンツID
     *
     * @param contentTitle
     * コンテンツタイトル
     *
     * @param contentCategory
     * コンテンツカテゴリー
     *
     * @param contentType
     * マスタコンテンツ区分 [ContentType]
     */
    class TapContentsFavoriteDelete(
        private val contentId: Int?,
        private val contentTitle: String?,
        private val contentCategory: List<String>?,
        private val contentType: ContentType?,
    ) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for removing a content favourite.
         */
        override val eventName: String = "tap contents favorite delete"

        /**
         * Identical key set to the add event; only the name differs.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["コンテンツID"] = contentId
            _eventProperties["コンテンツタイトル"] = contentTitle
            _eventProperties["コンテンツカテゴリ名"] = contentCategory
            _eventProperties["コンテンツ種別"] = contentType?.typeValue
        }
    }

    /**
     * コンテンツ詳細のWebリンクをタップして遷移させる場合に送信します。
     *
     * @param contentId
     * コンテンツID
     *
     * @param contentTitle
     * コンテンツタイトル
     *
     * @param contentCategory
     * コンテンツカテゴリー
     *
     * @param contentType
     * マスタコンテンツ区分 [ContentType]
     *
     * @param transition
     * 遷移先情報
     */
    class TapContentsWeb(
        private val contentId: Int?,
        private val contentTitle: String?,
        private val contentCategory: List<String>?,
        private val contentType: ContentType?,
        private val transition: String?,
    ) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for following a content web link.
         */
        override val eventName: String = "tap contents web"

        /**
         * The four content keys plus 遷移先, the same destination key used by the push, message,
         * store and banner events.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["コンテンツID"] = contentId
            _eventProperties["コンテンツタイトル"] = contentTitle
            _eventProperties["コンテンツカテゴリ名"] = contentCategory
            _eventProperties["コンテンツ種別"] = contentType?.typeValue
            _eventProperties["遷移先"] = transition
        }
    }

    /**
     * クーポンレンダラーのお気に入り登録をタップした場合に送信します。
     *
     * @param couponId
     * クーポンID
     *
     * @param couponTitle
     * クーポンタイトル
     *
     * @param couponCategory
     * クーポンカテゴリー
     *
     * @param couponType
     * マスタ配信区分 [CouponType]
     */
    class TapCouponFavoriteAdd(
        private val couponId: Int?,
        private val couponTitle: String?,
        private val couponCategory: List<String>?,
        private val couponType: CouponType?,
    ) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for adding a coupon favourite.
         */
        override val eventName: String = "tap coupon favorite add"

        /**
         * The same four coupon keys as ShowCouponDetail, with the type sent as its label.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["クーポンID"] = couponId
            _eventProperties["クーポンタイトル"] = couponTitle
            _eventProperties["クーポンカテゴリ名"] = couponCategory
            _eventProperties["クーポン種別"] = couponType?.typeValue
        }
    }

    /**
     * クーポンレンダラーのお気に入り登録済みをタップした場合に送信します。
     *
     * @param couponId
     * クーポンID
     *
     * @param couponTitle
     * クーポンタイトル
     *
     * @param couponCategory
     * クーポンカテゴリー
     *
     * @param couponType
     * マスタ配信区分 [CouponType]
     */
    class TapCouponFavoriteDelete(
        private val couponId: Int?,
        private val couponTitle: String?,
        private val couponCategory: List<String>?,
        private val couponType: CouponType?,
    ) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for removing a coupon favourite.
         */
        override val eventName: String = "tap coupon favorite delete"

        /**
         * Identical keys to the add event; the name alone records the direction.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["クーポンID"] = couponId
            _eventProperties["クーポンタイトル"] = couponTitle
            _eventProperties["クーポンカテゴリ名"] = couponCategory
            _eventProperties["クーポン種別"] = couponType?.typeValue
        }
    }

    /**
     * クーポン詳細の注意事項・利用条件をタップした場合に送信します。
     *
     * @param couponId
     * クーポンID
     *
     * @param couponTitle
     * クーポンタイトル
     *
     * @param couponCategory
     * クーポンカテゴリー
     *
     * @param couponType
     * マスタ配信区分 [CouponType]
     */
    class TapCouponConditions(
        private val couponId: Int?,
        private val couponTitle: String?,
        private val couponCategory: List<String>?,
        private val couponType: CouponType?,
    ) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for opening a coupon's conditions.
         */
        override val eventName: String = "tap coupon conditions"

        /**
         * The four coupon keys again, each written even when null.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["クーポンID"] = couponId
            _eventProperties["クーポンタイトル"] = couponTitle
            _eventProperties["クーポンカテゴリ名"] = couponCategory
            _eventProperties["クーポン種別"] = couponType?.typeValue
        }
    }

    /**
     * クーポン詳細のクーポン詳細ボタンをタップして利用しようとした場合に送信します。
     *
     * @param couponId
     * クーポンID
     *
     * @param couponTitle
     * クーポンタイトル
     *
     * @param couponCategory
     * クーポンカテゴリー
     *
     * @param couponType
     * マスタ配信区分 [CouponType]
     */
    class TapCouponUse(
        private val couponId: Int?,
        private val couponTitle: String?,
        private val couponCategory: List<String>?,
        private val couponType: CouponType?,
    ) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for the use button on a coupon detail.
         */
        override val eventName: String = "tap coupon use"

        /**
         * Same four coupon keys; nothing here records whether the use succeeded.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["クーポンID"] = couponId
            _eventProperties["クーポンタイトル"] = couponTitle
            _eventProperties["クーポンカテゴリ名"] = couponCategory
            _eventProperties["クーポン種別"] = couponType?.typeValue
        }
    }

    /**
     * クーポン詳細のWebリンクをタップして遷移させる場合に送信します。
     *
     * @param couponId
     * クーポンID
     *
     * @param couponTitle
     * クーポンタイトル
     *
     * @param couponCategory
     * クーポンカテゴリー
     *
     * @param couponType
     * マスタ配信区分 [CouponType]
     *
     * @param transition
     * 遷移先情報
     */
    class TapCouponWeb(
        private val couponId: Int?,
        private val couponTitle: String?,
        private val couponCategory: List<String>?,
        private val couponType: CouponType?,
        private val transition: String?,
    ) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for following a coupon web link.
         */
        override val eventName: String = "tap coupon web"

        /**
         * The four coupon keys plus the destination string.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["クーポンID"] = couponId
            _eventProperties["クーポンタイトル"] = couponTitle
            _eventProperties["クーポンカテゴリ名"] = couponCategory
            _eventProperties["クーポン種別"] = couponType?.typeValue
            _eventProperties["遷移先"] = transition
        }
    }

    /**
     * アプリ内メッセージに遷移が設定されているメッセージをタップすると送信します。
     *
     * @param messageId
     * メッセージID
     *
     * @param message
     * メッセージ内容
     *
     * @param transition
     * 遷移先情報
     *
     * @param viewType
     * メッセージの表示方法 [InAppMessageViewType]
     */
    class TapInAppMessage(private val messageId: Int, private val message: String?, private val transition: String?, private val viewType: InAppMessageViewType?) :
        NautilusBasicAnalyticsEvent() {
        /**
         * Reported name for tapping an in-app message. It has the same key set as
         * ShowInAppMessage, so only the name separates showing a message from tapping it.
         */
        override val eventName: String
            get() = "tap in-app message"

        /**
         * Id, text, destination and display-style label, written in that order after the base
         * properties.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["メッセージID"] = messageId
            _eventProperties["メッセージ内容"] = message
            _eventProperties["遷移先"] = transition
            _eventProperties["メッセージの表示方法"] = viewType?.typeValue
        }
    }

    /**
     * アプリ内メッセージの表示方法を指定します。
     *
     * @property typeValue アプリ内メッセージの表示方法名
     *
     * @property TOAST トースト
     * @property MODAL モーダル
     * @property FULL_SCREEN フルスクリーン
     */
    enum class InAppMessageViewType(val typeValue: String) {
        /**
         * The label is written under メッセージの表示方法 by the three in-app message events.
         */
        TOAST("トースト"),
        MODAL("モーダル"),
        FULL_SCREEN("フルスクリーン"),
    }

    /**
     * スタンプカードのチェックインが可能な状態でチェックインで押下した場合に送信します。
     */
    class TapStampCardCheckIn : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; carries no card id.
         */
        override val eventName: String = "tap stamp card check in"
    }

    /**
     * スタンプカードの交換ボタンをタップした場合に送信します。
     * 交換対象の景品がある状態でタップしたタイミングで送信するイベントであり、スタンプカードのダイアログ表示状態に依存しません。
     */
    class TapStampCardPrizeExchange : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless, and the name is the same whether or not a dialog is open.
         */
        override val eventName: String = "tap stamp card prize exchange"
    }

    /**
     * スタンプカードの交換完了ダイアログ内の「オファーページで詳細を確認」をタップした場合に送信します。
     */
    class TapStampCardExchangeSuccessLinkInDialog : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported for the link inside the card success dialog.
         */
        override val eventName: String = "tap stamp card exchange success link in dialog"
    }

    /**
     * スタンプラリーのチェックインが可能な状態でチェックインで押下した場合に送信します。
     */
    class TapStampRallyCheckIn : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless rally counterpart of the card check-in event.
         */
        override val eventName: String = "tap stamp rally check in"
    }

    /**
     * スタンプラリーの交換ボタンをタップした場合に送信します。
     * 交換対象の景品がある状態でタップしたタイミングで送信するイベントであり、スタンプラリーのダイアログ表示状態に依存しません。
     */
    class TapStampRallyPrizeExchange : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless rally counterpart of the card prize exchange event.
         */
        override val eventName: String = "tap stamp rally prize exchange"
    }

    /**
     * スタンプラリーの交換完了ダイアログ内の「オファーページで詳細を確認」をタップした場合に送信します。
     */
    class TapStampRallyExchangeSuccessLinkInDialog : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported for the link inside the rally success dialog.
         */
        override val eventName: String = "tap stamp rally exchange success link in dialog"
    }

    /**
     * スタンプラリーのスポット一覧をタップした場合に送信します。
     */
    class TapStampRallySpotList : NautilusBasicAnalyticsEvent() {

        /**
         * Parameterless; reported when the spot list is tapped.
         */
        override val eventName: String = "tap stamp rally spot list"
    }

    /**
     * スタンプラリーのスポットダイアログを表示した場合に送信します。
     *
     * @param spotId
     * スポットID
     *
     * @param spotName
     * スポット名
     */
    class TapStampRallySpot(private val spotId: Int?, private val spotName: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for showing a spot dialog.
         */
        override val eventName: String = "tap stamp rally spot"

        /**
         * Spot id and name are both nullable and written even when null.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["スポットID"] = spotId
            _eventProperties["スポット名"] = spotName
        }
    }

    /**
     * スタンプラリーの地図リスト表示をしているピンをタップした場合に送信します。
     *
     * @param spotId
     * スポットID
     *
     * @param spotName
     * スポット名
     */
    class TapStampRallySpotPinInMap(private val spotId: Int?, private val spotName: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for tapping a spot pin on the rally map.
         */
        override val eventName: String = "tap stamp rally spot pin in map"

        /**
         * Same two spot keys as TapStampRallySpot.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["スポットID"] = spotId
            _eventProperties["スポット名"] = spotName
        }
    }

    /**
     * スタンプラリーの地図アプリボタンをタップした場合に送信します。
     *
     * @param spotId
     * スポットID
     *
     * @param spotName
     * スポット名
     */
    class TapStampRallySpotMapApp(private val spotId: Int?, private val spotName: String?) : NautilusBasicAnalyticsEvent() {

        /**
         * Reported name for opening an external map app for a spot.
         */
        override val eventName: String = "tap stamp rally spot map app"

        /**
         * Same two spot keys; the name is what marks the hand-off.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            _eventProperties["スポットID"] = spotId
            _eventProperties["スポット名"] = spotName
        }
    }

    /**
     * WebView内で発生したアナリティクスイベント発行用のクラス
     * カスタムプロパティの設定は本クラス内で行う
     */
    class WebViewEvent(override val eventName: String, val webEventProperties: Map<String, Any>?) : NautilusBasicAnalyticsEvent() {
        /**
         * The event name comes from the constructor, so any string supplied by the web side is
         * reported as is. Both eventName and webEventProperties are public vals.
         */
        override fun buildEventProperties(previousEvent: PreviousEvent?, latitude: Latitude?, longitude: Longitude?, sessionId: SessionId?, eventDateTime: EventDateTime?, segmentId: SegmentId?) {
            super.buildEventProperties(previousEvent, latitude, longitude, sessionId, eventDateTime, segmentId)
            // Builds a ChannelType for the WEB_IN_APP channel and uses its own name/value pair as
            // the key and value, so the key text is not fixed in this file.
            val channelType = ChannelType(NautilusAnalyticsEventChannel.WEB_IN_APP)
            _eventProperties[channelType.eventPropertyName] = channelType.eventPropertyValue
            // The web properties are merged last, after the base keys and the channel key. A web
            // key equal to any of those replaces it. A null map adds nothing beyond the channel
            // key.
            webEventProperties?.let { _eventProperties.putAll(webEventProperties) }
        }
    }
    // endregion
}

/**
 * カテゴリ階層の1要素を送信用のラベルにする. カテゴリ名をそのまま使う.
 */
private val String.categoryLabel: String
    get() = this
