/*
 * Introduction entry point; its method body is empty, so calling it has no effect.
 */
package com.seldedex.ma2.app

import androidx.appcompat.app.AppCompatActivity

internal object NautilusIntroduction {
    fun startIntroduction(activity: AppCompatActivity) {
    }
}
