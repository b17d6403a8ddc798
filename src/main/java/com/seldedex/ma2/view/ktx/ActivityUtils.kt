/*
 * Extension helpers for activities, plus an object that forwards to them for callers that pass the
 * activity as an argument. Back navigation counts as possible when the fragment back stack has
 * entries or the activity is not the task root. The status check matches
 * FragmentContainerActivity.onCreate, but it returns true instead of stopping, so the caller must
 * end its own onCreate when it gets true.
 */
package com.seldedex.ma2.view.ktx

import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus

/**
 * フラグメントのバックスタックやタスクの状態により、バックキーやジェスチャーでの
 * 戻りの動作が可能か否かの判定
 * @receiver AppCompatActivityオブジェクト
 * @return trueでバックキーによるナビゲーションが可能。falseでバックキーによるナビゲーションが
 *          不可（レシーバがnullの場合もfalse）
 * */
fun AppCompatActivity?.canGoBack(): Boolean {
    if (this == null) return false
    return supportFragmentManager.backStackEntryCount > 0 || isTaskRoot.not()
}

/**
 * 各画面BaseActivity#onCrate()の冒頭で実行すべきモジュール状態チェック処理
 * @receiver AppCompatActivityのオブジェクト
 * @return 強制再起動させるステータスの場合、Application.onActivityForceRestart(self)を実行して
 *          trueを、それ以外の場合はfalseを返す
 * */
fun AppCompatActivity.checkModuleStatusOnActivityCreate(): Boolean {
    if (NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
        (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
        // True is returned even when the application does not implement
        // NautilusApplicationInterface and no restart was requested.
        return true
    }
    return false
}

/**
 * canGoBack / checkModuleStatusOnActivityCreate を引数で受けて呼ぶための窓口
 */
object ActivityUtils {
    fun canGoBack(activity: AppCompatActivity?): Boolean = activity.canGoBack()

    fun checkModuleStatusOnActivityCreate(activity: AppCompatActivity): Boolean =
        activity.checkModuleStatusOnActivityCreate()
}
