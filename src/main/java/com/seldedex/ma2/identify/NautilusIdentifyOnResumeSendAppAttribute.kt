/*
 * Suspending entry point that delegates the on-resume appAttribute send to NautilusIdentify.
 */
package com.seldedex.ma2.identify

/**
 * NautilusModule.onResume()呼び出し時のappAttribute送信メソッド(コルーチン)
 */
internal suspend fun sendAppAttributeOnResume() {
    NautilusIdentify.sendAppAttribute()
}
