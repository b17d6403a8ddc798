/*
 * Provides the base FrameLayout for banner views: it captures the SDK config at construction and
 * holds the current category and the event and action listeners, which the host sets through the
 * interface setters. When a subclass reports a tap, onItemClickFromLinkType routes it by link
 * type. The action listener can claim the link first; otherwise web links open through
 * NautilusWebHelper. Every tap then stores a TAP action log, and an analytics event is sent only
 * if the banner yields a transition value. The category and listeners must be set before taps to
 * be included or consulted.
 */
package com.seldedex.ma2.banner.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.URLUtil
import android.widget.FrameLayout

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.banner.BannerActionType
import com.seldedex.ma2.banner.BannerApiError
import com.seldedex.ma2.banner.BannerCategory
import com.seldedex.ma2.banner.BannerLog
import com.seldedex.ma2.banner.NautilusBanner
import com.seldedex.ma2.banner.NautilusBannerViewActionListener
import com.seldedex.ma2.banner.NautilusBannerViewEventListener
import com.seldedex.ma2.banner.NautilusBannerViewInterface
import com.seldedex.ma2.banner.api.LinkType
import com.seldedex.ma2.banner.config.NautilusBannerConfig
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.browser.NautilusWebHelper
import com.seldedex.ma2.view.browser.URLBrowseType

/**
 * Nautilus バナー表示するViewの基底クラス。
 *
 */
abstract class AbstractNautilusBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NautilusBannerViewInterface {

    /** SDK config */
    internal val config: NautilusBannerConfig

    /** カテゴリ情報 */
    protected var category: BannerCategory? = null
    /** イベントリスナ */
    protected var eventListener: NautilusBannerViewEventListener? = null

    /** ボタン処理のリスナ */
    private var actionListener: NautilusBannerViewActionListener? = null

    init {
        // The config reference is taken once from NautilusBanner.config when the view is
        // constructed.
        config = NautilusBanner.config
    }

    /**
     * Only categoryName is used, and only as the category field of the tap analytics event; it
     * stays null until this is called.
     */
    override fun setCurrentBannerCategory(category: BannerCategory) {
        this.category = category
    }

    override fun setBannerEventListener(listener: NautilusBannerViewEventListener) {
        eventListener = listener
    }

    override fun setBannerActionListener(listener: NautilusBannerViewActionListener) {
        // Private, so subclasses reach it only through onItemClickFromLinkType.
        actionListener = listener
    }

    abstract fun initialize()

    /**
     * リンクタイプに応じてバナーリンクをクリックしたときの処理
     */
    protected fun onItemClickFromLinkType(
        type: NautilusBasicAnalyticsEvent.BannerDisplayedType,
        index: Int,
        banner: Banner
    ) {
        // Each branch handles the link, and the log and event calls below run for every link type,
        // including ones that do nothing here.
        when (banner.linkType) {

            LinkType.INTERNAL -> {
                // A missing webLink or linkUrl, or a URL that URLUtil.isNetworkUrl rejects, opens
                // nothing, but the TAP log is still stored.
                banner.webLink?.also { bannerWebLink ->
                    bannerWebLink.linkUrl?.also { linkUrl ->
                        if (URLUtil.isNetworkUrl(linkUrl)) {
                            val alreadyFulfilled = actionListener?.onClickBannerInternalLink(banner, bannerWebLink)
                            // A true result means the listener handled the link; null (no
                            // listener) or false lets the SDK open the URL in a WebView.
                            if (alreadyFulfilled == null || !alreadyFulfilled) {
                                // SDK 内部での処理
                                NautilusWebHelper.launchUrl(context, Uri.parse(linkUrl), URLBrowseType.WEB_VIEW)
                            }
                        }
                    }
                }
            }
            LinkType.EXT -> {
                banner.webLink?.also { bannerWebLink ->
                    bannerWebLink.linkUrl?.also { linkUrl ->
                        if (URLUtil.isNetworkUrl(linkUrl)) {
                            // Same contract as INTERNAL, except the SDK fallback opens the URL in
                            // Chrome Custom Tabs.
                            val alreadyFulfilled = actionListener?.onClickBannerExternalLink(banner, bannerWebLink)
                            if (alreadyFulfilled == null || !alreadyFulfilled) {
                                // SDK 内部での処理
                                NautilusWebHelper.launchUrl(context, Uri.parse(linkUrl), URLBrowseType.CHROME_CUSTOM_TABS)
                            }
                        }
                    }
                }
            }
            // FUNC has no SDK fallback, so with no action listener the tap only produces the log
            // and event.
            LinkType.FUNC -> {
                banner.appLink?.also { bannerAppLink ->
                    actionListener?.onClickBannerInAppLink(banner, bannerAppLink)
                }
            }
            else -> {
                // do nothing
            }
        }
        // アクションログを送信
        storeBannerActionLog(BannerActionType.TAP, banner)
        // タップしたイベントをログ
        sendTapBannerEventIfBannerHasLink(type, banner, index)
    }

    /**
     * バナー関連のアクションを「BannerLog」として端末で保持する
     */
    protected fun storeBannerActionLog(type: BannerActionType, banner: Banner) {
        // The callbacks only write debug logs, so a failed store is never reported to the caller.
        NautilusBanner.storeBannerActionLog(
            BannerLog(
                banner,
                NautilusZonedDateTime(DatetimeUtil.now()),
                type
            ),
            object : NautilusBanner.SendBannerLogResponseListener {
                override fun onSuccess(result: Unit) {
                    Plank.dd("SendBannerLogResponseListener.onSuccess")
                }

                override fun onFailure(exception: Exception) {
                    Plank.dd("SendBannerLogResponseListener.onFailure")
                }

                override fun onApiProcessFailure(error: BannerApiError) {
                    Plank.dd("SendBannerLogResponseListener.onApiProcessFailure")
                }
            }
        )
    }

    /**
     * バナーのリンク有無に応じてタップしたイベントをトラッキング
     * @param banner タップされたバナー
     * @param bannerDisplayedIndex バナーが表示された位置
     */
    private fun sendTapBannerEventIfBannerHasLink(
        displayedType: NautilusBasicAnalyticsEvent.BannerDisplayedType,
        banner: Banner,
        bannerDisplayedIndex: Int
    ) {
        // The transition is the web link URL for INTERNAL and EXT, the appLink transParam for
        // FUNC, and null for anything else; isNetworkUrl is not checked here.
        val tappedAt = when (banner.linkType) {
            LinkType.INTERNAL, LinkType.EXT -> {
                banner.webLink?.linkUrl
            }
            LinkType.FUNC -> {
                banner.appLink?.transParam
            }
            else -> null
        }

        // For example, an INTERNAL banner with a null webLink gets its TAP log stored but sends no
        // TapBanner event.
        tappedAt?.also {
            val tapBannerEvent = NautilusBasicAnalyticsEvent.TapBanner(
                bannerId = banner.bannerId,
                bannerTitle = banner.bannerManageTitle,
                bannerCategory = category?.categoryName,
                bannerDisplayedType = displayedType,
                bannerDisplayedIndex = bannerDisplayedIndex,
                transition = it
            )
            NautilusAnalytics.sendEvent(tapBannerEvent)
        }
    }
}
