/*
 * Declares the content detail screen contract. Builder provides Intent factories keyed by content
 * id and type, and transactContentDetailFragment is a default method that installs
 * ContentDetailFragment. The default acts only when the implementer is an AppCompatActivity, and
 * it expects the launching Intent to carry extras.
 */
package com.seldedex.ma2.content.view

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.seldedex.ma2.content.ContentType

import kotlin.DeprecationLevel
import kotlin.ReplaceWith

/**
 * コンテンツの詳細画面を定義するInterfaceです。
 * Interfaceにデフォルト実装のfragmentの読み込み処理を持ち、
 * 実装側でコンテンツの詳細画面構成のための実装を行う事ができます。
 *
 * コンテンツの詳細画面を構成する際には、コンテンツIDとコンテンツ種別をExtraとして受け取れます。
 *
 */
public interface ContentDetailActivityInterface {

    interface Builder {
        /**
         * コンテンツの詳細画面を開くためのIntentを構成します。
         *
         * @param context コンストラクションに利用するContext
         * @param contentId 表示対象となるコンテンツのID
         * @param contentType 表示対象となるコンテンツの種別
         */
        fun createIntent(context: Context, contentId: Int, contentType: ContentType): Intent

        /**
         * コンテンツの詳細画面を開くためのIntentを構成します。
         *
         * @param context コンストラクションに利用するContext
         */
        @Deprecated(
            message = "コンテンツIDとコンテンツ種別を引数に取る実装に差し替えてください",
            replaceWith = ReplaceWith("createIntent(context: Context, contentId: Int, contentType: ContentType)"),
            level = DeprecationLevel.ERROR
        )
        /**
         * DeprecationLevel.ERROR makes calls fail to compile. Because the member is abstract,
         * implementers such as the activity's companion object must still override it.
         */
        fun createIntent(context: Context, contentId: Int): Intent
    }

    /**
     * コンテンツの詳細画面の実装をnautilusのデフォルト実装に切り替えます。
     * また、IntentのExtraをそのままfragmentに渡します。
     *
     * @param containerViewId fragmentの展開先となるresourceIDを指定します。
     */
    fun transactContentDetailFragment(containerViewId: Int) {
        (this as? AppCompatActivity)?.apply {
            // replace removes any fragment already in the container. extras!! throws
            // NullPointerException when the Intent has no extras. commit schedules the change to
            // run later rather than applying it at once.
            supportFragmentManager.beginTransaction()
                .replace(containerViewId, ContentDetailFragment.newInstance(intent.extras!!))
                .commit()
        }
    }
}
