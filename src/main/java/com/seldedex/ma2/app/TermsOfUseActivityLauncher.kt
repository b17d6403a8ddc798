package com.seldedex.ma2.app

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * 利用規約画面の起動を担当するクラスが実装するインターフェース
 */
internal interface TermsOfUseActivityLauncher {
    /**
     * 利用規約画面の起動イベント
     */
    val startTermsOfUseForResult: ActivityResultLauncher<Intent>
}
