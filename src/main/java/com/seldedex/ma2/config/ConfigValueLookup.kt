/*
 * Resolves one key's config value within a caller's coroutine scope, using constructorFun's
 * default when the value is unavailable.
 */
package com.seldedex.ma2.config

import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.tools.logging.Plank

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

/**
 * モジュールの初期化とスコープの有効性を確認し、コンフィグリポジトリから値を取得する。
 *
 * スコープが有効でない場合や値が無い場合はデフォルト値を返す。
 *
 * @param key キーに対応する文字列。
 * @param constructorFun 意図する型の [NautilusConfigValue] を構築する関数。
 */
internal class ConfigValueLookup(
    private val key: String,
    private val constructorFun: () -> NautilusConfigValue
) {
    suspend operator fun invoke(scope: CoroutineScope): NautilusConfigValue {
        // Checked first, so an uninitialized module throws even when the scope is inactive.
        if (NautilusConfig._moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            throw NautilusUninitializedException(NautilusConfig::class.simpleName)
        }

        // An inactive scope skips the query, logging a warning.
        if (!scope.isActive) {
            Plank.w("not activated, return default value")
            return constructorFun.invoke()
        }

        // The query runs via async in scope and is awaited at once; null falls back to the
        // default.
        return scope
            .async {
                ConfigValueDeferred(key)()
            }
            .await()
            ?: constructorFun.invoke()
    }
}
