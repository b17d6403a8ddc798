/*
 * Hosts the in-app browser fragment in a container activity and builds the Intents that open it.
 * Each companion factory turns a redirect key or a URL, plus setting and option objects, into a
 * Bundle through NautilusInAppBrowserViewData and attaches it as Intent extras. setupFragment
 * later passes those same extras to NautilusInAppBrowserFragment.newInstance, so starting the
 * activity without extras fails there.
 */
package com.seldedex.ma2.view.in_app_browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.seldedex.ma2.view.NautilusInAppBrowserFragment
import com.seldedex.ma2.view.in_app_browser.inner.NautilusInAppBrowserViewData
import com.seldedex.ma2.view.inner.FragmentContainerActivity

import kotlin.jvm.JvmStatic

/**
 * 画面遷移でIntentを使う場合、このクラスを使った関数を通じデータを連携してください。
 *
 * Intentによる遷移:
 *  NautilusInAppBrowserActivity.Companion.createIntentForWebPage
 *
 * @see com.seldedex.ma2.view.NautilusInAppBrowserFragment
 */
public class NautilusInAppBrowserActivity : FragmentContainerActivity() {

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation finishes the activity before delegating, and the superclass result is
        // returned unchanged.
        finish()

        return super.onSupportNavigateUp()
    }

    override fun setupFragment(id: Int, fragmentManager: FragmentManager) {
        // Throws if the launching Intent carries no extras, which the companion factories always
        // attach.
        val params = intent.extras!!

        fragmentManager.beginTransaction().also {
            val fragment = NautilusInAppBrowserFragment.newInstance(params)
            // replace removes any fragment already in the container with this id instead of
            // stacking a new one on top.
            it.replace(id, fragment)
        }.commit()
    }

    public companion object {

        /**
         * Private, so outside callers can only get Intents through the factories below, which
         * always build the Bundle first.
         */
        private fun createIntent(context: Context, params: Bundle): Intent =
            Intent(context, NautilusInAppBrowserActivity::class.java).also { it.putExtras(params) }

        /**
         * Redirector用画面遷移Intent
         *
         * @param context コンテキスト
         * @param redirectKey リダイレクトキー
         * @param inAppBrowserSetting アプリ内WebViewの設定
         * @param inAppBrowserOption アプリ内WebViewのオプション設定
         */
        @JvmOverloads
        @JvmStatic
        public fun createIntentForRedirector(
            context: Context,
            redirectKey: String,
            inAppBrowserSetting: NautilusInAppBrowserSetting = NautilusInAppBrowserSetting(),
            inAppBrowserOption: NautilusInAppBrowserOption = NautilusInAppBrowserOption()
        ): Intent {
            // Java callers can omit the trailing arguments and get the defaults: null pId and cId,
            // no title, and isSendId false.
            val param = NautilusInAppBrowserViewData.createBundleForRedirector(
                redirectKey,
                inAppBrowserSetting,
                inAppBrowserOption
            )
            return createIntent(context, param)
        }

        /**
         * WebPage用画面遷移Intent
         *
         * @param context コンテキスト
         * @param url WebURL
         * @param inAppBrowserSetting アプリ内WebViewの設定
         * @param inAppBrowserOption アプリ内WebViewのオプション設定
         */
        @JvmOverloads
        @JvmStatic
        public fun createIntentForWebPage(
            context: Context,
            url: Uri,
            inAppBrowserSetting: NautilusInAppBrowserSetting = NautilusInAppBrowserSetting(),
            inAppBrowserOption: NautilusInAppBrowserOption = NautilusInAppBrowserOption()
        ): Intent {
            // Uses the same defaults as the redirector factory when the setting or option is
            // omitted.
            val param = NautilusInAppBrowserViewData.createBundleForWebPage(url, inAppBrowserSetting, inAppBrowserOption)
            return createIntent(context, param)
        }
    }
}
