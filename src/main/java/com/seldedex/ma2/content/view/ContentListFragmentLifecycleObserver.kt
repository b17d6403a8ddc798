/*
 * Registers an activity-result launcher for the content detail screen when the owner is created,
 * and forwards the parsed result to subclasses through onContentDetailResult. onCreate must run
 * before startContentDetailActivity; otherwise the lateinit launcher is not yet assigned and
 * access throws.
 */
package com.seldedex.ma2.content.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * コンテンツリストFragment用のLifecycleObserver
 * @param registry  ActivityResultRegistry
 */
abstract class ContentListFragmentLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    private lateinit var startForResult: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        // Registration happens in onCreate because a lifecycle-bound registration must occur
        // before the owner reaches STARTED.
        startForResult = registry.register("contentDetail", owner, ContentDetailFragment.ContentDetailResultContract()) { data ->
            data?.apply {
                onContentDetailResult(contentId, categoryIdList)
            }
        }
    }

    /**
     * コンテンツ詳細画面起動
     * @param contentDetailActivityIntent   Intent
     */
    fun startContentDetailActivity(contentDetailActivityIntent: Intent) {
        startForResult.launch(contentDetailActivityIntent)
    }

    /**
     * コンテンツ詳細画面からの戻り処理
     * @param contentId         コンテンツID
     * @param categoryIdList    カテゴリーIDリスト
     */
    protected abstract fun onContentDetailResult(contentId: Int, categoryIdList: List<Int>?)

}
